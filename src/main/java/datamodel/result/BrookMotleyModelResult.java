/*
 * Holds the outcome of one model run on interval data: four public scalar estimates that stay at
 * -1 until assigned, shown as a table with one value column and a row per estimate, in the order
 * given by getResultRowHeaders.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.IntervalDataAnalysisResult;

public class BrookMotleyModelResult extends ModelResult {
    public double totalNumberOfFailures = -1;
    public double propabilityOfDetectingFaults = -1;
    public double propabilityOfCorrectingFaluts = -1;
    public double numberOfIterations = -1;

    public BrookMotleyModelResult(String name, DataModel inputData) {
        super(name, inputData);
        // One slot per analysis type, which ModelResult indexes as type minus one; the element
        // type is the interval-data analysis result.
        analysisResults = new IntervalDataAnalysisResult[4];
    }

    @Override
    public String[] getResultColHeaders() {
        return new String[]{"", "Estimate"};
    }

    @Override
    public String[] getResultRowHeaders() {
        return new String[]{"Total number of failures",
                "Probability of detecting faults",
                "Probability of correcting faults",
                "Number of iterations"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // col 0 lines up with the second header, "Estimate"; any other column or a row past 3
        // shows "N/A".
        if (col == 0) {
            switch (row) {
                case 0:
                    return String.valueOf(totalNumberOfFailures);
                case 1:
                    return String.valueOf(propabilityOfDetectingFaults);
                case 2:
                    return String.valueOf(propabilityOfCorrectingFaluts);
                case 3:
                    return String.valueOf(numberOfIterations);
                default:
                    return "N/A";
            }
        }
        return "N/A";
    }
}
