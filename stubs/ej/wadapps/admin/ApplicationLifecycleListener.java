// Stands in for the application administration API's ApplicationLifecycleListener.
package ej.wadapps.admin;

public interface ApplicationLifecycleListener {

	void stateChanged(Application application);
}
