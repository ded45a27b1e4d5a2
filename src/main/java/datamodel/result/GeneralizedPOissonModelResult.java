/*
 * Holds the outcome of one model run on interval data: stat carries an estimate and two interval
 * bounds per row, method decides whether the bounds are shown, and count fills the last table row.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.IntervalDataAnalysisResult;

public class GeneralizedPOissonModelResult extends ModelResult {
    public double method = -1;
    public double[][] stat = null;
    public double count = -1;

    public GeneralizedPOissonModelResult(String name, DataModel inputData) {
        super(name, inputData);

        analysisResults = new IntervalDataAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate",
                "95% confidence interval - Start", "95% confidence interval - end"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Proportionality constant", "Total number of faults",
                "Total number of faults remaining", "alpha"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // col 0 to 2 line up with the Estimate, interval start and interval end headers. Rows 0
        // and 1 show bounds only when method is 1, e.g. method 2, row 1, col 2 gives "-"; row 2
        // shows only stat[2][0] and row 3 only count. stat must be assigned before display.
        if (col <= 2) {
            if (row == 0 || row == 1) {
                if (col == 0) {
                    return String.valueOf(stat[row][0]);
                }
                if (method == 1)
                    return String.valueOf(stat[row][col]);
                return "-";
            } else if (row == 2) {
                if (col == 0) {
                    return String.valueOf(stat[2][0]);
                }
                return "-";
            } else if (row == 3) {
                if (col == 0) {
                    return String.valueOf(count);
                }
                return "-";
            }
        }

        return "N/A";
    }
}
