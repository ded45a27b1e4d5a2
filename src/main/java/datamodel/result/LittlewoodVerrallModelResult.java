/*
 * Holds the outcome of one model run on time-between-failure data: alpha, an iteration count, two
 * beta values and an optimum, shown in one value column; method decides whether the count is
 * shown.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class LittlewoodVerrallModelResult extends ModelResult {
    public double method = -1;
    public double alpha = -1;
    public double count = -1;
    public double[] beta = null;
    public double optimum = -1;

    public LittlewoodVerrallModelResult(String name, DataModel inputData) {
        super(name, inputData);
        analysisResults = new TimeBetweenFailureAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Value"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Alpha", "Iteration count", "Beta0", "Beta1", "Optimum"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        if (col == 0) {
            switch (row) {
                case 0:
                    return String.valueOf(alpha);
                case 1:
                    // When method is 2 the iteration count is hidden and "N/A" is shown instead.
                    if (method == 2)
                        return "N/A";
                    else
                        return String.valueOf(count);
                case 2:
                    // beta must hold at least two entries, for rows 2 and 3.
                    return String.valueOf(beta[0]);
                case 3:
                    return String.valueOf(beta[1]);
                case 4:
                    return String.valueOf(optimum);
                default:
                    return "N/A";
            }
        }
        return "N/A";
    }
}
