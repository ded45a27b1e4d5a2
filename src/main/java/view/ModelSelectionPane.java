package view;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import view.modelspecific.detailinput.ModelDetailWindow;

/**
 * Right part of the arena: one radio button for each model of a data type, and the four analyses
 * to run with the chosen model.
 */
public abstract class ModelSelectionPane extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String[] ANALYSES = { "Accuracy", "Bias", "Noise", "Trend" };

	/**
	 * The group allows at most one chosen model. None is chosen at first.
	 */
	private ButtonGroup modelGroup = new ButtonGroup();
	private JRadioButton[] modelButtons;
	/**
	 * Box i stands for analysis type i + 1. This order must match ModelDetailWindow's titles and
	 * AnalysisResult.compute.
	 */
	private JCheckBox[] analysisBoxes = new JCheckBox[ANALYSES.length];

	protected ModelSelectionPane(String[] modelNames) {
		// Everything has its own bounds, as in the arena, so the pane shows as soon as it is added.
		super(null);
		this.setBounds(400, 10, 380, 600);
		modelButtons = new JRadioButton[modelNames.length];
		for (int i = 0; i < modelNames.length; i++) {
			modelButtons[i] = new JRadioButton(modelNames[i]);
			modelGroup.add(modelButtons[i]);
		}
		for (int i = 0; i < ANALYSES.length; i++)
			analysisBoxes[i] = new JCheckBox(ANALYSES[i]);
		this.add(getTitledPane("Models", modelButtons, 0));
		// The analyses box starts at 300, just below the 290-high models box.
		this.add(getTitledPane("Analyses", analysisBoxes, 300));
	}

	private JPanel getTitledPane(String title, JComponent[] items, int y) {
		JPanel pane = new JPanel(null);
		pane.setBorder(BorderFactory.createTitledBorder(title));
		pane.setBounds(0, y, 380, 290);
		for (int i = 0; i < items.length; i++) {
			// Rows are 28 apart from y = 25, so one box holds about nine items.
			items[i].setBounds(15, 25 + 28 * i, 350, 24);
			pane.add(items[i]);
		}
		return pane;
	}

	/**
	 * Builds the detail window of the model at index, in the order of the names given.
	 */
	protected abstract ModelDetailWindow createModel(int index);

	/**
	 * A new detail window of the chosen model, or null when none is chosen.
	 */
	public ModelDetailWindow getSelectedModel() {
		for (int i = 0; i < modelButtons.length; i++)
			if (modelButtons[i].isSelected())
				return createModel(i);
		return null;
	}

	/**
	 * The ticked analyses by type: 1 accuracy, 2 bias, 3 noise, 4 trend.
	 */
	public ArrayList<Integer> getAnalysisSelection() {
		ArrayList<Integer> selection = new ArrayList<Integer>();
		for (int i = 0; i < analysisBoxes.length; i++)
			if (analysisBoxes[i].isSelected())
				selection.add(i + 1);
		return selection;
	}
}
