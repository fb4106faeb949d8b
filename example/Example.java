/*
 * Runs each feature file given on the command line through install, start, stop and uninstall, and
 * prints the state changes that a listener reports.
 */
import com.bravetor.wadapps.kf.ApplicationsManagerKFDefault;
import ej.wadapps.admin.Application;
import ej.wadapps.admin.ApplicationOperationException;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Installs, starts, stops and uninstalls each feature file given with its identifier and version.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ApplicationsManagerKFDefault manager = new ApplicationsManagerKFDefault();
		manager.addApplicationLifecycleListener(
				application -> System.out.println(application.getIdentifier() + ": " + application.getState()));
		// Arguments come in triples of path, identifier and version. A trailing incomplete triple
		// is skipped, so five arguments run one file.
		for (int i = 0; i + 2 < args.length; i += 3) {
			try (InputStream inputStream = new FileInputStream(args[i])) {
				Application application = manager.install(inputStream, args[i + 1], args[i + 2]);
				System.out.println(args[i + 1] + " " + args[i + 2] + " installed");
				application.start();
				application.stop();
				application.uninstall();
				System.out.println(args[i + 1] + " " + application.getState());
			} catch (ApplicationOperationException e) {
				// An operation failure prints its cause, and the loop goes on with the next
				// triple.
				System.out.println(args[i] + ": " + e.getCause());
			}
		}
	}
}
