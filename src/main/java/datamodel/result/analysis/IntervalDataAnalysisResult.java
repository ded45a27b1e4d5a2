package datamodel.result.analysis;

import datamodel.result.ModelResult;

public class IntervalDataAnalysisResult extends AnalysisResult {
    public String[] getAccuracyRowHeaders() { return null; }
    public String[] getBiasRowHeaders() { return null; }
    public String[] getNoiseRowHeaders() { return null; }
    public String[] getTrendRowHeaders() { return null; }
    public String getAccuracyValueAt(int row, int col) { return null; }
    public String getBiasValueAt(int row, int col) { return null; }
    public String getNoiseValueAt(int row, int col) { return null; }
    public String getTrendValueAt(int row, int col) { return null; }
    public void compute(int type, ModelResult result, double logLikelihood) { }
}
