/*
 * Drives the main window through its menus, while a DialogCloser answers the file chooser and
 * option dialogs and collects each message shown. All tests share one window made visible when the
 * class loads, so each test opens its own file before it checks a table or pane. Tests cover
 * opening both data types, malformed files, Execute before any file, saving an edited value, and
 * the accept or reject message of the chart window.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import datamodel.input.TimeBetweenFailure;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

public class MWindowTest {
	static MWindow window = new MWindow();

	static {
		window.setVisible(true);
	}

	/** File > Open with the chooser and the data type answered; returns the messages shown. */
	static List<String> open(String path, String dataType) {
		// Answers are used in order: the path goes to the file chooser, then the data type to the
		// option dialog that follows.
		DialogCloser closer = new DialogCloser(path, dataType);
		try {
			// on the event dispatch thread, as a user's click
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					window.getJMenuBar().getMenu(0).getItem(0).doClick();
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Stops the polling thread; the messages it collected stay readable afterwards.
		closer.interrupt();
		return closer.messages;
	}

	/** Clicks a menu item; returns the messages shown. */
	static List<String> click(JMenuItem item) {
		// No answers queued, so only message dialogs are expected from the click.
		DialogCloser closer = new DialogCloser();
		item.doClick();
		closer.interrupt();
		return closer.messages;
	}

	/**
	 * Returns the first content-pane component of the type, or null when none is there.
	 */
	static <T> T pane(Class<T> type) {
		for (Component component : window.getContentPane().getComponents())
			if (type.isInstance(component))
				return type.cast(component);
		return null;
	}

	static TableModel table() {
		return pane(FileEditPane.class).dataTable.getModel();
	}

	/**
	 * Writes the lines joined by newlines to a temporary file removed at exit; the first line is
	 * the time unit.
	 */
	public static String file(String... lines) throws Exception {
		File file = File.createTempFile("data", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), String.join("\n", lines).getBytes());
		return file.getPath();
	}

	@Test
	public void opensBothKindsOfFile() throws Exception {
		open("data/tbf.txt", "Time between failures");
		assertEquals(24, table().getRowCount());
		// laid out as soon as it is added, or the user sees an empty pane
		assertTrue(pane(FileEditPane.class).dataTable.getHeight() > 0);
		assertEquals("19.7", table().getValueAt(23, 1));
		assertTrue(pane(TimeBetweenFailureModelSelectionPane.class) != null);

		// Three values are shown, but the parenthesized one is left out of the numbers the models
		// use.
		open(file("seconds", "1.5", "40.4", "(19.7)"), "Time between failures");
		assertEquals("19.7", table().getValueAt(2, 1));
		assertEquals(2, ((TimeBetweenFailure) table()).toDoubleArray().length);

		open(file("hours", "1 11 8 8", "6 8 6"), "Failure counts");
		assertEquals(2, table().getRowCount());
		// Counts are shown as doubles, so "11" reads back as "11.0".
		assertEquals("11.0", table().getValueAt(0, 1));
		assertEquals("6.0", table().getValueAt(1, 3));
		assertTrue(pane(IntervalDataModelSelectionPane.class) != null);
		// Opening counts data replaces the time-between-failures selection pane.
		assertTrue(pane(TimeBetweenFailureModelSelectionPane.class) == null);
	}

	@Test
	public void badFilesShowTheirError() throws Exception {
		assertEquals("[Incorrect file format!]", open(file("seconds", "1.5", "x"), "Time between failures").toString());
		open("data/tbf.txt", "Time between failures");
		// The bad counts file leaves the earlier time-between-failures data in place, which is why
		// the valid file is opened first.
		assertEquals("[Incorrect file format!]", open(file("hours", "1 8"), "Failure counts").toString());
		// the panes still hold time-between-failures data, and Start reads them so: no model chosen
		assertEquals("[Select a model!]", click(window.getJMenuBar().getMenu(1).getItem(0)).toString());
	}

	@Test
	public void executeBeforeOpenAsksForAFile() throws Exception {
		// A window of its own, since the shared one already holds data.
		MWindow fresh = new MWindow();
		assertEquals("[Open a data file first!]", click(fresh.getJMenuBar().getMenu(1).getItem(0)).toString());
		assertEquals("[Open a data file first!]", click(((JMenu) fresh.getJMenuBar().getMenu(1).getItem(1)).getItem(0)).toString());
	}

	@Test
	public void editedValueSurvivesSaveAndOpen() throws Exception {
		// Opened and saved at the same path, so the reopen reads what the save wrote.
		String path = file("seconds", "1.5", "40.4");
		open(path, "Time between failures");
		table().setValueAt("2.5", 0, 1);
		pane(FileEditPane.class).saveButton.doClick();
		open(path, "Time between failures");
		assertEquals("2.5", table().getValueAt(0, 1));
	}

	@Test
	public void demoChartAcceptsOrRejects() throws Exception {
		// Started before the charts are built, because each builds a message dialog that must be
		// answered.
		DialogCloser closer = new DialogCloser();
		RDCWindow chart = new RDCWindow(window, new TimeBetweenFailure("data/tbf.txt"));
		assertEquals(2, chart.xyseriesData.getItemCount());
		chart = new RDCWindow(window, new TimeBetweenFailure(file("seconds", "0.1", "0.1", "0.1", "0.1", "0.1",
				"0.1", "0.1", "0.1", "0.1", "0.1")));
		assertEquals(4, chart.xyseriesData.getItemCount());
		closer.interrupt();
		assertTrue(closer.messages.get(0).contains("accepted"));
		assertTrue(closer.messages.get(1).contains("rejected"));
		assertEquals(2, closer.messages.size());
	}
}
