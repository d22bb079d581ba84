/*
 * Checks that an opened StatusLogger writes each logInstallStatus call as one line: the seven
 * values joined and ended by ';', with null written as "null". The file is read before close, so
 * each line must already be flushed.
 */
package com.ibm.pvc.internal.provisioning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatusLoggerTest {

	@Test
	void writesOneFlushedLinePerStatus(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("status.log");
		StatusLogger logger = new StatusLogger(log.toString());
		logger.open();
		// A static call, which writes to the file of the logger opened above.
		StatusLogger.logInstallStatus("org.example.mail", 1, 2, 512, 2048, 0, "installed");
		StatusLogger.logInstallStatus(null, 2, 2, 0, 2048, 4, null);
		assertEquals(List.of("org.example.mail;1;2;512;2048;0;installed;", "null;2;2;0;2048;4;null;"),
				Files.readAllLines(log));
		logger.close();
	}
}
