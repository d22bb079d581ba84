/*
 * Checks the two substitution paths in StringUtils. doStringSubstitution resolves ${...} through
 * the Eclipse variables plug-in, and processSubstitutions resolves system properties and the
 * _workspace name. An unknown name is handled differently by each: the first leaves the input as
 * written, the second drops the reference. A null input comes back as null.
 */
package com.ibm.rcp.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.IValueVariable;
import org.eclipse.core.variables.VariablesPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StringUtilsTest {

	@BeforeAll
	static void startHost() throws Exception {
		EquinoxHost.context();
	}

	@Test
	void substitutesVariablesTheVariablesPluginKnows() throws Exception {
		IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
		manager.addVariables(new IValueVariable[] { manager.newValueVariable("greeting", null, true, "hello") });
		assertEquals("hello world", StringUtils.doStringSubstitution("${greeting} world"));
		// One unknown variable is expected to leave the whole input unchanged, so even the known
		// ${greeting} stays unexpanded, and no exception is thrown.
		assertEquals("${greeting} ${no_such_variable}",
				StringUtils.doStringSubstitution("${greeting} ${no_such_variable}"));
		assertNull(StringUtils.doStringSubstitution(null));
	}

	@Test
	void expandsSystemPropertiesAndTheWorkspace() {
		System.setProperty("org.example.dir", "/opt/example");
		// The unset property expands to nothing, so only the trailing colon remains.
		assertEquals("/opt/example/bin:", StringUtils.processSubstitutions("${org.example.dir}/bin:${org.example.none}"));
		String workspace = new File(Platform.getInstanceLocation().getURL().getPath()).getAbsolutePath();
		// _workspace is expected to become the absolute path of the platform's instance location.
		assertEquals(workspace + "/data", StringUtils.processSubstitutions("${_workspace}/data"));
		// A ${ with no closing brace stays as literal text, while the reference before it is still
		// expanded.
		assertEquals("/opt/example and ${open", StringUtils.processSubstitutions("${org.example.dir} and ${open"));
	}
}
