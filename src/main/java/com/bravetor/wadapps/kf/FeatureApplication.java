package com.bravetor.wadapps.kf;

import ej.kf.Feature;
import ej.kf.Kernel;
import ej.wadapps.admin.Application;
import ej.wadapps.admin.ApplicationOperationException;

/**
 * Application backed by a Kernel {@link Feature}.
 */
class FeatureApplication extends FeatureApplicationCommon {

	String featureId;
	String featureVersion;

	/**
	 * Creates an application wrapping the given <code>feature</code>, using its name and version.
	 */
	FeatureApplication(Feature feature) {
		super(feature);
		featureId = feature.getName();
		featureVersion = feature.getVersion();
	}

	/**
	 * The identifier and version come from the installer, not from the feature's own name and
	 * version.
	 */
	FeatureApplication(Feature feature, String featureId, String featureVersion) {
		super(feature);
		this.featureId = featureId;
		this.featureVersion = featureVersion;
	}

	public String getIdentifier() {
		return this.featureId;
	}

	public String getVersion() {
		return this.featureVersion;
	}

	public void start() throws IllegalStateException, ApplicationOperationException {
		Kernel.enter();
		getModule().start();
	}

	public void stop() throws IllegalStateException, ApplicationOperationException {
		// Checked before Kernel.enter(), while the context owner is still the caller. A feature
		// stopping itself fails with an AssertionError.
		if (Kernel.getContextOwner().equals(getModule())) {
			// Stopping the feature from its own context is not supported.
			throw new AssertionError("Known-limitation: WI19706");
		}
		Kernel.enter();
		stopFeature();
	}

	public void uninstall() throws IllegalStateException, ApplicationOperationException {
		Kernel.enter();
		// The manager's state listener drops the registry entry once the feature reaches
		// UNINSTALLED.
		Kernel.uninstall(getModule());
	}

	public Application.State getState() {
		Kernel.enter();
		return convert(getModule().getState());
	}

}
