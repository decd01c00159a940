package dataset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the framework's DataSet: named tables handed to and returned by a service.
 */
public class DataSet {

    private final Map<String, DataTable> tables = new LinkedHashMap<String, DataTable>();

    public void addTable(DataTable table) {
        tables.put(table.name, table);
    }

    public DataTable getTable(String name) {
        return tables.get(name);
    }
}
