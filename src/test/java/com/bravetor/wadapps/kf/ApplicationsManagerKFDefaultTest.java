/*
 * Tests the default manager against the stub Kernel: lifecycle events reaching listeners, install
 * failures wrapped with their cause, and features loaded before the manager becoming applications.
 * The Kernel's feature list is static, so each test uses a feature name that no other test uses.
 */
package com.bravetor.wadapps.kf;

import static org.junit.Assert.*;

import ej.kf.AlreadyLoadedFeatureException;
import ej.kf.Feature;
import ej.kf.InvalidFormatException;
import ej.kf.Kernel;
import ej.wadapps.admin.Application;
import ej.wadapps.admin.ApplicationLifecycleListener;
import ej.wadapps.admin.ApplicationOperationException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ApplicationsManagerKFDefaultTest {

	private static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	public void installStartStopUninstall() throws Exception {
		ApplicationsManagerKFDefault manager = new ApplicationsManagerKFDefault();
		List<Application.State> states = new ArrayList<Application.State>();
		ApplicationLifecycleListener listener = application -> states.add(application.getState());
		manager.addApplicationLifecycleListener(listener);
		// The same listener is added twice, yet the assertion below expects one entry per change.
		manager.addApplicationLifecycleListener(listener);
		// The identifier and version come from the install arguments, not from the name and
		// version in the stream.
		ModuleApplication<?> application = manager.install(stream("name=shop\nversion=0.1"), "store", "1.0");
		assertEquals("store", application.getIdentifier());
		assertEquals("1.0", application.getVersion());
		application.start();
		application.stop();
		assertEquals(Arrays.asList(Application.State.STARTED, Application.State.STOPPED), states);
		manager.removeApplicationLifecycleListener(listener);
		application.start();
		assertEquals(2, states.size());
		application.uninstall();
		// Uninstalling also drops the feature from the manager's registry.
		assertNull(manager.getApplication((Feature) application.getModule()));
	}

	@Test
	public void installFailuresAreWrapped() throws Exception {
		ApplicationsManagerKFDefault manager = new ApplicationsManagerKFDefault();
		// A stream without a name makes the stub Kernel throw InvalidFormatException, which
		// install must wrap.
		assertTrue(assertThrows(ApplicationOperationException.class,
				() -> manager.install(stream("version=1"), "nameless", "1")).getCause() instanceof InvalidFormatException);
		// A second feature with the same name fails with AlreadyLoadedFeatureException, even with
		// another version.
		manager.install(stream("name=twice\nversion=1"), "twice", "1");
		assertTrue(assertThrows(ApplicationOperationException.class,
				() -> manager.install(stream("name=twice\nversion=2"), "twice", "2"))
						.getCause() instanceof AlreadyLoadedFeatureException);
	}

	@Test
	public void featureLoadedBeforeManagerBecomesApplication() throws Exception {
		// The feature is installed straight in the Kernel, so the manager's constructor must pick
		// it up from the loaded features.
		Feature feature = Kernel.install(stream("name=clock\nversion=2.1"));
		ModuleApplication<?> application = new ApplicationsManagerKFDefault().getApplication(feature);
		assertEquals("clock", application.getIdentifier());
		assertEquals("2.1", application.getVersion());
	}
}
