/*
 * Runs ProgressBarThread.copyDirectory directly on the test thread against files in a JUnit
 * temporary folder. It checks three cases: a nested tree copied byte for byte with the bar ending
 * at 100, a source that does not exist failing with a fixed message, and a preset cancel flag
 * stopping the copy.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgressBarThreadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesTreeWithSubfolderAndFillsBar() throws IOException {
		File from = tmp.newFolder("from");
		File sub = new File(from, "sub");
		sub.mkdir();
		byte[] a = new byte[3000];
		byte[] b = "inner".getBytes();
		Files.write(new File(from, "a.bin").toPath(), a);
		Files.write(new File(sub, "b.txt").toPath(), b);
		File to = new File(tmp.getRoot(), "to");
		JProgressBar bar = new JProgressBar();
		// The last argument is the summed size of both files as a string, 3000 + 5 = 3005 bytes.
		ProgressBarThread thread = new ProgressBarThread(null, bar, from.getPath(), to.getPath(),
				"" + (a.length + b.length));

		thread.copyDirectory(from, to);

		assertArrayEquals(a, Files.readAllBytes(new File(to, "a.bin").toPath()));
		assertArrayEquals(b, Files.readAllBytes(new File(to, "sub/b.txt").toPath()));
		assertEquals(100, bar.getValue());
	}

	@Test
	public void emptyFromEndsInIOException() {
		ProgressBarThread thread = new ProgressBarThread(null, new JProgressBar(),
				new JTextField(), new JTextField());
		try {
			// An empty path names no existing file or directory.
			thread.copyDirectory(new File(""), new File(tmp.getRoot(), "to"));
			fail("no IOException");
		} catch (IOException e) {
			assertEquals("File or directory does not exist.", e.getMessage());
		}
	}

	@Test
	public void cancelStopsTheCopy() throws IOException {
		File from = tmp.newFile("big.bin");
		Files.write(from.toPath(), new byte[100000]);
		File to = new File(tmp.getRoot(), "copy.bin");
		ProgressBarThread thread = new ProgressBarThread(null, new JProgressBar(),
				new JTextField(), new JTextField());
		// The flag is set before copying begins, and the later length check only requires the
		// target to be shorter than the 100000-byte source, so an empty or missing target also
		// passes.
		thread.cancel = true;
		try {
			thread.copyDirectory(from, to);
			fail("no IOException");
		} catch (IOException e) {
			assertEquals("Copy cancelled.", e.getMessage());
		}
		assertTrue(to.length() < from.length());
	}
}
