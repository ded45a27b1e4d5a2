/*
 * Base for every model result: it carries the run's name, its input data and shared outputs
 * (predicted values, Kolmogorov distance, significance flag, u values), which start as -1 or null
 * until a caller assigns them. Each subclass allocates four analysis slots, which the init methods
 * fill by type 1 to 4 and the accessors read back. An init call for a type must precede any lookup
 * of that type, or the empty slot makes the header and value lookups fail.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.AnalysisResult;
import datamodel.result.analysis.IntervalDataAnalysisResult;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public abstract class ModelResult {
    public String name;
    protected AnalysisResult[] analysisResults;
    public DataModel inputData;
    public double[] predictedValues = null;
    public double kolmogorovDistance = -1;
    public int significanceFlag = -1;
    public double[] uValues = null;

    public ModelResult(String name, DataModel inputData) {
        this.name = name;
        this.inputData = inputData;
    }

    public AnalysisResult getAnalysisResultByType(int type) {
        // Types 1 to 4 map to slots 0 to 3; any other type is out of range for the four-slot
        // arrays the subclasses allocate.
        return analysisResults[type - 1];
    }

    public AnalysisResult initIntervalDataAnalysisResultByType(int type) {
        // Both init methods replace whatever the slot held and return the new, empty result.
        analysisResults[type - 1] = new IntervalDataAnalysisResult();
        return analysisResults[type - 1];
    }

    public AnalysisResult initTimeBetweenFailureAnalysisResultByType(int type) {
        analysisResults[type - 1] = new TimeBetweenFailureAnalysisResult();
        return analysisResults[type - 1];
    }

    // Types: 1 accuracy, 2 bias, 3 noise, 4 trend.
    public String[] getAnalysisRowHeadersByType(int type) {
        // Types outside 1 to 4 return null here, and "N/A" from getAnalysisValueAtByType.
        switch (type) {
            case 1:
                return getAnalysisResultByType(1).getAccuracyRowHeaders();
            case 2:
                return getAnalysisResultByType(2).getBiasRowHeaders();
            case 3:
                return getAnalysisResultByType(3).getNoiseRowHeaders();
            case 4:
                return getAnalysisResultByType(4).getTrendRowHeaders();
        }
        return null;
    }

    public String getAnalysisValueAtByType(int row, int col, int type) {
        switch (type) {
            case 1:
                return getAnalysisResultByType(1).getAccuracyValueAt(row, col);
            case 2:
                return getAnalysisResultByType(2).getBiasValueAt(row, col);
            case 3:
                return getAnalysisResultByType(3).getNoiseValueAt(row, col);
            case 4:
                return getAnalysisResultByType(4).getTrendValueAt(row, col);
        }
        return "N/A";
    }

    public String[] getAnalysisColHeaders() {
        return new String[]{"", "Value"};
    }

    public abstract String[] getResultColHeaders();

    public abstract String[] getResultRowHeaders();

    public abstract String getResultValueAt(int row, int col);
}
