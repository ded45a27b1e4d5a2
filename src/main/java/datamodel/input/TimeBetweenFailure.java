package datamodel.input;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class TimeBetweenFailure extends DataModel {
    private ArrayList<Double> timeBetweenFailures = new ArrayList<>();
    private boolean isLastError = true;
    private String fileName;

    // Returns the second non-empty token, or the whole line if it has only one token.
    private String split(String val) {
        String[] tokens = val.split("\\s+");
        String res;
        // found_second is set by the first non-empty token, and the next non-empty token is
        // returned. Example: "3 12.5" gives "12.5", while "12.5" alone has one token and is
        // returned as is.
        boolean found_second = false;
        if (tokens.length > 1) {
            int i = 0;
            while (true) {
                if ((!tokens[i].equals("") && !found_second))
                    found_second = true;
                else if (!tokens[i].equals("") && found_second) {
                    res = tokens[i];
                    break;
                }
                i++;
            }
        } else {
            res = val;
        }
        return res;
    }

    public TimeBetweenFailure(String inputFile) throws Exception {
        type = TIME_BETWEEN_FAILURE;
        fileName = inputFile;
        try (Scanner scanner = new Scanner(new File(inputFile))) {
            time_unit = scanner.nextLine().trim();
            while (scanner.hasNextLine()) {
                String val = scanner.nextLine().trim();
                // A blank line splits into one empty token and comes back as "", which then fails
                // to parse and is reported as a format error.
                val = split(val);
                // "(40.0)" loses its first and last characters to become "40.0"; a parenthesis on
                // any line clears the flag, not only on the last one.
                if (val.contains("(")) {
                    isLastError = false;
                    val = val.substring(1, val.length() - 1);
                }
                timeBetweenFailures.add(Double.valueOf(val));
            }
        } catch (NumberFormatException e) {
            throw new Exception("Incorrect file format!");
        }
    }

    public double[] toDoubleArray() {
        return toDoubleArray(true);
    }

    /**
     * Every value is kept only when errorOnly is set and isLastError is true; otherwise the final
     * value is left out, e.g. four values with the last in parentheses give three. With no rows
     * the shortened size is -1, which throws.
     */
    public double[] toDoubleArray(boolean errorOnly) {
        double[] array;
        if (errorOnly && isLastError)
            array = new double[timeBetweenFailures.size()];
        else
            array = new double[timeBetweenFailures.size() - 1];
        for (int i = 0; i < array.length; i++) {
            array[i] = timeBetweenFailures.get(i);
        }
        return array;
    }

    public double getFailureDiffAt(int i) {
        return timeBetweenFailures.get(i);
    }

    @Override
    public int getLength() {
        return timeBetweenFailures.size();
    }

    public boolean isLastError() {
        return isLastError;
    }

    public void setLastError(boolean lastError) {
        isLastError = lastError;
    }

    @Override
    public void saveToFile() throws IOException {
        try (FileWriter fileWriter = new FileWriter(fileName)) {
            fileWriter.write(time_unit + "\n");
            // All values but the last are written plainly and the last is bracketed when
            // isLastError is false, so reloading restores the same flag. With no rows the lookup
            // at index -1 throws after the time unit is written.
            for (int i = 0; i < getLength() - 1; i++) {
                fileWriter.write(String.valueOf(getFailureDiffAt(i)) + "\n");
            }
            if (isLastError()) {
                fileWriter.write(String.valueOf(getFailureDiffAt(getLength() - 1)) + "\n");
            } else {
                fileWriter.write("(" + String.valueOf(getFailureDiffAt(getLength() - 1)) + ")" + "\n");
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getRowCount() {
        return getLength();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        String r = null;
        // Column 0 shows a one-based row number rather than stored data.
        if (columnIndex == 0) {
            r = Integer.toString(rowIndex + 1);
        } else if (columnIndex == 1) {
            r = String.valueOf(getFailureDiffAt(rowIndex));
        }
        return r;
    }

    @Override
    public String getColumnName(int col) {
        String r = null;
        if (col == 0) {
            r = "Failure count";
        } else if (col == 1) {
            r = "Time Between Failure";
        }
        return r;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != 0;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Only column 1 stores edits and the value must be a numeric String; editing never changes
        // isLastError, which only setLastError does.
        double dVal = Double.valueOf((String) value);
        if (col == 1) {
            timeBetweenFailures.set(row, dVal);
        }
    }
}
