/*
 * Round-trips DesEncrypter's file and string operations through temporary files. The moved file is
 * read back with decryptFile, which shows it holds an encrypted copy and that the source is gone.
 * The empty-file copies run on a daemon thread joined for five seconds, so a copy that never
 * returns fails the assertion instead of stalling the run.
 */
package com.sollabex.inapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DesEncrypter's file moves and copies, and its string round trip. */
@RunWith(RobolectricTestRunner.class)
public class DesEncrypterTest {
	private final DesEncrypter des = new DesEncrypter();

	@Test
	public void moveFileEncryptsTheContentIntoTheDestination() throws Exception {
		File dir = Files.createTempDirectory("des").toFile();
		File original = new File(dir, "a.txt"), moved = new File(dir, "b.dat"), back = new File(dir, "c.txt");
		Files.write(original.toPath(), "saved list".getBytes("UTF-8"));
		des.moveFile(original.getPath(), moved.getPath());
		// moveFile must remove the source, not just write the destination.
		assertFalse(original.exists());
		des.decryptFile(moved.getPath(), back.getPath());
		assertEquals("saved list", new String(Files.readAllBytes(back.toPath()), "UTF-8"));
	}

	@Test
	public void emptyFilesAreCopiedWithoutHanging() throws Exception {
		final File empty = File.createTempFile("des", ".txt"), copy = File.createTempFile("des", ".copy");
		// The thread writes its two results here. If it is still running after the join, both stay
		// false and the check fails.
		final boolean[] copied = new boolean[2];
		Thread copier = new Thread(() -> {
			copied[0] = des.copyFile(empty.getPath(), new ByteArrayOutputStream());
			copied[1] = des.copyFileToHiddenpath(empty.getPath(), copy.getPath());
		});
		copier.setDaemon(true);
		copier.start();
		copier.join(5000);
		assertArrayEquals(new boolean[] { true, true }, copied);
	}

	@Test
	public void anEncryptedStringDecryptsToItself() {
		// A string with non-ASCII letters checks that the round trip keeps them intact.
		assertEquals("Grüße 42", des.decryptString1(des.encryptString1("Grüße 42")));
	}
}
