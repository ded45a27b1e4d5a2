package view.modelspecific.detailinput;

import datamodel.input.DataModel;
import datamodel.input.TimeBetweenFailure;
import datamodel.result.ModelResult;

import utils.Estimator;

/**
 * A model of the times between failures. For each failure i it gives the failure intensity just
 * after failure i-1, the intensity at failure i and the failures expected between the two, from
 * which ln L and the u_i and r_i of the analyses follow.
 */
abstract class TimeBetweenFailureDetailWindow extends ModelDetailWindow {

	private static final long serialVersionUID = 1L;

	/** Times between failures x_1..x_n, in x[0..n-1]. */
	protected double[] x;
	/** Failure times, t[0] = 0 and t[i] = x_1 + ... + x_i. */
	protected double[] t;

	public TimeBetweenFailureDetailWindow(String title) {
		super(title);
	}

	public void setDataModel(DataModel dataModel) {
		super.setDataModel(dataModel);
		x = ((TimeBetweenFailure) dataModel).toDoubleArray();
		// t holds n + 1 entries, so t[n] is the total time; t[0] keeps the array default 0.
		t = new double[x.length + 1];
		for (int i = 0; i < x.length; i++)
			t[i + 1] = t[i] + x[i];
	}

	/**
	 * For failures i = 1..n at parameters p: {intensity just after failure i-1, intensity at
	 * failure i, failures expected between the two}.
	 */
	protected abstract double[][] intensities(double[] p);

	private double logLikelihood(double[][] v) {
		double sum = 0;
		for (int i = 0; i < x.length; i++)
			sum += Math.log(v[1][i]) - v[2][i];
		return sum;
	}

	/**
	 * Maximum likelihood estimates from start.
	 */
	protected Estimator fit(double... start) throws Exception {
		return new Estimator(new Estimator.Function() {
			public double at(double[] p) {
				return logLikelihood(intensities(p));
			}
		}, start);
	}

	/**
	 * Sets the r_i (predictedValues), u_i (uValues) and ln L of the estimates p.
	 */
	protected <T extends ModelResult> T predict(T result, double[] p) {
		double[][] v = intensities(p);
		result.predictedValues = v[0];
		result.uValues = new double[x.length];
		for (int i = 0; i < x.length; i++)
			result.uValues[i] = 1 - Math.exp(-v[2][i]);
		// This stores ln L at the estimates so the window can report it.
		logLikelihood = logLikelihood(v);
		return result;
	}
}
