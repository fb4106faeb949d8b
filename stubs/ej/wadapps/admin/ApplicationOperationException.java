// Stands in for the application administration API's ApplicationOperationException.
package ej.wadapps.admin;

public class ApplicationOperationException extends Exception {

	public ApplicationOperationException(Throwable cause) {
		super(cause);
	}
}
