package com.bravetor.wadapps.kf;

import ej.kf.Feature;
import ej.kf.Kernel;
import ej.wadapps.admin.ApplicationOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Application manager's registry of the applications by feature.
 */
public abstract class ApplicationsManagerKFCommon {

	/**
	 * One application per feature; a later put for the same feature replaces the earlier one.
	 */
	private final Map<Feature, ModuleApplication<?>> applications = new HashMap<Feature, ModuleApplication<?>>();

	/**
	 * Registers an application for each feature already loaded in the Kernel.
	 */
	protected ApplicationsManagerKFCommon() {
		// This runs before subclass constructors, so createFeatureApplication must not rely on
		// subclass fields.
		for (Feature feature : Kernel.getAllLoadedFeatures()) {
			putApplication(feature, createFeatureApplication(feature));
		}
	}

	public abstract ModuleApplication<?> install(InputStream inputStream, String applicationIdentifier,
			String applicationVersion)
			throws IOException, ApplicationOperationException, UnsupportedOperationException, SecurityException;

	protected abstract FeatureApplicationCommon createFeatureApplication(Feature feature);

	/**
	 * Returns the application of the given feature, or <code>null</code> when it has none.
	 */
	public ModuleApplication<?> getApplication(Feature feature) {
		return this.applications.get(feature);
	}

	protected void putApplication(Feature feature, ModuleApplication<?> application) {
		this.applications.put(feature, application);
	}

	/**
	 * A feature without an application is ignored.
	 */
	protected void removeModule(Feature feature) {
		this.applications.remove(feature);
	}
}
