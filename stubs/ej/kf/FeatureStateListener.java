// Stands in for the Kernel's FeatureStateListener.
package ej.kf;

public interface FeatureStateListener {

	void stateChanged(Feature feature, Feature.State previousState);
}
