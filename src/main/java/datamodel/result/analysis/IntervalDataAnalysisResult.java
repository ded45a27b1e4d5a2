/*
 * Computes one of four fit measures of a failure count model from the observed counts f_i and the
 * expected counts e_i in result.predictedValues. compute is called once for each chosen analysis
 * type and fills only that type's field. Until their own call, the other fields keep -1, or false
 * for the growth flag. Each getter returns its one stored value whatever row and column it is
 * asked for.
 */
package datamodel.result.analysis;

import datamodel.input.IntervalData;
import datamodel.result.ModelResult;

/**
 * Analyses of a failure count model, from the counts f_i and the expected counts e_i
 * (predictedValues): chi-square, mean error, relative noise and the Laplace trend test.
 */
public class IntervalDataAnalysisResult extends AnalysisResult {
    public double chiSquare = -1;
    public double meanError = -1;
    public double relativeNoise = -1;
    public double laplaceFactor = -1;
    public boolean reliabilityGrowth = false;

    @Override
    public void compute(int type, ModelResult result, double logLikelihood) {
        IntervalData data = (IntervalData) result.inputData;
        double[] e = result.predictedValues;
        int n = e.length;
        double sum = 0;
        double total = 0;
        for (int i = 0; i < n; i++) {
            double f = data.getNumberOfFailuresAt(i);
            // Chi-square term (f - e)²/e: f = 4 with e = 2 adds 2.
            if (type == 1)
                sum += (f - e[i]) * (f - e[i]) / e[i];
            else if (type == 2)
                sum += (e[i] - f) / n;
            else if (type == 3 && i > 0)
                sum += Math.abs(e[i] - e[i - 1]) / e[i - 1];
            else if (type == 4)
                sum += i * f;
            // The total count is summed for every type, but only the trend uses it.
            total += f;
        }
        if (type == 1) {
            chiSquare = sum;
        } else if (type == 2) {
            meanError = sum;
        } else if (type == 3) {
            relativeNoise = sum;
        } else if (type == 4) {
            // Laplace factor: the count-weighted mean interval index, centred on (n-1)/2 and
            // scaled. For f = {1, 2, 3}, sum = 8 and total = 6, giving (8/6 - 1)/√(8/72) = 1.0.
            laplaceFactor = (sum / total - (n - 1) / 2.0) / Math.sqrt((n * n - 1) / (12 * total));
            // Growth at 5% means a factor below -1.96, so the example's 1.0 gives No.
            reliabilityGrowth = laplaceFactor < -1.96;
        }
    }

    @Override
    public String[] getAccuracyRowHeaders() {
        return new String[]{"Chi-square"};
    }

    @Override
    public String[] getBiasRowHeaders() {
        return new String[]{"Mean error"};
    }

    @Override
    public String[] getNoiseRowHeaders() {
        return new String[]{"Relative noise"};
    }

    @Override
    public String[] getTrendRowHeaders() {
        return new String[]{"Laplace factor", "Reliability growth at 5%"};
    }

    @Override
    public String getAccuracyValueAt(int row, int col) {
        return String.valueOf(chiSquare);
    }

    @Override
    public String getBiasValueAt(int row, int col) {
        return String.valueOf(meanError);
    }

    @Override
    public String getNoiseValueAt(int row, int col) {
        return String.valueOf(relativeNoise);
    }

    @Override
    public String getTrendValueAt(int row, int col) {
        return row == 0 ? String.valueOf(laplaceFactor) : yesNo(reliabilityGrowth);
    }
}
