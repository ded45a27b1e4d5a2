/*
 * Holds the outcome of one model run on time-between-failure data: six estimates in the order of
 * the row headers, with one value column.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class JelinskiMorandaModelResult extends ModelResult {
    public double[] estimate = null;

    public JelinskiMorandaModelResult(String name, DataModel inputData) {
        super(name, inputData);
        analysisResults = new TimeBetweenFailureAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Proportionality constant", "Initial hazard rate",
                "Current hazard rate", "Total number of faults",
                "Total number of faults remaining", "MTBNF"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // Only col 0, the Estimate column, reads the array; estimate needs six entries before
        // display.
        if (col == 0) {
            return String.valueOf(estimate[row]);
        }
        return "N/A";
    }
}
