package view;

import view.modelspecific.detailinput.ModelDetailWindow;

/**
 * The models for time between failures data.
 */
public class TimeBetweenFailureModelSelectionPane extends ModelSelectionPane {

	private static final long serialVersionUID = 1L;

	public TimeBetweenFailureModelSelectionPane() {
		super(new String[] {});
	}

	protected ModelDetailWindow createModel(int index) {
		return null;
	}
}
