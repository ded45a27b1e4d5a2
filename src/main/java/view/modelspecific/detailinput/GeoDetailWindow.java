/*
 * Fits the geometric model to times between failures and reports k and D with 95% intervals, plus
 * two derived quantities.
 */
package view.modelspecific.detailinput;

import datamodel.result.GeoModelResult;
import datamodel.result.ModelResult;

import utils.Estimator;

/**
 * Geometric model: the hazard before failure i is D·k^(i-1), with 0 < k < 1. Parameters {k, D}.
 */
public class GeoDetailWindow extends TimeBetweenFailureDetailWindow {

	private static final long serialVersionUID = 1L;

	public GeoDetailWindow() {
		super("Geometric");
	}

	protected double[][] intensities(double[] p) {
		double[][] v = new double[3][x.length];
		for (int i = 0; i < x.length; i++) {
			// k of 1 or more yields NaN, which the search treats as infinite cost, so k stays
			// below 1.
			v[0][i] = v[1][i] = p[0] < 1 ? p[1] * Math.pow(p[0], i) : Double.NaN;
			v[2][i] = v[0][i] * x[i];
		}
		return v;
	}

	protected ModelResult estimate() throws Exception {
		final int n = x.length;
		// The search starts at k = 0.95 and at D = n failures over the total time t_n.
		Estimator estimator = fit(0.95, n / t[n]);
		GeoModelResult result = new GeoModelResult("Geometric", dataModel);
		result.estimate = new double[][] { estimator.interval(0), estimator.interval(1),
				estimator.interval(new Estimator.Function() {
					public double at(double[] p) {
						// Mean time to the next failure: 1 over the hazard D·k^n after n failures.
						return 1 / (p[1] * Math.pow(p[0], n));
					}
				}), estimator.interval(new Estimator.Function() {
					public double at(double[] p) {
						return 1 - Math.pow(p[0], n);
					}
				}) };
		return predict(result, estimator.estimate);
	}
}
