package utils;

/**
 * Estimation shared by the models: a Nelder-Mead search for the parameters that maximise a
 * function (ln L, or minus a sum of squares), the covariance of the estimates from a numeric
 * Hessian of ln L, and 95% confidence intervals by the delta method.
 */
public class Estimator {
    /**
     * iterations is not reset between the two searches, so this cap bounds their sum.
     */
    private static final int MAX_ITERATIONS = 20000;

    /**
     * A function of the parameters: what is maximised, or a quantity derived from the estimates.
     */
    public interface Function {
        double at(double[] p);
    }

    private final Function function;
    public final double[] estimate;
    public final double optimum;
    public int iterations = 0;
    /**
     * Computed on the first interval call and kept for later ones.
     */
    private double[][] covariance = null;

    /**
     * Searches from start, where the function must be finite. Throws when the search hits the
     * iteration limit.
     */
    public Estimator(Function function, double... start) throws Exception {
        this.function = function;
        // A second search from the first one's end guards against a simplex that collapsed early.
        estimate = search(search(start));
        optimum = function.at(estimate);
    }

    /**
     * A quantity derived from the estimates, with its 95% confidence interval by the delta method:
     * {value, lower bound, upper bound}. The bounds are NaN where no covariance can be computed.
     */
    public double[] interval(Function derived) {
        double[][] c = getCovariance();
        double[] gradient = new double[estimate.length];
        for (int j = 0; j < estimate.length; j++)
            gradient[j] = (at(derived, j, step(j), j, 0) - at(derived, j, -step(j), j, 0)) / (2 * step(j));
        double variance = 0;
        for (int j = 0; j < estimate.length; j++)
            for (int k = 0; k < estimate.length; k++)
                variance += gradient[j] * c[j][k] * gradient[k];
        double value = derived.at(estimate);
        // 1.96 is the two-sided 95% normal quantile. A negative variance makes the bounds NaN.
        double halfWidth = 1.96 * Math.sqrt(variance);
        return new double[]{value, value - halfWidth, value + halfWidth};
    }

    /**
     * The interval of parameter j.
     */
    public double[] interval(final int j) {
        return interval(new Function() {
            public double at(double[] p) {
                return p[j];
            }
        });
    }

    private double step(int j) {
        // The step is 1e-4 of the parameter, e.g. 0.005 at 50, with a floor for a parameter of 0.
        return 1e-4 * Math.max(Math.abs(estimate[j]), 1e-10);
    }

    // g at the estimates with parameter j moved by sj and parameter k by sk
    private double at(Function g, int j, double sj, int k, double sk) {
        double[] p = estimate.clone();
        p[j] += sj;
        // When j == k the parameter moves by sj + sk, so the Hessian diagonal is a second
        // difference with step 2h.
        p[k] += sk;
        return g.at(p);
    }

    /**
     * The inverse of minus the Hessian of the maximised function at the estimates, by central
     * differences and Gauss-Jordan elimination.
     */
    private double[][] getCovariance() {
        if (covariance == null) {
            int n = estimate.length;
            double[][] a = new double[n][2 * n];
            for (int j = 0; j < n; j++) {
                a[j][n + j] = 1;
                for (int k = 0; k < n; k++) {
                    double hj = step(j), hk = step(k);
                    // Minus the Hessian, so at a maximum this matrix is positive definite.
                    a[j][k] = -(at(function, j, hj, k, hk) - at(function, j, hj, k, -hk)
                            - at(function, j, -hj, k, hk) + at(function, j, -hj, k, -hk)) / (4 * hj * hk);
                }
            }
            for (int j = 0; j < n; j++) {
                // Partial pivoting. A zero pivot leaves infinities or NaN in the covariance.
                int pivot = j;
                for (int i = j + 1; i < n; i++)
                    if (Math.abs(a[i][j]) > Math.abs(a[pivot][j]))
                        pivot = i;
                double[] row = a[pivot]; a[pivot] = a[j]; a[j] = row;
                // Right to left, so a[j][j], the divisor, is changed last.
                for (int k = 2 * n - 1; k >= j; k--)
                    a[j][k] /= a[j][j];
                for (int i = 0; i < n; i++)
                    if (i != j)
                        for (int k = 2 * n - 1; k >= j; k--)
                            a[i][k] -= a[i][j] * a[j][k];
            }
            covariance = new double[n][n];
            for (int j = 0; j < n; j++)
                System.arraycopy(a[j], n, covariance[j], 0, n);
        }
        return covariance;
    }

    // Minus the function, with NaN (a point outside the parameters' range) as +infinity.
    private double cost(double[] p) {
        double value = -function.at(p);
        // A NaN counts as worse than any point, so the simplex moves back into the range.
        return Double.isNaN(value) ? Double.POSITIVE_INFINITY : value;
    }

    private double[] search(double[] start) throws Exception {
        int n = start.length;
        double[][] x = new double[n + 1][];
        double[] f = new double[n + 1];
        for (int i = 0; i <= n; i++) {
            x[i] = start.clone();
            if (i > 0)
                x[i][i - 1] += start[i - 1] == 0 ? 0.00025 : 0.05 * start[i - 1];
            f[i] = cost(x[i]);
        }
        while (true) {
            // order the vertices from best to worst
            for (int i = 1; i <= n; i++)
                for (int j = i; j > 0 && f[j] < f[j - 1]; j--) {
                    double[] tx = x[j]; x[j] = x[j - 1]; x[j - 1] = tx;
                    double tf = f[j]; f[j] = f[j - 1]; f[j - 1] = tf;
                }
            if (converged(x, f))
                return x[0];
            // The check comes after the convergence test, so a simplex that has converged is
            // returned even at the limit.
            if (++iterations > MAX_ITERATIONS)
                throw new Exception("The estimates do not converge!");
            double[] centroid = new double[n];
            for (int i = 0; i < n; i++)
                for (int j = 0; j < n; j++)
                    centroid[j] += x[i][j] / n;
            // t = -1 mirrors the worst vertex through the centroid.
            double[] reflected = toward(centroid, x[n], -1);
            double fr = cost(reflected);
            if (fr < f[0]) {
                double[] expanded = toward(centroid, x[n], -2);
                double fe = cost(expanded);
                x[n] = fe < fr ? expanded : reflected;
                f[n] = Math.min(fe, fr);
            } else if (fr < f[n - 1]) {
                x[n] = reflected;
                f[n] = fr;
            } else {
                // Contract outside when the reflected point beats the worst vertex, inside
                // otherwise.
                double[] contracted = toward(centroid, fr < f[n] ? reflected : x[n], 0.5);
                double fc = cost(contracted);
                if (fc < Math.min(fr, f[n])) {
                    x[n] = contracted;
                    f[n] = fc;
                } else {
                    // Shrink every vertex halfway toward the best one.
                    for (int i = 1; i <= n; i++) {
                        x[i] = toward(x[0], x[i], 0.5);
                        f[i] = cost(x[i]);
                    }
                }
            }
        }
    }

    // from + t (to - from)
    private static double[] toward(double[] from, double[] to, double t) {
        double[] point = new double[from.length];
        for (int j = 0; j < from.length; j++)
            point[j] = from[j] + t * (to[j] - from[j]);
        return point;
    }

    private static boolean converged(double[][] x, double[] f) {
        int n = f.length - 1;
        // An infinite best value never converges. Values must agree to 1e-12 relative, and each
        // coordinate to 1e-9 of the best vertex, so a best coordinate of exactly 0 needs exact
        // equality.
        if (Double.isInfinite(f[0]) || Math.abs(f[n] - f[0]) > 1e-12 * (1 + Math.abs(f[0])))
            return false;
        for (int i = 1; i <= n; i++)
            for (int j = 0; j < n; j++)
                if (Math.abs(x[i][j] - x[0][j]) > 1e-9 * Math.abs(x[0][j]))
                    return false;
        return true;
    }
}
