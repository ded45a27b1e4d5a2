/*
 * Musa-Okumoto logarithmic model: fits β0 and β1, then reports them with the current and initial
 * intensities.
 */
package view.modelspecific.detailinput;

import datamodel.result.ModelResult;
import datamodel.result.MusaLogarithmicModelResult;

/**
 * Musa-Okumoto logarithmic Poisson model: m(t) = β0 ln(1 + β1·t). Parameters {β0, β1}.
 */
public class MusaLogarithmicDetailWindow extends MeanValueDetailWindow {

	private static final long serialVersionUID = 1L;

	public MusaLogarithmicDetailWindow() {
		super("Musa logarithmic");
	}

	protected double mean(double[] p, double time) {
		return p[0] * Math.log(1 + p[1] * time);
	}

	protected double intensity(double[] p, double time) {
		// The derivative of the mean value in time.
		return p[0] * p[1] / (1 + p[1] * time);
	}

	protected ModelResult estimate() throws Exception {
		int n = x.length;
		// The starting values make the mean at the last failure time equal n: β1·t[n] = 1, so m =
		// (n/ln 2)·ln 2.
		double[] p = fit(n / Math.log(2), 1 / t[n]).estimate;
		MusaLogarithmicModelResult result = new MusaLogarithmicModelResult("Musa logarithmic", dataModel);
		result.beta = new double[] { p[0], p[1] };
		result.currentIntesity_CIF = intensity(p, t[n]);
		// Intensity at time zero, where the denominator is 1.
		result.initialIntesity_IFF = p[0] * p[1];
		return predict(result, p);
	}
}
