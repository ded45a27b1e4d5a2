package datamodel.result.analysis;

/**
 * Result of the analyses of one model run, read by type: accuracy, bias, noise and trend. Column
 * 0 is the "Value" column.
 */
public abstract class AnalysisResult {
    public abstract String[] getAccuracyRowHeaders();

    public abstract String[] getBiasRowHeaders();

    public abstract String[] getNoiseRowHeaders();

    public abstract String[] getTrendRowHeaders();

    public abstract String getAccuracyValueAt(int row, int col);

    public abstract String getBiasValueAt(int row, int col);

    public abstract String getNoiseValueAt(int row, int col);

    public abstract String getTrendValueAt(int row, int col);
}
