/*
 * Exponential NHPP in execution time, fitted as {a, b}; subclasses reuse its mean, intensity and
 * starting values under their own title.
 */
package view.modelspecific.detailinput;

import datamodel.result.ModelResult;
import datamodel.result.NonHomogeneousExecTimeModelResult;

/**
 * Non-homogeneous Poisson process in execution time: m(t) = a(1 - e^(-bt)). Parameters {a, b}.
 */
public class NonHomogeneousExecTimeDetailWindow extends MeanValueDetailWindow {

	private static final long serialVersionUID = 1L;

	public NonHomogeneousExecTimeDetailWindow() {
		this("Non-homogeneous Poisson, execution time");
	}

	protected NonHomogeneousExecTimeDetailWindow(String title) {
		super(title);
	}

	protected double mean(double[] p, double time) {
		return p[0] * (1 - Math.exp(-p[1] * time));
	}

	protected double intensity(double[] p, double time) {
		// The derivative of the mean value, a·b·e^(-bt).
		return p[0] * p[1] * Math.exp(-p[1] * time);
	}

	protected double[] startingValues() {
		// Chosen so the start's mean at the last failure time equals n: b·t[n] = ln 2 gives 2n·(1
		// - 1/2) = n.
		return new double[] { 2 * x.length, Math.log(2) / t[x.length] };
	}

	protected ModelResult estimate() throws Exception {
		// The fitted array keeps the {a, b} order, so p[1] is the proportionality constant and
		// p[0] the total faults.
		double[] p = fit(startingValues()).estimate;
		NonHomogeneousExecTimeModelResult result = new NonHomogeneousExecTimeModelResult(getTitle(), dataModel);
		result.proportionalityConstant = p[1];
		result.totalNumberOfFaults = p[0];
		return predict(result, p);
	}
}
