package com.sollabex.appfirewall;

import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

/** What the su stand-in (stubs/bin/su, first on the test PATH) was given to run. */
public class SuLog {
	static final File LOG = new File(System.getenv("SU_STUB_LOG") != null ? System.getenv("SU_STUB_LOG")
			: (System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp") + "/su-stub.log");
	static final File DENY = new File(LOG.getPath() + ".deny");

	public static void clear() {
		LOG.delete();
		DENY.delete();
	}

	/** su refuses root from now on, as when the user denies it. */
	public static void refuse() throws Exception {
		DENY.createNewFile();
	}

	public static String read() throws Exception {
		return LOG.exists() ? new String(Files.readAllBytes(LOG.toPath()), "UTF-8") : "";
	}

	/** The log once it holds the line (commands run on threads of their own). */
	public static String waitFor(String line) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (read().contains(line))
				return read();
			Thread.sleep(50);
		}
		fail("su was not given: " + line + "\n" + read());
		return null;
	}
}
