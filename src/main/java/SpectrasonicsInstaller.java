/*
 * Shows an install window whose shape depends on the command-line arguments. With no arguments it
 * offers From and To fields with Copy and Cancel buttons; Copy starts a copy thread reading those
 * fields and Cancel sets its cancel flag. With three arguments it starts the copy at once, taking
 * source, target and total byte count from them, and registers a quit handler. Closing the window
 * reports cancellation and exits with status 1.
 */
import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SpectrasonicsInstaller extends JFrame implements ActionListener {
	private JProgressBar jp = new JProgressBar();
	private JButton jb = new JButton("Copy");
	private JButton jc = new JButton("Cancel");
	private JTextField fromFile = new JTextField();
    private JTextField toFile = new JTextField();
	private ProgressBarThread thread = null;

	public static void main(String[] args) {
		SpectrasonicsInstaller p = new SpectrasonicsInstaller(args);
		// Closing does nothing by default so the window listener below decides the exit status.
		p.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		p.setTitle("Installing files");
		if (args.length == 0) {
			p.setSize(400, 180);
		} else {
			// In argument mode only the progress bar is shown, so the window is shorter.
			p.setSize(400, 90);
		}
		p.setVisible(true);
	}
	
	public void reportError(String msg) {
		JOptionPane.showMessageDialog(this, msg,
                "Error message", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Quits with status 1 when no copy thread exists or it has not completed; after a completed
	 * copy it does nothing here.
	 */
	static class QuitHandler extends ApplicationAdapter {
		
		private final SpectrasonicsInstaller mInstaller;
		
		QuitHandler(SpectrasonicsInstaller installer) {
			mInstaller = installer;
		}
		
		public void handleQuit(ApplicationEvent ev) {
			if (mInstaller.thread == null || !mInstaller.thread.isComplete()) {
				mInstaller.reportError("Cancelling install");
				System.exit(1);
            }
		}
		
	}

	public SpectrasonicsInstaller(String[] args) {
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());

		jp.setStringPainted(true);
		cp.add(jp, BorderLayout.NORTH);
		if (args.length == 0) {	
			JPanel fromPanel = new JPanel(new BorderLayout());
		    fromPanel.setBorder(new TitledBorder("From:"));
		    fromPanel.add(fromFile, BorderLayout.CENTER);
		    JPanel toPanel = new JPanel(new BorderLayout());
		    toPanel.setBorder(new TitledBorder("To:"));
		    toPanel.add(toFile, BorderLayout.CENTER);
		    JPanel jPanel1 = new JPanel(new GridLayout(2, 1));
		    jPanel1.add(fromPanel);
		    jPanel1.add(toPanel);
		    cp.add(jPanel1, BorderLayout.CENTER);

			JPanel p2 = new JPanel();			
			p2.add(jb);
			p2.add(jc);
			cp.add(p2, BorderLayout.SOUTH);
			jb.addActionListener(this);
			jc.addActionListener(this);
			jc.setEnabled(false);
		} else if (args.length == 3) {
			Application.getApplication().addApplicationListener(new QuitHandler(this));
			// Arguments are source path, target path and total byte count, in that order.
			thread = new ProgressBarThread(this, jp, args[0], args[1], args[2]);
			thread.start();
		}
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent W) {
				reportError("Cancelling Install");
				System.exit(1);
			}
		});
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == jb) {
			// Copy is disabled right after starting so a second thread cannot run; Cancel is only
			// enabled here, so thread is non-null when Cancel is pressed.
			thread = new ProgressBarThread(this, jp, fromFile, toFile);
			thread.start();
			jb.setEnabled(false);
			jc.setEnabled(true);
		} else if (ae.getSource() == jc) {
			thread.cancel = true;
			jc.setEnabled(false);
		}
	}

}
