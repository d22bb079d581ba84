package com.ibm.rcp.topology;

import java.io.File;

/**
 * Handler for component to access to any file located in either the shared resources or the user resources.
 * The interpretation of the identifier and the way to access to the file is handled dynamically by the adapters.
 * 
 */
public interface ResourceHandler {

	/**
	 * Retrieve the file object represented by the identifier.
	 * The caller needs to Ensure that the target is not changed at the time they access it,
	 * which includes making local copies as necessary.
	 * The callee guarantees that the file retrieved is complete at the time of retrieval, 
	 * which includes making local copies as necessary.
	 * 
	 * @param identifier string representing, it could be an URL.
	 * @param destination could be :
	 *     - a directory on the file system,
	 *     - keyword to point at stuff shipped in the base (i.e, "System").
	 *     - keyword to point at stuff stored in a repository (i.e, "Repository").
	 *     - identifier to point at users (i.e, "User").
	 * @param userObject additional data.
	 * @return the local file object pointed by the identifier. The local file may have been cached and could to be synchronized
	 * 		   with the remote copy. In case of failure, the method will return null.
	 * 
	 */
	public File getResource(String identifier, String destination, Object userObject);
 }
