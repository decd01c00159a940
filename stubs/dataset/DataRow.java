package dataset;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the framework's DataRow: one value per column, null where a column holds none.
 */
public class DataRow {

    private final Map<String, String> values = new HashMap<String, String>();

    public String getString(String column) {
        return values.get(column);
    }

    public Long getLong(String column) {
        String value = values.get(column);
        return value == null ? null : Long.valueOf(value);
    }

    public void setString(String column, String value) {
        values.put(column, value);
    }
}
