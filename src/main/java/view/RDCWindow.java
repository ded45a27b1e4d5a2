/*
 * Shows a modal dialog that runs a sequential certification test on the loaded failure data and
 * plots the result as a reliability demonstration chart. The constructor builds the content pane.
 * Its chart panel reads the data length and runs the first evaluation. The four parameter fields
 * (discrimination ratio, customer risk, developer risk and failure intensity objective) and the
 * re-calculate button all rerun that same evaluation. Each run clears and refills three shared
 * series: the data points up to where a decision was reached, plus two straight boundary lines,
 * one for accept and one for reject. The parameter fields must exist before the chart panel is
 * built, because the first evaluation reads them.
 */
package view;

import datamodel.input.DataModel;
import datamodel.input.IntervalData;
import datamodel.input.TimeBetweenFailure;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

public class RDCWindow extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Number of data entries, read from the data model once when the chart panel is built. It is
	 * the loop bound and gives the default last plotted index.
	 */
	int ns = 0;
	/**
	 * Series for the accept boundary, reject boundary and plotted failures. They are created once
	 * and cleared by every evaluation, so the chart keeps redrawing from the same objects.
	 */
	XYSeries xyseriesAccept = null;
	XYSeries xyseriesReject = null;
	XYSeries xyseriesData = null;

	private JPanel jContentPane = null;
	private Frame owner = null;
	private JLabel jLabel_1 = null;
	private JLabel jLabel_2 = null;
	private JLabel jLabel_3 = null;
	private JTextField jTextField_Discrimination = null;
	private JTextField jTextField_CustomerRisk = null;
	private JTextField jTextField_DevpRisk = null;
	private JLabel jLabel_4 = null;
	private JTextField jTextField_FIO = null;
	private JLabel jLabel_FIO = null;
	private JPanel jPanel_Chart = null;
	private JFreeChart jFreeChart = null;
	private ChartPanel jChartPanel = null;
	/**
	 * Last parsed parameter values. Each evaluation overwrites all four before using them.
	 */
	private double devpRisk = 0.0;
	private double customerRisk = 0.0;
	private double discrimination = 0.0;
	private double fio = 0.0;
	private DataModel dataModel;
	private JButton recalculateButton;

	/**
	 * @param owner
	 */
	public RDCWindow(Frame owner, DataModel dataModel) {
		super(owner);
		this.dataModel = dataModel;
		this.owner = owner;
		// Application modal, so showing this dialog blocks input to the other windows until it is
		// closed.
		this.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setBounds(new Rectangle(300, 300, 700, 400));
		this.setTitle("Reliability Demo Chart");
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_FIO = new JLabel();
			jLabel_FIO.setBounds(new java.awt.Rectangle(391, 218, 200, 16));
			// The unit text is fixed and does not depend on which kind of data model was loaded.
			String units = "second";
			jLabel_FIO.setText("failures per " + units);
			jLabel_4 = new JLabel();
			jLabel_4.setBounds(new java.awt.Rectangle(391, 182, 250, 16));
			jLabel_4.setText("Failure Intensity Objective (FIO) :");
			jLabel_3 = new JLabel();
			jLabel_3.setBounds(new java.awt.Rectangle(391, 146, 200, 16));
			jLabel_3.setText("Developer risk (\u03B1) : ");
			jLabel_2 = new JLabel();
			jLabel_2.setBounds(new java.awt.Rectangle(391, 110, 200, 16));
			jLabel_2.setText("Customer risk (\u03B2) : ");
			jLabel_1 = new JLabel();
			jLabel_1.setText("Discrimination ratio (\u03B3) :");
			jLabel_1.setBounds(new java.awt.Rectangle(391, 75, 200, 16));
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_1, null);
			jContentPane.add(jLabel_2, null);
			jContentPane.add(jLabel_3, null);
			// Text fields are added before the chart panel because building the chart runs the
			// first evaluation, which parses their text. If the chart came first, the fields would
			// still be null and that first run would end in the error message.
			jContentPane.add(getJTextField_Discrimination(), null);
			jContentPane.add(getJTextField_CustomerRisk(), null);
			jContentPane.add(getJTextField_DevpRisk(), null);
			jContentPane.add(jLabel_4, null);
			jContentPane.add(getJTextField_FIO(), null);
			jContentPane.add(jLabel_FIO, null);
			jContentPane.add(getJPanel_Chart(), null);
			jContentPane.add(getRecalculateButton(), null);
		}
		return jContentPane;
	}

	/**
	 * Lazily creates the button. Pressing it reruns the evaluation with the current text of the
	 * fields.
	 */
	public JButton getRecalculateButton() {
		if (recalculateButton == null) {
			recalculateButton = new JButton("Re-calculate");
			recalculateButton.setBounds(450, 260, 130, 25);
			recalculateButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doAddOrUpdateData();
				}
			});
		}
		return recalculateButton;
	}

	/**
	 * This method initializes jTextField_Discrimination
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_Discrimination() {
		if (jTextField_Discrimination == null) {
			jTextField_Discrimination = new JTextField();
			jTextField_Discrimination.setBounds(new java.awt.Rectangle(600, 75,
					40, 16));
			// The defaults γ=2, β=0.1, α=0.1 and FIO=1 give the threshold values traced in the
			// evaluation.
			jTextField_Discrimination.setText("2");
			// Pressing Enter in any parameter field reruns the evaluation, the same as the button
			// does.
			jTextField_Discrimination.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doAddOrUpdateData();
				}
			});
		}
		return jTextField_Discrimination;
	}

	/**
	 * This method initializes jTextField_CustomerRisk
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_CustomerRisk() {
		if (jTextField_CustomerRisk == null) {
			jTextField_CustomerRisk = new JTextField();
			jTextField_CustomerRisk.setBounds(new java.awt.Rectangle(600, 110,
					40, 16));
			jTextField_CustomerRisk.setText("0.1");
			jTextField_CustomerRisk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doAddOrUpdateData();
				}
			});
		}
		return jTextField_CustomerRisk;
	}

	/**
	 * This method initializes jTextField_DevpRisk
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_DevpRisk() {
		if (jTextField_DevpRisk == null) {
			jTextField_DevpRisk = new JTextField();
			jTextField_DevpRisk.setBounds(new java.awt.Rectangle(600, 146, 40,
					16));
			jTextField_DevpRisk.setText("0.1");
			jTextField_DevpRisk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doAddOrUpdateData();
				}
			});
		}
		return jTextField_DevpRisk;
	}

	/**
	 * This method initializes jTextField_FIO
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_FIO() {
		if (jTextField_FIO == null) {
			jTextField_FIO = new JTextField();
			jTextField_FIO.setBounds(new java.awt.Rectangle(600, 218, 40, 16));
			jTextField_FIO.setText("1");
			jTextField_FIO.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doAddOrUpdateData();
				}
			});
		}
		return jTextField_FIO;
	}

	/**
	 * This method initializes jPanel_Chart
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Chart() {
		if (jPanel_Chart == null) {
			jPanel_Chart = new JPanel();
			jPanel_Chart.setLayout(new GridBagLayout());
			jPanel_Chart.setBounds(new java.awt.Rectangle(15, 9, 360, 344));
			XYSeriesCollection xyseriescollection = new XYSeriesCollection();
			xyseriesData = new XYSeries("Failure Data");
			xyseriesAccept = new XYSeries("Accept");
			xyseriesReject = new XYSeries("Reject");
			// ns must be set before the first evaluation. It is not refreshed afterwards, so every
			// recalculation uses this length.
			ns = dataModel.getLength();
			// Runs before the series join the collection, so the chart opens with whatever this
			// first run produced.
			doAddOrUpdateData();
			// The order of addition fixes the series indices (0 accept, 1 reject, 2 data), and the
			// renderer settings below rely on them.
			xyseriescollection.addSeries(xyseriesAccept);
			xyseriescollection.addSeries(xyseriesReject);
			xyseriescollection.addSeries(xyseriesData);
			jFreeChart = ChartFactory.createXYLineChart("", // title
					"Normalized Measure (MTTFs)", // X name
					"Failure Number", // Y name
					xyseriescollection, // data set
					PlotOrientation.VERTICAL, // orientation
					true, // exist legend
					true, // show tooltips
					false); // URLs
			TextTitle textTitle = new TextTitle();
			textTitle.setText("");
			jFreeChart.setTitle(textTitle);
			XYPlot xyplot = (XYPlot) jFreeChart.getPlot();
			xyplot.setBackgroundPaint(Color.lightGray);
			xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
			xyplot.setDomainGridlinePaint(Color.black);
			xyplot.setRangeGridlinePaint(Color.black);
			XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot
					.getRenderer();
			xylineandshaperenderer.setBaseShapesVisible(true);
			xylineandshaperenderer.setBaseShapesFilled(true);
			NumberAxis numberaxis = (NumberAxis) xyplot.getRangeAxis();
			// Integer tick units on the vertical axis, since it counts failures.
			numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			// Data is drawn as markers only and the two boundaries as lines only. Colours are
			// green for accept, red for reject and blue for data.
			xylineandshaperenderer.setSeriesLinesVisible(2, false);
			xylineandshaperenderer.setSeriesShapesVisible(0, false);
			xylineandshaperenderer.setSeriesShapesVisible(1, false);
			xylineandshaperenderer.setSeriesPaint(0, new Color(0, 255, 0));
			xylineandshaperenderer.setSeriesPaint(1, new Color(255, 0, 0));
			xylineandshaperenderer.setSeriesPaint(2, new Color(0, 0, 255));
			xyplot.setRenderer(xylineandshaperenderer);
			jChartPanel = new ChartPanel(jFreeChart);
			jChartPanel.setBorder(BorderFactory.createEtchedBorder(
					EtchedBorder.LOWERED));
			jChartPanel.setPreferredSize(new Dimension(330, 330));
			jPanel_Chart.add(jChartPanel);
			jPanel_Chart.validate();
		}
		return jPanel_Chart;
	}

	/**
	 * Parses the four parameters and walks the data from the first entry until its scaled value
	 * crosses the accept or reject threshold for that failure number. It then reports the outcome
	 * in a message box and refills the series. Any exception, such as text that is not a number,
	 * shows the error message instead. A parse failure leaves all three series empty, because they
	 * are cleared before parsing.
	 */
	private void doAddOrUpdateData() {
		try {
			xyseriesData.clear();
			xyseriesAccept.clear();
			xyseriesReject.clear();
			double data; // data value
			// If no threshold is crossed, every entry up to ns-1 is plotted. With ns of zero this
			// is -1, so nothing is plotted and the no-decision message appears.
			int terminatedPoint = ns - 1;
			devpRisk = Double.parseDouble(jTextField_DevpRisk.getText());
			customerRisk = Double.parseDouble(jTextField_CustomerRisk.getText());
			discrimination = Double.parseDouble(jTextField_Discrimination
					.getText());
			fio = Double.parseDouble(jTextField_FIO.getText());
			// These are ln(β/(1−α)) and ln((1−β)/α). With the defaults both have magnitude ≈2.197,
			// the first negative and the second positive.
			double acceptIntercept = Math.log(customerRisk / (1.0 - devpRisk));
			double rejectIntercept = Math.log((1.0 - customerRisk) / devpRisk);
			// Stays 0 when the loop ends without crossing either threshold.
			int flagDecided = 0;
			for (int i = 0; i < ns; i++) {
				// Any model that is not time-between-failure data is cast to interval data and
				// supplies failure counts.
				if (dataModel instanceof TimeBetweenFailure)
					data = ((TimeBetweenFailure) dataModel).getFailureDiffAt(i);
				else
					data = ((IntervalData) dataModel).getNumberOfFailuresAt(i);

				// With the defaults, this threshold is 2.197 + 0.693·(i+1). At i=0 it is ≈
				// 2.890. The value is scaled by fio and compared against the failure number i+1.
				if (data * fio > acceptIntercept
						/ (1.0 - discrimination)
						- Math.log(discrimination) / (1.0 - discrimination)
						* (i + 1)) {
					JOptionPane
							.showMessageDialog(
									null,
									"The software is accepted under current scenario. See the chart for details",
									"Certification Test", JOptionPane.INFORMATION_MESSAGE);
					// The stopping index limits the plotted data below, so the chart shows
					// failures up to and including the one that decided the test.
					terminatedPoint = i;
					flagDecided = 1;
					break;
				}
				// With the defaults, this threshold is -2.197 + 0.693·(i+1), which is ≈ -1.504 at
				// i=0.
				if (data * fio < rejectIntercept
						/ (1.0 - discrimination)
						- Math.log(discrimination) / (1.0 - discrimination)
						* (i + 1)) {
					JOptionPane
							.showMessageDialog(
									null,
									"The software is rejected under current scenario. See the chart for details",
									"Certification Test", JOptionPane.INFORMATION_MESSAGE);
					terminatedPoint = i;
					flagDecided = 1;
					break;
				}

			}
			// Reached when every entry fell between the two thresholds, or when there was no data.
			if (flagDecided == 0) {
				JOptionPane.showMessageDialog(null,
						"An error occurred, please change your parameters!",
						"Certification Test", JOptionPane.INFORMATION_MESSAGE);
			}
			// Re-reads the same values as the decision loop. Each point is (scaled value, failure
			// number).
			for (int i = 0; i <= terminatedPoint; i++) {
				if (dataModel instanceof TimeBetweenFailure)
					data = ((TimeBetweenFailure) dataModel).getFailureDiffAt(i);
				else
					data = ((IntervalData) dataModel).getNumberOfFailuresAt(i);
				xyseriesData.addOrUpdate(data * fio, i + 1);
			}
			// The accept line runs from (acceptIntercept/(1−γ), 0) to its threshold at failure
			// number t+5, where t is the stopping index. With the defaults and t=0 that is from
			// (2.197, 0) to (5.663, 5).
			xyseriesAccept.addOrUpdate(acceptIntercept / (1.0 - discrimination),
					0.0);
			xyseriesAccept
					.addOrUpdate(acceptIntercept
							/ (1.0 - discrimination)
							- Math.log(discrimination) / (1.0 - discrimination)
							* (terminatedPoint + 5), terminatedPoint + 5);
			// The reject line starts on the vertical axis at failure number rejectIntercept/ln γ,
			// ≈3.17 with the defaults. It ends at its threshold for t+5, ≈1.27 at failure number 5
			// when t=0.
			xyseriesReject.addOrUpdate(0.0, rejectIntercept
					/ Math.log(discrimination));
			xyseriesReject
					.addOrUpdate(rejectIntercept
							/ (1.0 - discrimination)
							- Math.log(discrimination) / (1.0 - discrimination)
							* (terminatedPoint + 5), terminatedPoint + 5);
		} catch (Exception ex) {
			// Uses the same text as the no-decision message above.
			JOptionPane
			.showMessageDialog(
					null,
					"An error occurred, please change your parameters!",
					"Certification Test", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
