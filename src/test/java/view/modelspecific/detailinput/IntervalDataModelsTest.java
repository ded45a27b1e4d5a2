/*
 * Runs each interval-data model window on its own, without the main window's menus, and compares
 * estimates, bounds and analysis values with reference numbers at relative tolerances. It reuses
 * the helpers of the time-between-failures tests and covers both estimation methods, an edited
 * count and the two error messages.
 */
package view.modelspecific.detailinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static view.modelspecific.detailinput.TimeBetweenFailureModelsTest.estimates;
import static view.modelspecific.detailinput.TimeBetweenFailureModelsTest.near;

import datamodel.input.IntervalData;
import datamodel.result.ModelResult;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import view.DialogCloser;
import view.MWindow;
import view.MWindowTest;

public class IntervalDataModelsTest {
	static {
		// Made once when the class loads, before any detail window is built.
		new MWindow();
	}

	/**
	 * Windows that need inputs have an execute button, which is clicked here after the inputs are
	 * read; the result stays null when the estimate fails with a message.
	 */
	static ModelResult run(ModelDetailWindow window, IntervalData data, Integer... analyses) {
		window.setDataModel(data);
		window.setAnalysisSelections(new ArrayList<Integer>(Arrays.asList(analyses)));
		window.getExtraInfoAndExecute();
		if (window.executeButton != null)
			window.executeButton.doClick();
		return window.result;
	}

	@Test
	public void brooksMotleyWithAllFourAnalyses() throws Exception {
		ModelResult result = run(new BrookMotleyDetailWindow(), new IntervalData("data/interval.txt"), 1, 2, 3, 4);
		// Each estimate is checked to within 0.5% of its value.
		estimates(result, 64.3924, 0.128451, 0.915193);
		near(13.1287, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
		near(1.48393, result.getAnalysisValueAtByType(0, 0, 3), 0.001);
		near(-3.73509, result.getAnalysisValueAtByType(0, 0, 4), 0.001);
		assertEquals("Yes", result.getAnalysisValueAtByType(1, 0, 4));
	}

	@Test
	public void generalizedPoissonMaximumLikelihoodAndLeastSquares() throws Exception {
		ModelResult result = run(new GeneralizedPOissonDetailWindow(), new IntervalData("data/interval.txt"));
		estimates(result, 0.0152371, 69.4313, 9.43128, 1);
		// Confidence bounds get the looser 2% tolerance.
		near(0.00754997, result.getResultValueAt(0, 1), 0.02);
		near(83.7549, result.getResultValueAt(1, 2), 0.02);
		GeneralizedPOissonDetailWindow window = new GeneralizedPOissonDetailWindow();
		// Index 1 selects least squares.
		window.method.setSelectedIndex(1);
		estimates(run(window, new IntervalData("data/interval.txt")), 0.0180185, 64.6151, 4.61508);
		// Least squares gives no interval, so the bound shows "-".
		assertEquals("-", window.result.getResultValueAt(0, 1));
	}

	@Test
	public void nonHomogeneousMaximumLikelihoodAndLeastSquares() throws Exception {
		ModelResult result = run(new NonHomogeneousIntervalDetailWindow(), new IntervalData("data/interval.txt"), 1, 3);
		estimates(result, 0.0152640, 71.4409);
		near(0.00733074, result.getResultValueAt(0, 1), 0.02);
		near(0.0231972, result.getResultValueAt(0, 2), 0.02);
		near(49.1930, result.getResultValueAt(1, 1), 0.02);
		near(93.6888, result.getResultValueAt(1, 2), 0.02);
		near(13.5381, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
		near(2.33691, result.getAnalysisValueAtByType(0, 0, 3), 0.001);
		NonHomogeneousIntervalDetailWindow window = new NonHomogeneousIntervalDetailWindow();
		window.method.setSelectedIndex(1);
		// Least squares with analyses 1 and 2; analysis 2 is checked at 1% tolerance since its
		// value is near zero.
		result = run(window, new IntervalData("data/interval.txt"), 1, 2);
		estimates(result, 0.019634, 64.7087);
		near(16.9647, result.getAnalysisValueAtByType(0, 0, 1), 0.001);
		near(-0.0950072, result.getAnalysisValueAtByType(0, 0, 2), 0.01);
	}

	@Test
	public void editedCountChangesTheNextRun() throws Exception {
		IntervalData data = new IntervalData("data/interval.txt");
		String before = run(new GeneralizedPOissonDetailWindow(), data).getResultValueAt(1, 0);
		// Edits the count in memory; the file copy below gets the same edit, so the in-memory run
		// must match it and differ from before.
		data.setValueAt("20", 0, 1);
		String after = run(new GeneralizedPOissonDetailWindow(), data).getResultValueAt(1, 0);
		List<String> lines = Files.readAllLines(Paths.get("data/interval.txt"));
		lines.set(1, "20 8 8");
		IntervalData edited = new IntervalData(MWindowTest.file(lines.toArray(new String[0])));
		assertNotEquals(before, after);
		assertEquals(run(new GeneralizedPOissonDetailWindow(), edited).getResultValueAt(1, 0), after);
	}

	@Test
	public void alphaThatIsNotANumberOrNoReliabilityGrowthShowsAnError() throws Exception {
		DialogCloser closer = new DialogCloser();
		GeneralizedPOissonDetailWindow window = new GeneralizedPOissonDetailWindow();
		window.alpha.setText("one");
		assertNull(run(window, new IntervalData("data/interval.txt")));
		assertNull(run(new NonHomogeneousIntervalDetailWindow(),
				new IntervalData(MWindowTest.file("hours", "1 8 8", "2 8 8", "3 8 8", "4 8 8"))));
		closer.interrupt();
		// Messages come in the order of the two runs.
		assertEquals("[Alpha must be a number!, The estimates do not converge!]", closer.messages.toString());
	}
}
