package view.modelspecific.detailinput;

import utils.Estimator;

/**
 * A time between failures model given by its mean value function m(t), the failures expected by
 * time t, and its failure intensity l(t).
 */
abstract class MeanValueDetailWindow extends TimeBetweenFailureDetailWindow {

	private static final long serialVersionUID = 1L;

	public MeanValueDetailWindow(String title) {
		super(title);
	}

	protected abstract double mean(double[] p, double time);

	protected abstract double intensity(double[] p, double time);

	/**
	 * With no reliability growth, failure times that average half the test time or more, ln L
	 * keeps rising towards a homogeneous Poisson process and no finite estimate exists.
	 */
	protected Estimator fit(double... start) throws Exception {
		double sum = 0;
		for (int i = 1; i < t.length; i++)
			sum += t[i];
		// This compares Σt_i with n·t_n/2. For t = {0, 1, 3, 6}: 10 ≥ 9, so it throws.
		if (sum >= x.length * t[x.length] / 2)
			throw new Exception("The estimates do not converge!");
		return super.fit(start);
	}

	protected double[][] intensities(double[] p) {
		double[][] v = new double[3][x.length];
		for (int i = 0; i < x.length; i++) {
			v[0][i] = intensity(p, t[i]);
			v[1][i] = intensity(p, t[i + 1]);
			// The failures expected between t_i and t_(i+1).
			v[2][i] = mean(p, t[i + 1]) - mean(p, t[i]);
		}
		return v;
	}
}
