package view;

import view.modelspecific.detailinput.ModelDetailWindow;

/**
 * The models for failure counts data.
 */
public class IntervalDataModelSelectionPane extends ModelSelectionPane {

	private static final long serialVersionUID = 1L;

	public IntervalDataModelSelectionPane() {
		super(new String[] {});
	}

	protected ModelDetailWindow createModel(int index) {
		return null;
	}
}
