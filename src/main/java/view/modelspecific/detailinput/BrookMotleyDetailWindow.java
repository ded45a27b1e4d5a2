/*
 * Fits the Brooks-Motley binomial model to failure counts by maximum likelihood and reports N, q
 * and α with the expected counts. Its own ln L replaces the Poisson one of the base class. Outside
 * the allowed range it returns NaN, which the estimator's search treats as infinite cost.
 */
package view.modelspecific.detailinput;

import datamodel.result.BrookMotleyModelResult;
import datamodel.result.ModelResult;

import utils.Estimator;

/**
 * Brooks-Motley binomial model: of the N - α·M_(i-1) faults left, interval i finds each with
 * probability q_i = 1 - (1-q)^K_i. Parameters {N, q, α}, with 0 < q < 1 and 0 < α ≤ 1.
 */
public class BrookMotleyDetailWindow extends IntervalDataDetailWindow {

	private static final long serialVersionUID = 1L;

	private static final double[] LANCZOS = { 0.99999999999980993, 676.5203681218851, -1259.1392167224028,
			771.32342877765313, -176.61502916214059, 12.507343278686905, -0.13857109526572012,
			9.9843695780195716e-6, 1.5056327351493116e-7 };

	public BrookMotleyDetailWindow() {
		super("Brooks-Motley");
	}

	/**
	 * ln Γ(z) for z > 0, by the Lanczos approximation.
	 */
	private static double logGamma(double z) {
		// Γ(z) = Γ(z + 1)/z moves small arguments up to where the series is used.
		if (z < 0.5)
			return logGamma(z + 1) - Math.log(z);
		z -= 1;
		double sum = LANCZOS[0];
		for (int i = 1; i < LANCZOS.length; i++)
			sum += LANCZOS[i] / (z + i);
		double t = z + 7.5;
		return 0.5 * Math.log(2 * Math.PI) + (z + 0.5) * Math.log(t) - t + Math.log(sum);
	}

	private double probability(double[] p, int i) {
		return 1 - Math.pow(1 - p[1], k[i]);
	}

	protected double[] expectedCounts(double[] p) {
		double[] e = new double[f.length];
		for (int i = 0; i < f.length; i++)
			e[i] = probability(p, i) * (p[0] - p[2] * cumulativeCount[i]);
		return e;
	}

	protected double logLikelihood(double[] p) {
		if (p[1] <= 0 || p[1] >= 1 || p[2] <= 0 || p[2] > 1)
			return Double.NaN;
		double sum = 0;
		for (int i = 0; i < f.length; i++) {
			double left = p[0] - p[2] * cumulativeCount[i];
			// Having fewer faults left than were found in the interval would give a non-positive
			// Gamma argument, so the point is rejected.
			if (left - f[i] + 1 <= 0)
				return Double.NaN;
			double q = probability(p, i);
			// Binomial term, with ln C(left, f_i) built from ln Γ, so N need not be a whole
			// number.
			sum += logGamma(left + 1) - logGamma(f[i] + 1) - logGamma(left - f[i] + 1) + f[i] * Math.log(q)
					+ (left - f[i]) * Math.log(1 - q);
		}
		return sum;
	}

	protected ModelResult estimate() throws Exception {
		// The search starts at N = twice the total found, q = 0.1 and α = 0.9; with 30 faults
		// found, N starts at 60.
		Estimator estimator = fit(false, 2 * cumulativeCount[f.length], 0.1, 0.9);
		double[] p = estimator.estimate;
		BrookMotleyModelResult result = new BrookMotleyModelResult("Brooks-Motley", dataModel);
		result.totalNumberOfFailures = p[0];
		result.propabilityOfDetectingFaults = p[1];
		result.propabilityOfCorrectingFaluts = p[2];
		result.numberOfIterations = estimator.iterations;
		return predict(result, p);
	}
}
