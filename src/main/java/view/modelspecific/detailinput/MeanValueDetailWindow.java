package view.modelspecific.detailinput;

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

	protected double[][] intensities(double[] p) {
		double[][] v = new double[3][x.length];
		for (int i = 0; i < x.length; i++) {
			v[0][i] = intensity(p, t[i]);
			v[1][i] = intensity(p, t[i + 1]);
			v[2][i] = mean(p, t[i + 1]) - mean(p, t[i]);
		}
		return v;
	}
}
