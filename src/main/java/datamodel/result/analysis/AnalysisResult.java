package datamodel.result.analysis;

import datamodel.result.ModelResult;

/**
 * Result of the analyses of one model run, read by type: accuracy, bias, noise and trend. Column
 * 0 is the "Value" column.
 */
public abstract class AnalysisResult {
    public abstract String[] getAccuracyRowHeaders();

    public abstract String[] getBiasRowHeaders();

    public abstract String[] getNoiseRowHeaders();

    public abstract String[] getTrendRowHeaders();

    /**
     * col counts from 0 at the "Value" column, because the table puts the row headers in its own
     * column 0; row runs over the headers of the same type.
     */
    public abstract String getAccuracyValueAt(int row, int col);

    public abstract String getBiasValueAt(int row, int col);

    public abstract String getNoiseValueAt(int row, int col);

    public abstract String getTrendValueAt(int row, int col);

    /**
     * Computes the analysis of this type (1 accuracy, 2 bias, 3 noise, 4 trend) from what the
     * model run left in result, and its ln L.
     */
    public abstract void compute(int type, ModelResult result, double logLikelihood);

    protected static String yesNo(boolean value) {
        return value ? "Yes" : "No";
    }
}
