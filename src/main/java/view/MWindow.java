package view;

import datamodel.input.DataModel;
import datamodel.input.IntervalData;
import datamodel.input.TimeBetweenFailure;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import utils.Settings;

import view.modelspecific.detailinput.ModelDetailWindow;

/**
 * Main application frame. It holds the loaded data model and swaps the file edit pane and the
 * model selection pane as files are opened.
 */
public class MWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	Thread SMERFThread = null;
	private JPanel arena = null;

	private JMenuBar jJMenuBar = null;
	private JMenu helpMenu = null;
	private JMenu fileMenu = null;
	private JMenuItem H_helpItem = null;

	private JMenuItem F_OpenItem = null;
	private JMenuItem F_QuitItem = null;

	private JMenu executeMenu = null;

	private JFileChooser jFileChooser = null;

	private JMenuItem E_StopItem = null;

	private JMenuItem E_CertificationItem = null;
	private JMenu jMenu_E_Certification = null;
	
	private JMenuItem jMenu_E_Growth = null;

	private DataModel dataModel = null;

	private JPanel editFilePane, modelSelectionPane;
	
	/**
	 * Set by the constructor, so it refers to the most recently constructed window, or null before
	 * one exists.
	 */
	private static MWindow mainWindow;

	/**
	 * This is the default constructor
	 */
	public MWindow() {
		super();
		// Assigned first so that code reached during construction can already find this window
		// through getMainWindow().
		mainWindow = this;
		this.setJMenuBar(getJJMenuBar());
		this.setContentPane(getArena());
		this.setTitle("Reliability Tool");
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(800, 700);
		// Centres the 800x700 frame on the screen; for example, on 1920x1080 the frame is placed
		// at (560, 190).
		this.setLocation(dim.width / 2 - this.getSize().width / 2, dim.height
				/ 2 - this.getSize().height / 2);
	}
	
	public static MWindow getMainWindow(){
		return mainWindow;
	}

	/**
	 * Starts the application and shows the main window
	 * 
	 */
	public static void main(String args[]) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// The frame is built and shown on the event dispatch thread, after the look and feel is
		// set, so every component picks up the system look.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MWindow thisClass = new MWindow();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

	/**
	 * This method initializes jJMenuBar
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.setPreferredSize(new java.awt.Dimension(0, 35));
			jJMenuBar.add(getFileMenu());
			jJMenuBar.add(getExecuteMenu());
			jJMenuBar.add(getHelpMenu());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes helpMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getHelpMenu() {
		if (helpMenu == null) {
			helpMenu = new JMenu();
			helpMenu.setName("");
			helpMenu.setText("Help");
			helpMenu.setToolTipText("");
			helpMenu.setPreferredSize(new java.awt.Dimension(39, 23));
			helpMenu.add(getH_helpItem());
		}
		return helpMenu;
	}

	/**
	 * This method initializes fileMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getFileMenu() {
		if (fileMenu == null) {
			fileMenu = new JMenu();
			fileMenu.setText("File");
			fileMenu.setPreferredSize(new java.awt.Dimension(39, 23));
			fileMenu.add(getF_OpenItem());
			fileMenu.add(getF_QuitItem());
		}
		return fileMenu;
	}

	/**
	 * This method initializes H_helpItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getH_helpItem() {
		if (H_helpItem == null) {
			H_helpItem = new JMenuItem();
			H_helpItem.setText("Help");
			H_helpItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					JOptionPane
							.showMessageDialog(
									MWindow.this,
									"Visit http://www.dtic.mil/dtic/tr/fulltext/u2/a275405.pdf for more information regarding details of each model.");
				}
			});
		}
		return H_helpItem;
	}

	/**
	 * This method initializes F_OpenItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getF_OpenItem() {
		if (F_OpenItem == null) {
			F_OpenItem = new JMenuItem();
			F_OpenItem.setText("Open");
			F_OpenItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The panes are rebuilt only when doOpenFile reports no error and a file has
					// been read. The edit pane goes in before the selection pane, and both read the
					// data model and type set by the open step.
					if (doOpenFile() && dataModel != null) {
						doEditFile();
						doSelectModel();
					}
				}
			});
		}
		return F_OpenItem;
	}

	/**
	 * This method initializes F_QuitItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getF_QuitItem() {
		if (F_QuitItem == null) {
			F_QuitItem = new JMenuItem();
			F_QuitItem.setText("Quit");
			F_QuitItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// walk up from the menu bar to the enclosing frame
					Container frame = fileMenu.getParent();
					do
						frame = frame.getParent();
					while (!(frame instanceof JFrame));
					((JFrame) frame).dispose();
				}
			});
		}
		return F_QuitItem;
	}

	/**
	 * This method initializes executeMenu
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getExecuteMenu() {
		if (executeMenu == null) {
			executeMenu = new JMenu();
			executeMenu.setPreferredSize(new java.awt.Dimension(59, 23));
			executeMenu.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
			executeMenu.setText("Execute");
			executeMenu.add(getJMenu_E_Growth());
			executeMenu.add(getJMenu_E_Certification());
		}
		return executeMenu;
	}

	/**
	 * This method initializes jFileChooser
	 * 
	 * @return javax.swing.JFileChooser
	 */
	private JFileChooser getJFileChooser() {
		if (jFileChooser == null) {
			File workingDirectory = new File(System.getProperty("user.dir"));
			jFileChooser = new JFileChooser(workingDirectory);
			jFileChooser.setDialogTitle("Choose your data file");
			jFileChooser.setName("input");
		}
		return jFileChooser;
	}

	/**
	 * This method initializes E_StopItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getE_StopItem() {
		if (E_StopItem == null) {
			E_StopItem = new JMenuItem();
			E_StopItem.setText("Stop");
			E_StopItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						SMERFThread.stop();
					} catch (Exception e1) {
						System.out.println("stopExecute wrong");
					}
					System.out.println("stopExecute");
				}
			});
		}
		return E_StopItem;
	}

	/**
	 * This method initializes E_CertificationItem
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getE_CertificationItem() {
		if (E_CertificationItem == null) {
			E_CertificationItem = new JMenuItem();
			E_CertificationItem.setText("Reliability Demo Chart");
			E_CertificationItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doExecuteRDC();
				}
			});
		}
		return E_CertificationItem;
	}

	private void doExecuteRDC() {
		if (dataModel == null) {
			showError("Open a data file first!", null);
			return;
		}
		RDCWindow rdcWindow = new RDCWindow(this, dataModel);
		rdcWindow.setVisible(true);
	}

	/**
	 * This method initializes jMenu_E_Certification
	 * 
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenu_E_Certification() {
		if (jMenu_E_Certification == null) {
			jMenu_E_Certification = new JMenu();
			jMenu_E_Certification.setText("Certification Test");
			jMenu_E_Certification.add(getE_CertificationItem());
		}
		return jMenu_E_Certification;
	}

	/**
	 * This method initializes jMenu_E_Growth
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenu_E_Growth() {
		if (jMenu_E_Growth == null) {
			jMenu_E_Growth = new JMenuItem();
			jMenu_E_Growth.setText("Start");
			jMenu_E_Growth.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					executeModel();
				}
			});
		}
		return jMenu_E_Growth;
	}

	/**
	 * This method initializes arena
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getArena() {
		if (arena == null) {
			arena = new JPanel();
			// With no layout manager, the panes added here only appear at the bounds they set on
			// themselves.
			arena.setLayout(null);
		}
		return arena;
	}

	/**
	 * Returns 0 for "Time between failures" and 1 for "Failure counts". If the dialog is closed it
	 * returns -1, which the callers treat the same as failure counts.
	 */
	private int getDataTypeChoice() {
		Object[] options = { "Time between failures", "Failure counts" };
		return JOptionPane
				.showOptionDialog(null,
						"Which data type do you use in your selected data file?",
						"Choose data type ", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[0]);
	}

	/**
	 * Returns false only when reading the file throws. When the dialog is cancelled it still
	 * returns true and leaves dataModel and the input type unchanged.
	 */
	private boolean doOpenFile() {
		this.getJFileChooser();
		File workingDirectory = new File(System.getProperty("user.dir"));
		// The chooser is reset to the working directory on every open, so it does not remember the
		// folder used last time.
		jFileChooser.setCurrentDirectory(workingDirectory);
		int returnVal = jFileChooser.showOpenDialog(this);
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The input type is stored globally only once the model is built, so a file that
				// fails to read leaves the type of the panes still shown; doSelectModel and
				// executeModel later branch on this same value.
				int inputDataType = getDataTypeChoice();
				if (inputDataType == DataModel.TIME_BETWEEN_FAILURE)
					dataModel = new TimeBetweenFailure(jFileChooser
							.getSelectedFile().getPath());
				else
					dataModel = new IntervalData(jFileChooser.getSelectedFile()
							.getPath());
				Settings.inputDataType = inputDataType;
			}

			return true;
		} catch (Exception e) {
			showError(e.getMessage(), null);
			return false;
		}

	}

	/**
	 * A null or empty message is replaced with a generic text. The dialog always has a null parent
	 * and does not use the current argument.
	 */
	public void showError(String message, JDialog current) {
		if (message == null || Objects.equals(message, ""))
			message = "Internal error!";
		JOptionPane.showMessageDialog(null, message, "error",
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Replaces the model selection pane with one matching the input data type
	 */
	private void doSelectModel() {
		// The old pane is removed first so that repeated opens do not stack panes in the content
		// pane.
		if (modelSelectionPane != null) {
			getContentPane().remove(modelSelectionPane);
			modelSelectionPane = null;
		}
		if (Settings.inputDataType == DataModel.TIME_BETWEEN_FAILURE)
			modelSelectionPane = new TimeBetweenFailureModelSelectionPane();
		else
			modelSelectionPane = new IntervalDataModelSelectionPane();

		modelSelectionPane.setVisible(true);
		getContentPane().add(modelSelectionPane);
	}

	/**
	 * Replaces the file edit pane with one showing the current data model
	 */
	private void doEditFile() {
		if (editFilePane != null) {
			getContentPane().remove(editFilePane);
			editFilePane = null;
		}
		editFilePane = new FileEditPane(this, dataModel);
		editFilePane.setVisible(true);
		getContentPane().add(editFilePane);
		this.validate();
		this.repaint();
	}
	
	/**
	 * The casts rely on modelSelectionPane having been built for the current
	 * Settings.inputDataType, which doSelectModel guarantees after a file is opened.
	 */
	private void executeModel(){
		ArrayList<Integer> analysisSelection;
		ModelDetailWindow selectedModel;
		if (dataModel == null) {
			showError("Open a data file first!", null);
			return;
		}
		if (Settings.inputDataType == DataModel.TIME_BETWEEN_FAILURE){
			analysisSelection = ((TimeBetweenFailureModelSelectionPane)modelSelectionPane).getAnalysisSelection();
			selectedModel = ((TimeBetweenFailureModelSelectionPane)modelSelectionPane).getSelectedModel();
		}
		else{
			analysisSelection = ((IntervalDataModelSelectionPane)modelSelectionPane).getAnalysisSelection();
			selectedModel = ((IntervalDataModelSelectionPane)modelSelectionPane).getSelectedModel();
		}
		
		if (selectedModel != null) {
			// The model receives its data and selections before it runs, because
			// getExtraInfoAndExecute is the step that starts execution.
			selectedModel.setDataModel(dataModel);
			selectedModel.setAnalysisSelections(analysisSelection);
			selectedModel.getExtraInfoAndExecute();
		}
		else{
			showError("Select a model!", null);
		}

	}

	/**
	 * Creates a description string for a FileNameExtensionFilter from the given
	 * extensions
	 * 
	 * @param description
	 *            Description to be used if no other description is currently
	 *            available (null)
	 * @param extensions
	 *            String array of extensions to be used in the description
	 * @return the description followed by the extensions in parentheses
	 */
	private String createFileNameFilterDescriptionFromExtensions(
			String description, String[] extensions) {
		// Example: "Text" with {"txt","csv"} gives "Text (.txt, .csv)", and a null description
		// gives "(.txt, .csv)". The extensions array must hold at least one entry.
		String fullDescription = (description == null) ? "(" : description
				+ " (";
		// build the description from the extension list
		fullDescription += "." + extensions[0];
		for (int i = 1; i < extensions.length; i++) {
			fullDescription += ", .";
			fullDescription += extensions[i];
		}
		fullDescription += ")";
		return fullDescription;
	}

}
