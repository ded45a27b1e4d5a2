/*
 * Holds the outcome of one model run on interval data: stat gives an estimate and two interval
 * bounds for each of two rows, and method decides whether the bounds are shown.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.IntervalDataAnalysisResult;

public class NonHomogeneousIntervalModelResult extends ModelResult {
    public double[][] stat = null;
    public double method = -1;

    public NonHomogeneousIntervalModelResult(String name, DataModel inputData) {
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
        return new String[]{"Proportionality constant", "Total number of faults"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // col 0 always shows stat[row][0]; col 1 and 2 show bounds only when method is 1, else
        // "-". Rows past 1 and columns past 2 show "N/A".
        if (col <= 2) {
            if (row == 0 || row == 1) {
                if (col == 0) {
                    return String.valueOf(stat[row][0]);
                }
                if (method == 1)
                    return String.valueOf(stat[row][col]);
                return "-";
            }
        }
        return "N/A";
    }
}
