package dataset;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the framework's DataTable: named columns and rows of values.
 */
public class DataTable {

    final String name;
    private final List<String> columns = new ArrayList<String>();
    private final List<DataRow> rows = new ArrayList<DataRow>();

    public DataTable(String name) {
        this.name = name;
    }

    /** The column type code is kept by the framework only; here every value is held as text. */
    public void addColumn(String column, int type) {
        columns.add(column);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int i) {
        return columns.get(i);
    }

    public DataRow addRow() {
        DataRow row = new DataRow();
        rows.add(row);
        return row;
    }

    public DataRow getRow(int i) {
        return rows.get(i);
    }

    public int getRowCount() {
        return rows.size();
    }
}
