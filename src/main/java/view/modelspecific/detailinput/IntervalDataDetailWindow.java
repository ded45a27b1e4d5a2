package view.modelspecific.detailinput;

import datamodel.input.DataModel;
import datamodel.input.IntervalData;
import datamodel.result.ModelResult;

import utils.Estimator;

/**
 * A model of failure counts per test interval, given by the count e_i it expects in interval i.
 */
abstract class IntervalDataDetailWindow extends ModelDetailWindow {

	private static final long serialVersionUID = 1L;

	/** Counts f_1..f_n, lengths l_1..l_n and K_1..K_n, in [0..n-1]. */
	protected double[] f, l, k;
	/** Cumulative lengths T_i and counts M_i in [i], with T_0 = M_0 = 0. */
	protected double[] cumulativeLength, cumulativeCount;

	public IntervalDataDetailWindow(String title) {
		super(title);
	}

	public void setDataModel(DataModel dataModel) {
		super.setDataModel(dataModel);
		IntervalData data = (IntervalData) dataModel;
		int n = data.getLength();
		f = data.intervalFaultsAsDouble();
		l = data.fixedLengthIntervals();
		k = data.getFDAT();
		// Shifted by one, so index i holds the totals before interval i + 1. With counts 3 and 2,
		// cumulativeCount is {0, 3, 5}.
		cumulativeLength = new double[n + 1];
		cumulativeCount = new double[n + 1];
		System.arraycopy(data.getCumulativeLDAT(), 0, cumulativeLength, 1, n);
		System.arraycopy(data.getMDAT(), 0, cumulativeCount, 1, n);
	}

	/**
	 * The expected counts e_1..e_n at parameters p.
	 */
	protected abstract double[] expectedCounts(double[] p);

	/**
	 * Poisson ln L of the counts.
	 */
	protected double logLikelihood(double[] p) {
		double[] e = expectedCounts(p);
		double sum = 0;
		for (int i = 0; i < f.length; i++)
			sum += f[i] * Math.log(e[i]) - e[i];
		return sum;
	}

	/**
	 * Maximum likelihood estimates from start, or least squares ones, which minimise
	 * Σ(f_i - e_i)².
	 */
	protected Estimator fit(final boolean leastSquares, double... start) throws Exception {
		return new Estimator(new Estimator.Function() {
			public double at(double[] p) {
				if (!leastSquares)
					return logLikelihood(p);
				double[] e = expectedCounts(p);
				double sum = 0;
				for (int i = 0; i < f.length; i++)
					sum -= (f[i] - e[i]) * (f[i] - e[i]);
				return sum;
			}
		}, start);
	}

	protected <T extends ModelResult> T predict(T result, double[] p) {
		// The analyses read predictedValues as the e_i.
		result.predictedValues = expectedCounts(p);
		return result;
	}
}
