/*
 * Lists the three failure count models and builds the detail window of the chosen one from its
 * position in the name list.
 */
package view;

import view.modelspecific.detailinput.BrookMotleyDetailWindow;
import view.modelspecific.detailinput.GeneralizedPOissonDetailWindow;
import view.modelspecific.detailinput.ModelDetailWindow;
import view.modelspecific.detailinput.NonHomogeneousIntervalDetailWindow;

/**
 * The models for failure counts data.
 */
public class IntervalDataModelSelectionPane extends ModelSelectionPane {

	private static final long serialVersionUID = 1L;

	public IntervalDataModelSelectionPane() {
		super(new String[] { "Brooks-Motley", "Generalized Poisson", "Non-homogeneous Poisson, failure counts" });
	}

	protected ModelDetailWindow createModel(int index) {
		switch (index) {
		case 0:
			return new BrookMotleyDetailWindow();
		case 1:
			return new GeneralizedPOissonDetailWindow();
		// Index 2, and any index past it, gets the last model, so the cases must follow the order
		// of the names.
		default:
			return new NonHomogeneousIntervalDetailWindow();
		}
	}
}
