/*
 * Fits the exponential execution-time mean value a(1 - e^(-bt)) inherited from its parent window,
 * then turns the fitted a and b into the Musa basic figures: current and initial intensity and
 * time between failures, reliability over a mission, total faults and the time still needed to
 * reach an intensity objective. Both text fields are read before any fitting, so a field that is
 * not a number stops the run before the estimator is built.
 */
package view.modelspecific.detailinput;

import datamodel.result.ModelResult;
import datamodel.result.MusaBasicModelResult;

import javax.swing.JTextField;

import utils.Estimator;

/**
 * Musa basic execution time model: the execution time NHPP with ν0 = a total failures and
 * λ0 = ab initial failure intensity, against a failure intensity objective and a mission time.
 */
public class MusaBasicDetailWindow extends NonHomogeneousExecTimeDetailWindow {

	private static final long serialVersionUID = 1L;

	JTextField intensityObjective = addField("Failure intensity objective", "");
	JTextField missionTime = addField("Mission time", "");

	public MusaBasicDetailWindow() {
		super("Musa basic");
	}

	protected ModelResult estimate() throws Exception {
		double objective = parse(intensityObjective, "Failure intensity objective");
		double mission = parse(missionTime, "Mission time");
		int n = x.length;
		Estimator estimator = fit(startingValues());
		double[] p = estimator.estimate;
		// Intensity at the last failure time, a·b·e^(-b·t[n]); every later figure here builds on
		// it.
		double current = intensity(p, t[n]);
		MusaBasicModelResult result = new MusaBasicModelResult("Musa basic", dataModel);
		result.estimateMTBNF_CMTBF = 1 / current;
		// The interval is taken on 1/(a·b), the reciprocal of the intensity at time zero, so it
		// moves with both parameters together.
		result.estimateInitialMTBNF_IMTBF = estimator.interval(new Estimator.Function() {
			public double at(double[] p) {
				return 1 / (p[0] * p[1]);
			}
		});
		result.hasConfidenceInterval = !Double.isNaN(result.estimateInitialMTBNF_IMTBF[1]);
		// Reliability over the mission is e^(-λ·mission); with λ = 0.05 and a mission of 10 it is
		// e^(-0.5) ≈ 0.607.
		result.estimateReliablity_ECR = Math.exp(-current * mission);
		result.estimateTotatFault = estimator.interval(0);
		result.estimateInitialIntensity_IIF = p[0] * p[1];
		result.estimateCurrentIntensity_CIF = current;
		// Intensity a·b·e^(-bτ) falls from current to objective after ln(current/objective)/b more
		// time units; current 0.05, objective 0.01 and b = 0.002 give ln 5/0.002 ≈ 805, and an
		// objective already met gives 0.
		double time = current > objective ? Math.log(current / objective) / p[1] : 0;
		String unit = dataModel.get_time_unit();
		// Converts to hours: seconds divide by 3600, minutes by 60, and any other unit is left as
		// it is.
		if (unit.startsWith("second"))
			time /= 3600;
		else if (unit.startsWith("minute"))
			time /= 60;
		result.predictedWallClockTimeHrs = time;
		return predict(result, p);
	}
}
