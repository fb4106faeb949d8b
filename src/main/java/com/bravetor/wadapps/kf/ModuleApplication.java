package com.bravetor.wadapps.kf;

import ej.kf.Feature;
import ej.wadapps.admin.Application;

/**
 * Application backed by a Kernel module.
 */
public abstract class ModuleApplication<M> implements Application {

	private final M module;

	protected ModuleApplication(M module) {
		this.module = module;
	}

	public M getModule() {
		return this.module;
	}

	/**
	 * Tells whether the feature's state change changes the application state.
	 */
	public boolean notifyApplicationState(Feature.State state, Feature.State previousState) {
		// False when both feature states map to the same application state.
		return convert(state) != convert(previousState);
	}

	protected static Application.State convert(Feature.State state) {
		// The mapping is by constant name; a Feature.State with no same-named Application.State
		// throws IllegalArgumentException.
		return Application.State.valueOf(state.name());
	}
}
