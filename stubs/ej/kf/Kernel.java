// Stands in for the Kernel: loads features from name= and version= lines, all in its own context.
package ej.kf;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Kernel {

	private static final Kernel KERNEL = new Kernel();
	private static final List<Feature> features = new ArrayList<Feature>();
	private static final List<FeatureStateListener> listeners = new ArrayList<FeatureStateListener>();

	public static Feature install(InputStream inputStream) throws IOException, InvalidFormatException,
			IncompatibleFeatureException, AlreadyLoadedFeatureException {
		// Reads the name and version as properties text, unlike the real Kernel, which loads a
		// compiled feature.
		Properties properties = new Properties();
		properties.load(inputStream);
		String name = properties.getProperty("name");
		String version = properties.getProperty("version");
		if (name == null || version == null) {
			throw new InvalidFormatException();
		}
		for (Feature feature : features) {
			if (feature.getName().equals(name)) {
				throw new AlreadyLoadedFeatureException();
			}
		}
		Feature feature = new Feature(name, version);
		features.add(feature);
		return feature;
	}

	public static void uninstall(Feature feature) {
		feature.setState(Feature.State.UNINSTALLED);
		features.remove(feature);
	}

	public static Feature[] getAllLoadedFeatures() {
		return features.toArray(new Feature[0]);
	}

	public static void addFeatureStateListener(FeatureStateListener listener) {
		listeners.add(listener);
	}

	public static void removeFeatureStateListener(FeatureStateListener listener) {
		listeners.remove(listener);
	}

	static void notifyListeners(Feature feature, Feature.State previousState) {
		for (FeatureStateListener listener : new ArrayList<FeatureStateListener>(listeners)) {
			listener.stateChanged(feature, previousState);
		}
	}

	public static void enter() {
	}

	/**
	 * Always the Kernel in this stub; the real call returns the owner of the current context.
	 */
	public static Object getContextOwner() {
		return KERNEL;
	}
}
