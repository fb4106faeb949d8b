/*
 * Manages applications that run as Kernel features. install loads a feature from a stream, wraps
 * it with the caller's identifier and version, and registers it through putApplication. This
 * instance listens to the Kernel so that it can remove a feature's module once the feature is
 * uninstalled. Each lifecycle listener is wrapped in an inner feature state listener and kept in a
 * list, so that removal can find the Kernel registration by the wrapped listener's identity.
 */
package com.bravetor.wadapps.kf;

import ej.kf.AlreadyLoadedFeatureException;
import ej.kf.Feature;
import ej.kf.FeatureStateListener;
import ej.kf.IncompatibleFeatureException;
import ej.kf.InvalidFormatException;
import ej.kf.Kernel;
import ej.wadapps.admin.ApplicationLifecycleListener;
import ej.wadapps.admin.ApplicationOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default implementation of the application manager for the Kernel Framework Platform.
 */
public class ApplicationsManagerKFDefault extends ApplicationsManagerKFCommon implements FeatureStateListener {

	/**
	 * Pairs each lifecycle listener with its Kernel wrapper; it is changed only inside the
	 * synchronized add and remove methods.
	 */
	private final List<FeatureStateListenerKFDefault> listeners = new ArrayList<ApplicationsManagerKFDefault.FeatureStateListenerKFDefault>();

	private final class FeatureStateListenerKFDefault implements FeatureStateListener {

		final ApplicationLifecycleListener appLifecycleListener;

		private FeatureStateListenerKFDefault(ApplicationLifecycleListener appLifecycleListener) {
			this.appLifecycleListener = appLifecycleListener;
		}

		@Override
		public void stateChanged(Feature feature, Feature.State previousState) {
			ModuleApplication<?> application = getApplication(feature);
			// Features with no registered application are ignored, and the listener is told of a
			// change only when notifyApplicationState returns true.
			if (application != null && application.notifyApplicationState(feature.getState(), previousState)) {
				this.appLifecycleListener.stateChanged(application);
			}
		}
	}

	/**
	 * Constructs an instance of this class.
	 */
	public ApplicationsManagerKFDefault() {
		// Registers the manager itself, so uninstalled features are dropped from its registry.
		Kernel.addFeatureStateListener(this);
	}

	@Override
	public ModuleApplication<?> install(InputStream inputStream, String applicationIdentifier,
			String applicationVersion)
			throws IOException, ApplicationOperationException, UnsupportedOperationException, SecurityException {

		Kernel.enter();

		try {
			Feature feature = Kernel.install(inputStream);
			// Copy the identifier and version into new String instances.
			applicationIdentifier = new String(applicationIdentifier);
			applicationVersion = new String(applicationVersion);
			ModuleApplication<?> featureApp = new FeatureApplication(feature, applicationIdentifier, applicationVersion);
			putApplication(feature, featureApp);
			return featureApp;
		} catch (InvalidFormatException | IncompatibleFeatureException | AlreadyLoadedFeatureException e) {
			// Format, compatibility and already-loaded failures become
			// ApplicationOperationException, while IOException passes through unchanged.
			throw new ApplicationOperationException(e);
		}
	}

	public synchronized void addApplicationLifecycleListener(ApplicationLifecycleListener appLifecycleListener) {
		// Removing first means adding the same listener twice leaves one wrapper, so it is
		// notified once per change.
		removeApplicationLifecycleListener(appLifecycleListener);
		Kernel.enter();
		FeatureStateListenerKFDefault featureStateListener = new FeatureStateListenerKFDefault(appLifecycleListener);
		this.listeners.add(featureStateListener);
		Kernel.addFeatureStateListener(featureStateListener);
	}

	public synchronized void removeApplicationLifecycleListener(ApplicationLifecycleListener appLifecycleListener) {
		Kernel.enter();
		Iterator<FeatureStateListenerKFDefault> it = this.listeners.iterator();
		while (it.hasNext()) {
			FeatureStateListenerKFDefault featureStateListener = it.next();
			// Matches by identity, not equals, and removes every matching wrapper.
			if (featureStateListener.appLifecycleListener == appLifecycleListener) {
				Kernel.removeFeatureStateListener(featureStateListener);
				it.remove();
			}
		}
	}

	protected FeatureApplicationCommon createFeatureApplication(Feature feature) {
		Kernel.enter();
		// Uses the feature's own name and version, unlike install, which uses the values the
		// caller supplies.
		return new FeatureApplication(feature);
	}

	@Override
	public void stateChanged(Feature feature, Feature.State previousState) {
		// Removes the module only on UNINSTALLED; all other transitions are left to the listener
		// wrappers.
		if (feature.getState() == Feature.State.UNINSTALLED) {
			removeModule(feature);
		}
	}
}
