/*
 * Holds the outcome of one model run on time-between-failure data: two beta values and current and
 * initial intensities, shown in one value column with four rows.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class MusaLogarithmicModelResult extends ModelResult {
    public double[] beta = null;
    public double currentIntesity_CIF = -1;
    public double initialIntesity_IFF = -1;

    public MusaLogarithmicModelResult(String name, DataModel inputData) {
        super(name, inputData);
        analysisResults = new TimeBetweenFailureAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Beta 0", "Beta 1",
                "Current intensity (CIF)", "Initial intensity (IIF)"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // Only col 0 has values; beta needs two entries, and row 2 is the current intensity, row 3
        // the initial one.
        if (col == 0) {
            switch (row) {
                case 0:
                    return String.valueOf(beta[0]);
                case 1:
                    return String.valueOf(beta[1]);
                case 2:
                    return String.valueOf(currentIntesity_CIF);
                case 3:
                    return String.valueOf(initialIntesity_IFF);
                default:
                    return "N/A";
            }
        }
        return "N/A";
    }
}
