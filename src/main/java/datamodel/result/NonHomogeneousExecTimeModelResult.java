/*
 * Holds the outcome of one model run on time-between-failure data: a proportionality constant and
 * a total fault count, both -1 until assigned, shown in one value column.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class NonHomogeneousExecTimeModelResult extends ModelResult {
    public double proportionalityConstant = -1;
    public double totalNumberOfFaults = -1;

    public NonHomogeneousExecTimeModelResult(String name, DataModel inputData) {
        super(name, inputData);
        analysisResults = new TimeBetweenFailureAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Proportionality constant", "Total number of faults"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // Only col 0 has values; any other column or row shows "N/A".
        if (col == 0) {
            switch (row) {
                case 0:
                    return String.valueOf(proportionalityConstant);
                case 1:
                    return String.valueOf(totalNumberOfFaults);
                default:
                    return "N/A";
            }
        }
        return "N/A";
    }
}
