package view.modelspecific.detailinput;

import datamodel.result.ModelResult;
import datamodel.result.NonHomogeneousIntervalModelResult;

import javax.swing.JComboBox;

import utils.Estimator;

/**
 * Non-homogeneous Poisson process on failure counts: m(T) = a(1 - e^(-bT)), so interval i expects
 * a(e^(-b·T_(i-1)) - e^(-b·T_i)). Parameters {b, a}.
 */
public class NonHomogeneousIntervalDetailWindow extends IntervalDataDetailWindow {

	private static final long serialVersionUID = 1L;

	JComboBox<String> method = addChoice("Estimation", "Maximum likelihood", "Least squares");

	public NonHomogeneousIntervalDetailWindow() {
		super("Non-homogeneous Poisson, failure counts");
	}

	protected double[] expectedCounts(double[] p) {
		double[] e = new double[f.length];
		for (int i = 0; i < f.length; i++)
			e[i] = p[1] * (Math.exp(-p[0] * cumulativeLength[i]) - Math.exp(-p[0] * cumulativeLength[i + 1]));
		return e;
	}

	protected ModelResult estimate() throws Exception {
		int n = f.length;
		// As for failure times, ML has no finite estimate when the failures, placed at the middle
		// of their intervals, average half the test time or more.
		double sum = 0;
		for (int i = 0; i < n; i++)
			sum += f[i] * (cumulativeLength[i] + cumulativeLength[i + 1]) / 2;
		// Only maximum likelihood is checked; least squares goes on to fit.
		if (method.getSelectedIndex() == 0 && sum >= cumulativeCount[n] * cumulativeLength[n] / 2)
			throw new Exception("The estimates do not converge!");
		// Passing true selects least squares, which is index 1. The start b = ln 2/T_n, a = 2N
		// gives m(T_n) = N.
		Estimator estimator = fit(method.getSelectedIndex() == 1, Math.log(2) / cumulativeLength[n],
				2 * cumulativeCount[n]);
		NonHomogeneousIntervalModelResult result = new NonHomogeneousIntervalModelResult(getTitle(), dataModel);
		// This stores 1 for maximum likelihood and 2 for least squares.
		result.method = method.getSelectedIndex() + 1;
		result.stat = new double[][] { estimator.interval(0), estimator.interval(1) };
		return predict(result, estimator.estimate);
	}
}
