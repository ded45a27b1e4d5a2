/*
 * Holds the outcome of one model run on time-between-failure data as a grid of estimates and
 * interval bounds with four table rows.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class GeoModelResult extends ModelResult {
    public double[][] estimate = null;

    public GeoModelResult(String name, DataModel inputData) {
        super(name, inputData);
        analysisResults = new TimeBetweenFailureAnalysisResult[4];
    }

    @Override

    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate",
                "95% confidence interval - Start", "95% confidence interval - end"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Proportional constant", "Initial hazard rate",
                "Meant-Time-Before-Next-Failure (MTBNF)",
                "Current purification level"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // Reads the grid directly with no range check, so estimate needs four rows, each as wide
        // as the columns requested.
        return String.valueOf(estimate[row][col]);
    }
}
