package view.modelspecific.detailinput;

import datamodel.input.DataModel;

import java.util.ArrayList;

import javax.swing.JDialog;

import view.MWindow;

/**
 * Window of one model: it asks for the model's own inputs, runs the model on the data and shows
 * its results.
 */
public abstract class ModelDetailWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	protected DataModel dataModel;
	protected ArrayList<Integer> analysisSelections;

	public ModelDetailWindow() {
		super(MWindow.getMainWindow());
	}

	public void setDataModel(DataModel dataModel) {
		this.dataModel = dataModel;
	}

	public void setAnalysisSelections(ArrayList<Integer> analysisSelections) {
		this.analysisSelections = analysisSelections;
	}

	public abstract void getExtraInfoAndExecute();
}
