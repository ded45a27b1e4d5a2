/*
 * Holds the outcome of one model run on time-between-failure data: scalar estimates start at -1,
 * while the initial MTBNF and total fault arrays carry an estimate followed by interval bounds.
 * Results appear as a table of seven rows, with interval bounds shown only for those two rows.
 */
package datamodel.result;

import datamodel.input.DataModel;
import datamodel.result.analysis.TimeBetweenFailureAnalysisResult;

public class MusaBasicModelResult extends ModelResult {
    public double estimateMTBNF_CMTBF = -1;
    public double estimateReliablity_ECR = -1;
    public double[] estimateInitialMTBNF_IMTBF = null;
    public boolean hasConfidenceInterval = false;
    public double[] estimateTotatFault = null;
    public double estimateInitialIntensity_IIF = -1;
    public double estimateCurrentIntensity_CIF = -1;
    public double predictedWallClockTimeHrs = -1;

    public MusaBasicModelResult(String name, DataModel inputData) {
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
        return new String[]{"MTBNF (CMTBF)", "Initial MTBNF (IMTBF)",
                "Reliability (ECR)", "Total fault",
                "Initial intensity (IIF)", "Current intensity (CIF)",
                "Predicted Wall Clock Time (hrs)"};
    }

    @Override
    public String getResultValueAt(int row, int col) {
        // col 0 to 2 line up with the Estimate, interval start and interval end headers; rows 0,
        // 2, 4, 5 and 6 show only an estimate and "-" in the bound columns.
        if (col <= 2) {
            switch (row) {
                case 0:
                    if (col == 0) {
                        return String.valueOf(estimateMTBNF_CMTBF);
                    }
                    return "-";
                case 1:
                    if (col == 0) {
                        return String.valueOf(estimateInitialMTBNF_IMTBF[0]);
                    }
                    // Initial MTBNF bounds appear only when hasConfidenceInterval is set, e.g. row
                    // 1, col 2 with the flag unset gives "N/A".
                    if (hasConfidenceInterval)
                        return String.valueOf(estimateInitialMTBNF_IMTBF[col]);
                    return "N/A";
                case 2:
                    if (col == 0) {
                        return String.valueOf(estimateReliablity_ECR);
                    }
                    return "-";
                case 3:
                    // Total fault always reads estimateTotatFault[col], so that array needs three
                    // entries whenever the table shows all columns.
                    return String.valueOf(estimateTotatFault[col]);
                case 4:
                    if (col == 0) {
                        return String.valueOf(estimateInitialIntensity_IIF);
                    }
                    return "-";
                case 5:
                    if (col == 0) {
                        return String.valueOf(estimateCurrentIntensity_CIF);
                    }
                    return "-";
                case 6:
                    if (col == 0) {
                        return String.valueOf(predictedWallClockTimeHrs);
                    }
                    return "-";
                default:
                    return "N/A";
            }
        }
        return "N/A";
    }
}
