package com.bravetor.wadapps.kf;

import ej.kf.Feature;

/**
 * Application backed by a Kernel {@link Feature}, with what does not depend on the platform.
 */
public abstract class FeatureApplicationCommon extends ModuleApplication<Feature> {

	protected FeatureApplicationCommon(Feature feature) {
		super(feature);
	}

	protected void stopFeature() {
		getModule().stop();
	}
}
