/*
 * Checks how LaunchContext splits a command line into a command and its arguments, respecting
 * double quotes and trimming outer spaces. It also checks that bad command lines and working
 * directories raise IllegalArgumentException with exact messages. assertRefused checks both the
 * exception type and the message.
 */
package com.ibm.rcp.services.os;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.rcp.internal.util.EquinoxHost;

class LaunchContextTest {

	@BeforeAll
	static void startHost() throws Exception {
		EquinoxHost.context();
	}

	@Test
	void describesTheCommandLine(@TempDir Path dir) {
		// Outer spaces are trimmed. The command keeps its quotes and getArguments keeps the inner
		// spacing as written, while the array drops the quotes and splits only on spaces outside
		// quotes.
		LaunchContext launch = new LaunchContext("  \"/opt/my editor/run\" -n  \"two words\" x  ", dir.toFile(),
				new Environment(), true);
		assertEquals("\"/opt/my editor/run\"", launch.getCommand());
		assertEquals("-n  \"two words\" x", launch.getArguments());
		assertArrayEquals(new String[] { "/opt/my editor/run", "-n", "two words", "x" }, launch.getCommandLineArray());
		assertEquals(dir.toFile().getAbsolutePath(), launch.getWorkingDirectoryAbsolutePath());

		// The one-argument constructor trims leading spaces in the same way.
		assertEquals("vi", new LaunchContext(" vi notes.txt").getCommand());
		// The null argument is skipped instead of being joined in as text.
		launch.setCommandLine("ls", new String[] { "-l", null, "/tmp" });
		assertEquals("ls", launch.getCommand());
		assertEquals("-l /tmp", launch.getArguments());
		launch.setCommandLine(new String[] { "top" });
		// With no arguments, getArguments returns null, not an empty string.
		assertNull(launch.getArguments());
	}

	@Test
	void refusesBadCommandLinesAndDirectories(@TempDir Path dir) throws Exception {
		assertRefused("The command line must not be null.", () -> new LaunchContext(null));
		assertRefused("The command line must not be empty.", () -> new LaunchContext("   "));
		// An opening quote with no closing quote is refused.
		assertRefused("The command line has uneven quotes.", () -> new LaunchContext("\"/opt/run -x"));
		File file = Files.createFile(dir.resolve("notes.txt")).toFile();
		// Built from a valid command line, so only the directory checks can fail.
		LaunchContext launch = new LaunchContext("vi notes.txt");
		assertRefused("The working directory does not exist.",
				() -> launch.setWorkingDirectory(new File(dir.toFile(), "missing")));
		assertRefused("The working directory is not a directory.", () -> launch.setWorkingDirectory(file));
	}

	static void assertRefused(String message, Runnable call) {
		// call::run adapts the Runnable to the Executable that assertThrows expects.
		assertEquals(message, assertThrows(IllegalArgumentException.class, call::run).getMessage());
	}
}
