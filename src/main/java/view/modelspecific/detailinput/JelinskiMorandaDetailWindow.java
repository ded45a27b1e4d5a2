/*
 * Fits Jelinski-Moranda to times between failures. It reports φ, the initial and current hazards,
 * N, the faults left and the mean time to the next failure.
 */
package view.modelspecific.detailinput;

import datamodel.result.JelinskiMorandaModelResult;
import datamodel.result.ModelResult;

/**
 * Jelinski-Moranda: N faults, each found at rate φ, so the hazard before failure i is φ(N-i+1).
 * Parameters {φ, N}.
 */
public class JelinskiMorandaDetailWindow extends TimeBetweenFailureDetailWindow {

	private static final long serialVersionUID = 1L;

	public JelinskiMorandaDetailWindow() {
		super("Jelinski-Moranda");
	}

	protected double[][] intensities(double[] p) {
		double[][] v = new double[3][x.length];
		for (int i = 0; i < x.length; i++) {
			v[0][i] = v[1][i] = p[0] * (p[1] - i);
			v[2][i] = v[0][i] * x[i];
		}
		return v;
	}

	protected ModelResult estimate() throws Exception {
		int n = x.length;
		// The start is N = n + 1 with φN = n/t_n; n = 10 failures over 100 time units gives φ ≈
		// 0.00909.
		double[] p = fit(n / t[n] / (n + 1), n + 1).estimate;
		JelinskiMorandaModelResult result = new JelinskiMorandaModelResult("Jelinski-Moranda", dataModel);
		double phi = p[0], faults = p[1];
		result.estimate = new double[] { phi, phi * faults, phi * (faults - n), faults, faults - n,
				1 / (phi * (faults - n)) };
		return predict(result, p);
	}
}
