/*
 * Fits the generalized Poisson model for a user-given α, by maximum likelihood or least squares.
 * It reports φ and N with their 95% intervals, and the faults still expected.
 */
package view.modelspecific.detailinput;

import datamodel.result.GeneralizedPOissonModelResult;
import datamodel.result.ModelResult;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import utils.Estimator;

/**
 * Generalized Poisson model: interval i expects φ(N - M_(i-1))·l_i^α, with α given. Parameters
 * {φ, N}.
 */
public class GeneralizedPOissonDetailWindow extends IntervalDataDetailWindow {

	private static final long serialVersionUID = 1L;

	JTextField alpha = addField("Alpha", "1");
	JComboBox<String> method = addChoice("Estimation", "Maximum likelihood", "Least squares");
	private double a;

	public GeneralizedPOissonDetailWindow() {
		super("Generalized Poisson");
	}

	protected double[] expectedCounts(double[] p) {
		double[] e = new double[f.length];
		for (int i = 0; i < f.length; i++)
			e[i] = p[0] * (p[1] - cumulativeCount[i]) * Math.pow(l[i], a);
		return e;
	}

	protected ModelResult estimate() throws Exception {
		// a must be read before fit, because expectedCounts uses it at every trial point.
		a = parse(alpha, "Alpha");
		int n = f.length;
		double faults = 2 * cumulativeCount[n];
		double exposure = 0;
		for (int i = 0; i < n; i++)
			exposure += (faults - cumulativeCount[i]) * Math.pow(l[i], a);
		// The start takes N as twice the total found and picks φ so that the expected counts add
		// up to that total.
		Estimator estimator = fit(method.getSelectedIndex() == 1, cumulativeCount[n] / exposure, faults);
		double[] p = estimator.estimate;
		GeneralizedPOissonModelResult result = new GeneralizedPOissonModelResult("Generalized Poisson", dataModel);
		result.method = method.getSelectedIndex() + 1;
		result.stat = new double[][] { estimator.interval(0), estimator.interval(1),
				{ p[1] - cumulativeCount[n], 0, 0 } };
		result.count = a;
		return predict(result, p);
	}
}
