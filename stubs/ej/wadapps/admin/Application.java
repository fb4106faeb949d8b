// Stands in for the application administration API's Application.
package ej.wadapps.admin;

public interface Application {

	enum State {
		INSTALLED, STARTED, STOPPED, UNINSTALLED
	}

	String getIdentifier();

	String getVersion();

	void start() throws ApplicationOperationException;

	void stop() throws ApplicationOperationException;

	void uninstall() throws ApplicationOperationException;

	State getState();
}
