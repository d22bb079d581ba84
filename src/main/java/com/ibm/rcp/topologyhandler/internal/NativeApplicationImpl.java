/*
 * A page node built for a nativeApplication element. Its extra getters return the command,
 * platform, environment mode and working directory attributes as written, or null when an
 * attribute is absent.
 */
package com.ibm.rcp.topologyhandler.internal;

import com.ibm.rcp.topology.NativeApplication;

/**
 * A page that launches a native program.
 */
class NativeApplicationImpl extends PageImpl implements NativeApplication {

	NativeApplicationImpl(String type) {
		super(type);
	}

	public String getCommand() {
		return attribute("command");
	}

	public String getPlatform() {
		return attribute("platform");
	}

	public String getEnvironmentMode() {
		return attribute("environmentMode");
	}

	public String getWorkingDirectory() {
		return attribute("workingDirectory");
	}
}
