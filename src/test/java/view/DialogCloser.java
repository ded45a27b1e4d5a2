package view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs the program opens while it runs, so that no test waits on one: a file
 * chooser gets the next answer as its file, an option dialog the next answer as its choice, and a
 * message is kept and closed. A window is answered from the pass after the one that first sees it,
 * as a modal dialog shown off the event thread and closed at once would leave that thread waiting.
 */
public class DialogCloser extends Thread {
	public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final LinkedList<String> answers;
	private final Set<Window> seen = new HashSet<Window>();

	public DialogCloser(String... answers) {
		this.answers = new LinkedList<String>(Arrays.asList(answers));
		// As a daemon, a closer left running does not keep the JVM alive.
		setDaemon(true);
		start();
	}

	public void run() {
		try {
			while (!isInterrupted()) {
				// Windows are scanned on the event thread. invokeAndWait finishes each pass before
				// the sleep.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						for (Window window : Window.getWindows())
							if (window.isShowing() && !seen.add(window))
								answer(window);
					}
				});
				Thread.sleep(50);
			}
		} catch (Exception e) {
			// interrupted: the test is done with it
		}
	}

	private void answer(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JFileChooser) {
				((JFileChooser) component).setSelectedFile(new File(answers.poll()));
				((JFileChooser) component).approveSelection();
			} else if (component instanceof JOptionPane) {
				JOptionPane pane = (JOptionPane) component;
				if (pane.getOptions() == null)
					messages.add(String.valueOf(pane.getMessage()));
				// A message dialog gets OK. An option dialog gets the next answer, taken from the
				// same queue the choosers use, in order.
				pane.setValue(pane.getOptions() == null ? (Object) JOptionPane.OK_OPTION : answers.poll());
			} else if (component instanceof Container)
				answer((Container) component);
		}
	}
}
