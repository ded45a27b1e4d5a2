/*
 * Runs each time-between-failures model window on a data file and checks its estimates, bounds and
 * analysis values against reference numbers, within relative tolerances. The static helpers here
 * are shared with the interval-data tests. Windows that take inputs are run, given their fields,
 * then executed by their button; data without reliability growth and an empty field each end in a
 * message and a null result.
 */
package view.modelspecific.detailinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import datamodel.input.TimeBetweenFailure;
import datamodel.result.ModelResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import view.DialogCloser;
import view.MWindow;
import view.MWindowTest;

public class TimeBetweenFailureModelsTest {
	static {
		// Made once when the class loads, before any detail window is built.
		new MWindow();
	}

	/** Runs the window as Execute > Start does; a window with inputs is given them first. */
	static ModelResult run(ModelDetailWindow window, String file, Integer... analyses) throws Exception {
		window.setDataModel(new TimeBetweenFailure(file));
		window.setAnalysisSelections(new ArrayList<Integer>(Arrays.asList(analyses)));
		window.getExtraInfoAndExecute();
		return window.result;
	}

	static void near(double expected, String actual, double tolerance) {
		// Tolerance is relative to the expected value: 40.2174 at 0.005 allows ±0.201, and an
		// expected 0 allows no difference at all.
		assertEquals(expected, Double.parseDouble(actual), Math.abs(expected) * tolerance);
	}

	/** The estimates column, row by row. */
	static void estimates(ModelResult result, double... expected) {
		// Row r of column 0 is compared with expected[r].
		for (int row = 0; row < expected.length; row++)
			near(expected[row], result.getResultValueAt(row, 0), 0.005);
	}

	@Test
	public void jelinskiMorandaWithAllFourAnalyses() throws Exception {
		ModelResult result = run(new JelinskiMorandaDetailWindow(), "data/tbf.txt", 1, 2, 3, 4);
		estimates(result, 0.00283195, 0.113894, 0.0459268, 40.2174, 16.2174, 21.7738);
		near(-84.9598, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
		near(0.157405, result.getAnalysisValueAtByType(0, 0, 2), 0.001);
		assertEquals("No", result.getAnalysisValueAtByType(1, 0, 2));
		near(0.832001, result.getAnalysisValueAtByType(0, 0, 3), 0.001);
		near(0.150594, result.getAnalysisValueAtByType(0, 0, 4), 0.001);
		assertEquals("No", result.getAnalysisValueAtByType(1, 0, 4));
	}

	@Test
	public void geometric() throws Exception {
		ModelResult result = run(new GeoDetailWindow(), "data/tbf.txt", 1);
		// Each row holds the estimate and its two bounds, checked at 2%.
		double[][] expected = { { 0.970524, 0.919996, 1.02105 }, { 0.110595, 0.0309566, 0.190234 },
				{ 18.5399, 4.37675, 32.7031 }, { 0.512298, -0.0970879, 1.12168 } };
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 3; col++)
				near(expected[row][col], result.getResultValueAt(row, col), 0.02);
		near(-85.1026, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
	}

	@Test
	public void littlewoodVerrallLinearAndQuadratic() throws Exception {
		LittlewoodVerrallDetailWindow window = new LittlewoodVerrallDetailWindow();
		// The window takes inputs, so the estimate only happens when its button is clicked.
		run(window, "data/tbf.txt");
		window.executeButton.doClick();
		estimates(window.result, 3.46739);
		near(15.3363, window.result.getResultValueAt(2, 0), 0.005);
		near(1.52074, window.result.getResultValueAt(3, 0), 0.005);
		near(-84.7178, window.result.getResultValueAt(4, 0), 0.001);
		window = new LittlewoodVerrallDetailWindow();
		run(window, "data/tbf.txt");
		// Index 1 picks the second form, the quadratic one.
		window.form.setSelectedIndex(1);
		window.executeButton.doClick();
		estimates(window.result, 3.41584);
		near(18.7059, window.result.getResultValueAt(2, 0), 0.005);
		near(0.0745746, window.result.getResultValueAt(3, 0), 0.005);
		near(-84.344, window.result.getResultValueAt(4, 0), 0.001);
	}

	@Test
	public void musaBasic() throws Exception {
		MusaBasicDetailWindow window = new MusaBasicDetailWindow();
		run(window, "data/tbf.txt");
		// The fields are filled between run and the click, which performs the estimate.
		window.intensityObjective.setText("0.01");
		window.missionTime.setText("10");
		window.executeButton.doClick();
		// Seven rows in order; the 51.2923 total also appears below, since this window fits the
		// same mean value and starting values.
		estimates(window.result, 18.2524, 9.71196, 0.578177, 51.2923, 0.102966, 0.0547874, 0.235358);
		// Bounds from the analytic Hessian of ln L. DESIGN.md's, [2.82, 16.60] and [-27.8, 130.4],
		// match a Hessian taken with an absolute step of 1e-4, coarse beside b = 0.002.
		near(2.49057, window.result.getResultValueAt(1, 1), 0.02);
		near(16.9333, window.result.getResultValueAt(1, 2), 0.02);
		near(-32.8902, window.result.getResultValueAt(3, 1), 0.02);
		near(135.475, window.result.getResultValueAt(3, 2), 0.02);
	}

	@Test
	public void musaLogarithmic() throws Exception {
		estimates(run(new MusaLogarithmicDetailWindow(), "data/tbf.txt"), 45.3201, 0.00222143, 0.0592838, 0.100675);
	}

	@Test
	public void nonHomogeneousExecutionTime() throws Exception {
		ModelResult result = run(new NonHomogeneousExecTimeDetailWindow(), "data/tbf.txt", 1, 3);
		// The same a as in musaBasic, 51.2923.
		estimates(result, 0.00200743, 51.2923);
		near(-85.3409, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
		near(0.57507, result.getAnalysisValueAtByType(0, 0, 3), 0.001);
	}

	@Test
	public void noReliabilityGrowthOrAnEmptyFieldShowsAnError() throws Exception {
		DialogCloser closer = new DialogCloser();
		// Gaps that shrink mean no reliability growth: the failure times average 38.5, more than
		// half of the 55 total, so no finite estimate exists.
		String noGrowth = MWindowTest.file("seconds", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1");
		assertNull(run(new JelinskiMorandaDetailWindow(), noGrowth));
		assertNull(run(new NonHomogeneousExecTimeDetailWindow(), noGrowth));
		MusaBasicDetailWindow window = new MusaBasicDetailWindow();
		run(window, "data/tbf.txt");
		// The intensity objective is left empty, so parsing it fails before any fitting.
		window.missionTime.setText("10");
		window.executeButton.doClick();
		closer.interrupt();
		assertNull(window.result);
		// One message from each of the three runs, in order.
		assertEquals("[The estimates do not converge!, The estimates do not converge!, Failure intensity objective must be a number!]",
				closer.messages.toString());
	}
}
