package com.ibm.rcp.internal.util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.felix.atomos.Atomos;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Starts one Equinox framework through Atomos for the whole test run, with every bundle on the
 * class path installed and started, its storage and instance area under target/.
 */
public final class EquinoxHost {
	/**
	 * Fixed ports, handed to the framework below, so tests can compare what the web container
	 * reports.
	 */
	public static final int HTTP_PORT = 18080;
	public static final int HTTPS_PORT = 18443;

	private static Framework framework;

	private EquinoxHost() {
	}

	/**
	 * Synchronized so that only one framework starts. Later calls reuse it for the rest of the
	 * JVM.
	 */
	public static synchronized BundleContext context() throws Exception {
		if (framework == null) {
			Path instance = Path.of("target", "instance");
			// Wiped once per run so preference files from an earlier run cannot answer lookups.
			// Reverse order deletes files before their directories, since File.delete fails on a
			// non-empty directory.
			if (Files.exists(instance)) {
				try (Stream<Path> paths = Files.walk(instance)) {
					paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
			Map<String, String> config = new HashMap<>();
			config.put(Constants.FRAMEWORK_STORAGE, "target/osgi");
			// Storage is cleaned only when the framework is first initialised.
			config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
			config.put("osgi.instance.area", instance.toAbsolutePath().toString());
			config.put("org.osgi.service.http.port", String.valueOf(HTTP_PORT));
			config.put("org.osgi.service.http.port.secure", String.valueOf(HTTPS_PORT));
			// The Gogo console on the class path must not read the test run's input.
			config.put("gosh.args", "--nointeractive");
			framework = Atomos.newAtomos().newFramework(config);
			framework.start();
		}
		return framework.getBundleContext();
	}

	public static Bundle bundle(String symbolicName) throws Exception {
		for (Bundle b : context().getBundles()) {
			if (symbolicName.equals(b.getSymbolicName())) {
				return b;
			}
		}
		// Null for an unknown symbolic name.
		return null;
	}
}
