// Stands in for the Kernel's Feature: a loaded application with its name, version and state.
package ej.kf;

public class Feature {

	public enum State {
		INSTALLED, STARTED, STOPPED, UNINSTALLED
	}

	private final String name;
	private final String version;
	private State state = State.INSTALLED;

	Feature(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return this.name;
	}

	public String getVersion() {
		return this.version;
	}

	public State getState() {
		return this.state;
	}

	public void start() {
		setState(State.STARTED);
	}

	public void stop() {
		setState(State.STOPPED);
	}

	void setState(State state) {
		State previousState = this.state;
		if (state == previousState || previousState == State.UNINSTALLED) {
			throw new IllegalStateException();
		}
		this.state = state;
		Kernel.notifyListeners(this, previousState);
	}
}
