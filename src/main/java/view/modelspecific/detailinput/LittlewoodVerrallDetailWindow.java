/*
 * Fits Littlewood-Verrall with the linear or quadratic ψ(i) chosen in the window. It reports α,
 * β0, β1, the iteration count and the maximised value.
 */
package view.modelspecific.detailinput;

import datamodel.result.LittlewoodVerrallModelResult;
import datamodel.result.ModelResult;

import javax.swing.JComboBox;

import utils.Estimator;

/**
 * Littlewood-Verrall: the hazard before failure i is gamma distributed with shape α and scale
 * ψ(i) = β0 + β1·i (linear) or β0 + β1·i² (quadratic). Parameters {α, β0, β1}.
 */
public class LittlewoodVerrallDetailWindow extends TimeBetweenFailureDetailWindow {

	private static final long serialVersionUID = 1L;

	JComboBox<String> form = addChoice("Form of \u03C8(i)", "Linear", "Quadratic");

	public LittlewoodVerrallDetailWindow() {
		super("Littlewood-Verrall");
	}

	protected double[][] intensities(double[] p) {
		double[][] v = new double[3][x.length];
		for (int i = 0; i < x.length; i++) {
			// The chosen index plus one is the power of i: 1 for linear, 2 for quadratic.
			double psi = p[1] + p[2] * Math.pow(i + 1, form.getSelectedIndex() + 1);
			v[0][i] = p[0] / psi;
			v[1][i] = p[0] / (psi + x[i]);
			v[2][i] = p[0] * Math.log((psi + x[i]) / psi);
		}
		return v;
	}

	protected ModelResult estimate() throws Exception {
		int n = x.length;
		// The start is α = 2, β0 = t_n/n, and β1 chosen so that β1·n^power equals β0. For n = 10,
		// t_n = 200 and the linear form, that gives β0 = 20 and β1 = 2.
		Estimator estimator = fit(2, t[n] / n, t[n] / n / Math.pow(n, form.getSelectedIndex() + 1));
		double[] p = estimator.estimate;
		LittlewoodVerrallModelResult result = new LittlewoodVerrallModelResult("Littlewood-Verrall", dataModel);
		result.method = form.getSelectedIndex() + 1;
		result.alpha = p[0];
		result.beta = new double[] { p[1], p[2] };
		result.count = estimator.iterations;
		result.optimum = estimator.optimum;
		return predict(result, p);
	}
}
