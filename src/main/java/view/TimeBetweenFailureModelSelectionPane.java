/*
 * Lists the six time between failures models and turns the chosen radio button's position into a
 * new detail window for that model.
 */
package view;

import view.modelspecific.detailinput.GeoDetailWindow;
import view.modelspecific.detailinput.JelinskiMorandaDetailWindow;
import view.modelspecific.detailinput.LittlewoodVerrallDetailWindow;
import view.modelspecific.detailinput.ModelDetailWindow;
import view.modelspecific.detailinput.MusaBasicDetailWindow;
import view.modelspecific.detailinput.MusaLogarithmicDetailWindow;
import view.modelspecific.detailinput.NonHomogeneousExecTimeDetailWindow;

/**
 * The models for time between failures data.
 */
public class TimeBetweenFailureModelSelectionPane extends ModelSelectionPane {

	private static final long serialVersionUID = 1L;

	/**
	 * The order of these names fixes the indices that createModel switches on, so adding or moving
	 * a name means changing the switch to match.
	 */
	public TimeBetweenFailureModelSelectionPane() {
		super(new String[] { "Jelinski-Moranda", "Geometric", "Littlewood-Verrall", "Musa basic",
				"Musa logarithmic", "Non-homogeneous Poisson, execution time" });
	}

	protected ModelDetailWindow createModel(int index) {
		switch (index) {
		case 0:
			return new JelinskiMorandaDetailWindow();
		case 1:
			return new GeoDetailWindow();
		case 2:
			return new LittlewoodVerrallDetailWindow();
		case 3:
			return new MusaBasicDetailWindow();
		case 4:
			return new MusaLogarithmicDetailWindow();
		// Index 5, or any higher index, falls through to the last model.
		default:
			return new NonHomogeneousExecTimeDetailWindow();
		}
	}
}
