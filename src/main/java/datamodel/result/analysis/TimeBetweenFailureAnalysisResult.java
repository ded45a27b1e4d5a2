/*
 * Computes one of four checks of a time between failures model, chosen by type, from the u-values
 * and predictions in result and the ln L passed in. Types 2 and 4 use kolmogorovDistance to
 * measure how far a set of values lies from uniform on [0, 1]. Each is flagged against 1.36/√m,
 * the asymptotic 5% Kolmogorov-Smirnov bound. Type 2 also writes its distance and flag back into
 * result.
 */
package datamodel.result.analysis;

import datamodel.result.ModelResult;

import java.util.Arrays;

/**
 * Analyses of a time between failures model, from the u_i (uValues), the r_i (predictedValues)
 * and ln L: log-likelihood, u-plot, relative noise and y-plot.
 */
public class TimeBetweenFailureAnalysisResult extends AnalysisResult {
    public double logLikelihood = -1;
    public double uPlotDistance = -1;
    public boolean uPlotSignificant = false;
    public double relativeNoise = -1;
    public double yPlotDistance = -1;
    public boolean yPlotSignificant = false;

    @Override
    public void compute(int type, ModelResult result, double logLikelihood) {
        double[] u = result.uValues;
        int n = u.length;
        if (type == 1) {
            this.logLikelihood = logLikelihood;
        } else if (type == 2) {
            uPlotDistance = kolmogorovDistance(u);
            // n = 25 gives a bound of 1.36/5 = 0.272.
            uPlotSignificant = uPlotDistance > 1.36 / Math.sqrt(n);
            result.kolmogorovDistance = uPlotDistance;
            result.significanceFlag = uPlotSignificant ? 1 : 0;
        } else if (type == 3) {
            double[] r = result.predictedValues;
            relativeNoise = 0;
            for (int i = 1; i < n; i++)
                relativeNoise += Math.abs(r[i] - r[i - 1]) / r[i - 1];
        } else if (type == 4) {
            double[] y = new double[n];
            for (int i = 0; i < n; i++)
                y[i] = (i > 0 ? y[i - 1] : 0) - Math.log(1 - u[i]);
            for (int j = 0; j < n - 1; j++)
                y[j] /= y[n - 1];
            yPlotDistance = kolmogorovDistance(Arrays.copyOf(y, n - 1));
            yPlotSignificant = yPlotDistance > 1.36 / Math.sqrt(n - 1);
        }
    }

    /**
     * Kolmogorov distance of the values from the uniform distribution on [0, 1].
     */
    private static double kolmogorovDistance(double[] values) {
        // Sorting a copy keeps the caller's order.
        double[] s = values.clone();
        Arrays.sort(s);
        int m = s.length;
        double distance = 0;
        for (int j = 1; j <= m; j++)
            distance = Math.max(distance, Math.max((double) j / m - s[j - 1], s[j - 1] - (double) (j - 1) / m));
        return distance;
    }

    @Override
    public String[] getAccuracyRowHeaders() {
        return new String[]{"Log-likelihood"};
    }

    @Override
    public String[] getBiasRowHeaders() {
        return new String[]{"Kolmogorov distance", "Significant at 5%"};
    }

    @Override
    public String[] getNoiseRowHeaders() {
        return new String[]{"Relative noise"};
    }

    @Override
    public String[] getTrendRowHeaders() {
        // The y-plot has the same two rows as the u-plot.
        return getBiasRowHeaders();
    }

    @Override
    public String getAccuracyValueAt(int row, int col) {
        return String.valueOf(logLikelihood);
    }

    @Override
    public String getBiasValueAt(int row, int col) {
        return row == 0 ? String.valueOf(uPlotDistance) : yesNo(uPlotSignificant);
    }

    @Override
    public String getNoiseValueAt(int row, int col) {
        return String.valueOf(relativeNoise);
    }

    @Override
    public String getTrendValueAt(int row, int col) {
        return row == 0 ? String.valueOf(yPlotDistance) : yesNo(yPlotSignificant);
    }
}
