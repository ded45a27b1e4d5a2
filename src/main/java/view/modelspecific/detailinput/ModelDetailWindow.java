package view.modelspecific.detailinput;

import datamodel.input.DataModel;
import datamodel.result.ModelResult;
import datamodel.result.analysis.AnalysisResult;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import view.MWindow;
import view.TabbedPaneMaker;

/**
 * Window of one model: it asks for the model's own inputs, if it has any, runs the model on the
 * data and shows its estimates and the selected analyses in tabs.
 */
public abstract class ModelDetailWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Same order as ModelSelectionPane's boxes, so type - 1 picks the tab title.
	 */
	private static final String[] ANALYSES = { "Accuracy", "Bias", "Noise", "Trend" };

	protected DataModel dataModel;
	protected ArrayList<Integer> analysisSelections;
	/** ln L at the estimates, for the accuracy analysis. */
	protected double logLikelihood;
	/** The result shown, or null while there is none. */
	ModelResult result = null;
	private JPanel inputPane = null;
	JButton executeButton = null;

	public ModelDetailWindow(String title) {
		// Owned by the main window, so setLocationRelativeTo(getOwner()) centres on it.
		super(MWindow.getMainWindow());
		this.setTitle(title);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	public void setDataModel(DataModel dataModel) {
		this.dataModel = dataModel;
	}

	public void setAnalysisSelections(ArrayList<Integer> analysisSelections) {
		this.analysisSelections = analysisSelections;
	}

	/**
	 * Runs the model on the data and returns its filled result, with predictedValues and, for
	 * times between failures, uValues and logLikelihood set for the analyses.
	 */
	protected abstract ModelResult estimate() throws Exception;

	/**
	 * Shows the model's own inputs with an "Execute" button; a model with none runs at once.
	 */
	public void getExtraInfoAndExecute() {
		// Each input adds a label and a component, so half the count is the number of input rows.
		int rows = getInputPane().getComponentCount() / 2;
		if (rows == 0) {
			execute();
			return;
		}
		// The button goes below the last row. With two rows it sits at y = 80 in a window 170
		// high.
		getExecuteButton().setBounds(130, 20 + 30 * rows, 120, 25);
		inputPane.add(executeButton);
		this.setContentPane(inputPane);
		this.setSize(400, 110 + 30 * rows);
		this.setLocationRelativeTo(getOwner());
		this.setVisible(true);
	}

	protected JTextField addField(String label, String value) {
		JTextField field = new JTextField(value);
		addInput(label, field);
		return field;
	}

	protected JComboBox<String> addChoice(String label, String... choices) {
		JComboBox<String> choice = new JComboBox<String>(choices);
		addInput(label, choice);
		return choice;
	}

	private void addInput(String label, JComponent input) {
		// The position comes from the inputs added so far. A third input goes to y = 80.
		int y = 20 + 30 * (getInputPane().getComponentCount() / 2);
		JLabel jLabel = new JLabel(label);
		jLabel.setBounds(20, y, 170, 22);
		input.setBounds(200, y, 170, 22);
		inputPane.add(jLabel);
		inputPane.add(input);
	}

	/**
	 * The number in a field, or an error that names the field.
	 */
	protected static double parse(JTextField field, String name) throws Exception {
		try {
			return Double.parseDouble(field.getText().trim());
		} catch (NumberFormatException e) {
			throw new Exception(name + " must be a number!");
		}
	}

	private JPanel getInputPane() {
		if (inputPane == null) {
			inputPane = new JPanel(null);
		}
		return inputPane;
	}

	private JButton getExecuteButton() {
		if (executeButton == null) {
			executeButton = new JButton("Execute");
			executeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					execute();
				}
			});
		}
		return executeButton;
	}

	private void execute() {
		try {
			ModelResult modelResult = estimate();
			// setDataModel and setAnalysisSelections must have been called first.
			for (int type : analysisSelections) {
				AnalysisResult analysis = dataModel.getType() == DataModel.TIME_BETWEEN_FAILURE
						? modelResult.initTimeBetweenFailureAnalysisResultByType(type)
						: modelResult.initIntervalDataAnalysisResultByType(type);
				analysis.compute(type, modelResult, logLikelihood);
			}
			showResult(modelResult);
		} catch (Exception e) {
			MWindow.getMainWindow().showError(e.getMessage(), this);
		}
	}

	private void showResult(ModelResult modelResult) {
		// One tab for the estimates, then one per ticked analysis, in ascending type order.
		JPanel[] panes = new JPanel[analysisSelections.size() + 1];
		String[] titles = new String[panes.length];
		panes[0] = getTablePane(modelResult, modelResult.getResultColHeaders(),
				modelResult.getResultRowHeaders(), 0);
		titles[0] = "Estimates";
		for (int i = 1; i < panes.length; i++) {
			int type = analysisSelections.get(i - 1);
			panes[i] = getTablePane(modelResult, modelResult.getAnalysisColHeaders(),
					modelResult.getAnalysisRowHeadersByType(type), type);
			titles[i] = ANALYSES[type - 1];
		}
		// Set only once every pane is built.
		result = modelResult;
		// The tabs replace the input pane in the same dialog.
		this.setContentPane(new TabbedPaneMaker(panes, titles).encloseInJPanel());
		this.setSize(820, 700);
		this.setLocationRelativeTo(getOwner());
		this.setVisible(true);
	}

	/**
	 * A table of the estimates (type 0) or of one analysis; column 0 holds the row headers.
	 */
	private JPanel getTablePane(final ModelResult modelResult, final String[] colHeaders,
			final String[] rowHeaders, final int type) {
		JTable table = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return rowHeaders.length;
			}

			public int getColumnCount() {
				return colHeaders.length;
			}

			public String getColumnName(int col) {
				return colHeaders[col];
			}

			public Object getValueAt(int row, int col) {
				if (col == 0)
					return rowHeaders[row];
				if (type == 0)
					return modelResult.getResultValueAt(row, col - 1);
				return modelResult.getAnalysisValueAtByType(row, col - 1, type);
			}
		});
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(new JScrollPane(table), BorderLayout.CENTER);
		return pane;
	}
}
