/*
 * Copies a file or directory tree on a background thread and shows progress as a percentage of a
 * given byte total on a shared progress bar. The source and target paths come either from two text
 * fields, read when the thread runs, or from strings passed in with the total. The run method
 * walks the tree recursively, adds each buffer's length to a running count and refreshes the bar
 * from it. The controlling window reads the completion flag and sets the volatile cancel flag from
 * its own thread.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

class ProgressBarThread extends Thread {

    private JFrame frame;
    private JProgressBar jp;
    private JTextField fromFile;
    private JTextField toFile;
    /**
     * Set from the Swing event thread and read by the copy loop once per buffer, so volatile makes
     * the change visible; a cancelled copy ends as an IOException.
     */
    public volatile boolean cancel = false;
	private BigInteger bytesCopied;

	private BigInteger totalBytes;
	private String mFromPath = null;
	private String mToPath = null;
	/**
	 * Set only after copyDirectory returns without throwing, so the quit handler can tell a
	 * finished copy from an interrupted one.
	 */
	private boolean complete = false;
	
	
	boolean isComplete() {
		return complete;
	}	
	
	/**
	 * Paths are left null here so that run falls back to reading the text fields when it starts,
	 * not when the thread is built.
	 */
	public ProgressBarThread(JFrame f, JProgressBar jp, JTextField fromFile,
            JTextField toFile) {
        this.frame = f;
        this.jp = jp;
        this.fromFile = fromFile;
        this.toFile = toFile;
        jp.setValue(0);
        jp.setMaximum(100);
        bytesCopied = BigInteger.ZERO;
        totalBytes = new BigInteger("6600000000");
    }
	
	/**
	 * The total is parsed with new BigInteger, which throws NumberFormatException on a non-numeric
	 * string.
	 */
	public ProgressBarThread(JFrame f, JProgressBar jp,
            String from, String to, String totalBytesAsString) {
        this.frame = f;
        this.jp = jp;
        jp.setValue(0);
        jp.setMaximum(100);
        bytesCopied = BigInteger.ZERO;
        totalBytes = new BigInteger(totalBytesAsString);
        this.mFromPath = from;
        this.mToPath = to;
    }

    public void run() {
        try {
        	if (mFromPath != null && mToPath != null) {
        		 copyDirectory(new File(mFromPath.trim()),
                         new File(mToPath.trim()));
        		
        	} else {
	            copyDirectory(new File(fromFile.getText().trim()),
	                    new File(toFile.getText().trim()));
        	}
        	complete = true;
        } catch (IOException e) {
            // After the error dialog closes, a copy started from the text fields exits with status 0;
            // one started with three arguments exits with status 1, as the quit handler does, so its
            // caller sees that the install did not finish.
            JOptionPane.showMessageDialog(frame, e.getMessage(),
                    "Error message", JOptionPane.ERROR_MESSAGE);
        }
        // Exit.
        System.exit(complete || mFromPath == null ? 0 : 1);
    }
    
	public void updateProgress() {
		// Percent is copied times 100 over total, in float; for example 500000 of 2000000 bytes
		// gives 50000000 / 2000000 = 25.
		jp.setValue((int) ((bytesCopied.floatValue() * 100.0) / totalBytes.floatValue()));
	}

	/**
	 * Recurses through directories, creating each missing target directory before copying its
	 * entries, and always returns 1; any failure surfaces as IOException to run.
	 */
	public int copyDirectory(File sourceLocation, File targetLocation)
			throws IOException {

		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			}

			String[] children = sourceLocation.list();
			// list returns null when the directory cannot be read.
			if (children == null) {
				throw new IOException("Cannot read directory " + sourceLocation + ".");
			}
			for (int i = 0; i < children.length; i++) {
				copyDirectory(new File(sourceLocation, children[i]), new File(
						targetLocation, children[i]));
			}
		} else {

			if (!sourceLocation.exists()) {
				throw new IOException("File or directory does not exist.");
			}

			// File is not directory, Copy it
			System.out.println(sourceLocation.toString());
			// try-with-resources closes both streams even when the cancel check throws.
			try (InputStream in = new FileInputStream(sourceLocation);
					OutputStream out = new FileOutputStream(targetLocation)) {

				byte[] buf = new byte[1024];
				int len;
				int bufferCount = 0;
				while ((len = in.read(buf)) > 0) {
					if (cancel) {
						throw new IOException("Copy cancelled.");
					}
					out.write(buf, 0, len);
					this.bytesCopied = bytesCopied.add(BigInteger.valueOf(len));
					bufferCount++;
					// Refresh the progress bar every 1000 buffers written
					// With a 1024-byte buffer, this refreshes about once per megabyte. The count
					// starts over for each file.
					if (bufferCount % 1000 == 0) {
						updateProgress();				
						}
				}
			}
			// Refreshes once more after each file so the bar reflects files smaller than 1000
			// buffers.
			updateProgress();
		}
		return 1;
	}

}
