/*
 * Abstract Swing table model for loaded failure data: each subclass sets type to one of the two
 * constants and sets time_unit, and supplies its row count and a way to save.
 */
package datamodel.input;

import java.io.IOException;

import javax.swing.table.AbstractTableModel;

public abstract class DataModel extends AbstractTableModel {
    public final static int TIME_BETWEEN_FAILURE = 0;
    public final static int INTERVAL_DATA = 1;
    protected int type;
    protected String time_unit;

    public abstract int getLength();

    public int getType() {
        return type;
    }

    public abstract void saveToFile() throws IOException;
    
    public String get_time_unit() {
        return time_unit;
    }
}
