/*
 * Loads interval failure data from a text file whose first line is a time unit and whose later
 * lines each hold a failure count, a fixed test length and a variable test length, optionally
 * after a row index. The three values go into parallel lists that back a four-column editable
 * Swing table, feed the derived arrays, and are written back to the same file by saveToFile.
 * Cumulative failure counts are cached in mdat and cleared when a count is edited; fdat is built
 * once from the row count.
 */
package datamodel.input;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class IntervalData extends DataModel {
    private ArrayList<Double> numberOfFailures = new ArrayList<>();
    private ArrayList<Double> testingLengths = new ArrayList<>();
    private ArrayList<Double> variableLengths = new ArrayList<>();
    private String fileName;
    private double[] mdat = null;
    private double[] fdat = null;

    // With four columns the first one is a row index and is skipped.
    private String[] split(String val) throws Exception {
        String[] tokens = val.split("\\s+");

        ArrayList<String> res = new ArrayList<>();
        // Empty tokens are dropped so that only real values are counted when choosing between the
        // three- and four-column layouts.
        for (String token : tokens)
            if (!token.equals("")) res.add(token);

        String[] ret = new String[3];
        // Example: "2 4 1.0 3.5" has four tokens, so the leading 2 is dropped and ret holds 4, 1.0
        // and 3.5.
        if (res.size() == 4) {
            ret[0] = res.get(1);
            ret[1] = res.get(2);
            ret[2] = res.get(3);
        } else if (res.size() == 3) {
            ret[0] = res.get(0);
            ret[1] = res.get(1);
            ret[2] = res.get(2);
        } else if (res.size() > 4 || res.size() < 3) {
            throw new Exception("Incorrect file format!");
        }

        return ret;
    }

    public IntervalData(String inputFile) throws Exception {
        type = INTERVAL_DATA;
        fileName = inputFile;
        // The first line must exist (Scanner.nextLine throws on an empty file) and is taken whole
        // as the time unit. Each later line adds one entry to all three lists together, keeping
        // them the same length; a value that is not a number throws NumberFormatException out of
        // the constructor.
        try (Scanner scanner = new Scanner(new File(inputFile))) {
            time_unit = scanner.nextLine().trim();
            while (scanner.hasNextLine()) {
                String[] tokens = split(scanner.nextLine().trim());
                numberOfFailures.add(Double.valueOf(tokens[0]));
                if (tokens.length == 2) {
                    testingLengths.add(1.0);
                    variableLengths.add(Double.valueOf(tokens[1]));
                } else {
                    testingLengths.add(Double.valueOf(tokens[1]));
                    variableLengths.add(Double.valueOf(tokens[2]));
                }
            }
        }
    }

    public double getNumberOfFailuresAt(int i) {
        return numberOfFailures.get(i);
    }

    public double getTestingLengthAt(int i) {
        return testingLengths.get(i);
    }

    public double getVariableLength(int i) {
        return variableLengths.get(i);
    }

    /**
     * Copies into a new array, so a caller may change the result without touching the stored
     * counts.
     */
    public double[] intervalFaultsAsDouble() {
        double[] array = new double[numberOfFailures.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = numberOfFailures.get(i);
        }
        return array;
    }

    public double[] fixedLengthIntervals() {
        double[] array = new double[testingLengths.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = testingLengths.get(i);
        }
        return array;
    }

    /**
     * Lazily builds one 1.0 per row and caches it; the same array is returned on each call, so a
     * caller's writes to it persist.
     */
    public double[] getFDAT() {
        if (fdat == null) {
            fdat = new double[numberOfFailures.size()];
            for (int i = 0; i < numberOfFailures.size(); i++) fdat[i] = 1.0;
        }
        return fdat;
    }

    /**
     * Running total of the fixed test lengths, recomputed on every call: lengths 1, 2, 1 give 1,
     * 3, 4. Index 0 is set unconditionally, so at least one row is needed.
     */
    public double[] getCumulativeLDAT() {
        double[] culmulativeLDAT = new double[getLength()];
        culmulativeLDAT[0] = getTestingLengthAt(0);
        for (int i = 1; i < culmulativeLDAT.length; i++)
            culmulativeLDAT[i] = culmulativeLDAT[i - 1] + getTestingLengthAt(i);

        return culmulativeLDAT;
    }

    /**
     * Cumulative failure counts, computed once and cached, e.g. 1, 0, 2 give 1, 1, 3.
     */
    public double[] getMDAT() {

        if (mdat == null) {
            mdat = new double[numberOfFailures.size()];
            for (int i = 0; i < numberOfFailures.size(); i++) {
                mdat[i] = 0.0;
                // Each entry re-sums all counts up to i, so filling the cache takes time quadratic
                // in the row count.
                for (int j = 0; j <= i; j++) {
                    mdat[i] += getNumberOfFailuresAt(j);
                }
            }
        }
        return mdat;
    }

    @Override
    public int getLength() {
        return numberOfFailures.size();
    }

    @Override
    public void saveToFile() throws IOException {
        // Overwrites the file the data was loaded from, always in three-column form without an
        // index, e.g. "2.0 1.0 3.5", which the constructor reads back unchanged.
        try (FileWriter fileWriter = new FileWriter(fileName)) {
            fileWriter.write(time_unit + "\n");
            for (int i = 0; i < getLength(); i++) {
                fileWriter.write("" + getNumberOfFailuresAt(i) + " " + getTestingLengthAt(i) + " " + getVariableLength(i) + "\n");
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getRowCount() {
        return getLength();
    }

    @Override
    public Object getValueAt(int row, int columnIndex) {
        // Column 0 is a one-based row number derived from the row index, not stored data; a column
        // outside 0 to 3 yields null.
        String r = null;
        if (columnIndex == 0) {
            r = Integer.toString(row + 1);
        } else if (columnIndex == 1) {
            r = String.valueOf(getNumberOfFailuresAt(row));
        } else if (columnIndex == 2) {
            r = String.valueOf(getTestingLengthAt(row));
        } else if (columnIndex == 3) {
            r = String.valueOf(getVariableLength(row));
        }
        return r;
    }

    @Override
    public String getColumnName(int col) {
        String r = null;
        if (col == 0) {
            r = "";
        } else if (col == 1) {
            r = "Failure counts";
        } else if (col == 2) {
            r = "Fixed Test Length";
        } else if (col == 3) {
            r = "variable Test Length";
        }
        return r;
    }

    @Override
    public boolean isCellEditable(int row, int columnIndex) {
        // Only the row-number column is read-only.
        return columnIndex != 0;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // The edited value must be a numeric String; anything else throws before any list is
        // changed.
        double dVal = Double.valueOf((String) value);
        if (col == 1) {
            numberOfFailures.set(row, dVal);
            // Clearing the cache makes the next getMDAT rebuild cumulative counts from the edited
            // value; the other two columns feed no cache, since getCumulativeLDAT recomputes on
            // each call.
            mdat = null;
        } else if (col == 2) {
            testingLengths.set(row, dVal);
        } else if (col == 3) {
            variableLengths.set(row, dVal);
        }
    }
}
