/*
 * Checks the database metadata a connection reports against what queries return: the tables of
 * each schema, the column definitions and primary key of Customers, and the one procedure with its
 * input parameters. One stub process is started before all tests and closed after them. Each test
 * opens its own connection to it, so the tests share the stub's data but no connection.
 */
package GalveRen;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Database metadata from the catalog and the column definitions, through DriverManager.
 */
class MetadataTest {
    /**
     * Shared by every test in the class: start creates it before the first test and stop destroys
     * its process after the last one.
     */
    private static StubServer stub;

    @BeforeAll
    static void start() throws Exception {
        stub = new StubServer();
    }

    @AfterAll
    static void stop() {
        stub.close();
    }

    /**
     * Reads the result set forward to its end and collects one named column as strings, in row
     * order. An empty result gives an empty list. The result set is left open for the caller.
     */
    private static List<String> strings(ResultSet rs, String column) throws SQLException {
        List<String> values = new ArrayList<String>();
        while (rs.next())
            values.add(rs.getString(column));
        return values;
    }

    @Test
    void tablesAreTheSchemasCatalog() throws Exception {
        try (Connection c = stub.connect("")) {
            DatabaseMetaData md = c.getMetaData();
            assertEquals(25, md.getDriverMajorVersion());
            // A null type array with the % pattern asks for every table of the default schema.
            List<String> tables = strings(md.getTables(null, null, "%", null), "TABLE_NAME");
            assertTrue(tables.contains("Customers") && tables.contains("BalanceSummaryReport") && tables.contains("Reports"));
            // Tables whose names end in Internal must not be listed, and neither must a table of
            // the StripeV2 schema while the default schema is in use.
            assertFalse(tables.stream().anyMatch(t -> t.endsWith("Internal")));
            assertFalse(tables.contains("EventDestinations"));
            assertEquals(List.of("Customers"), strings(md.getTables(null, null, "Cust%", new String[] { "TABLE" }), "TABLE_NAME"));
        }
        // Schema=StripeV2 swaps the whole catalog, so only its two tables appear, in this order.
        try (Connection c = stub.connect("Schema=StripeV2")) {
            assertEquals(List.of("EventDestinations", "ThinEvents"), strings(c.getMetaData().getTables(null, null, "%", null), "TABLE_NAME"));
        }
    }

    @Test
    void columnsAndKeysAgreeWithSelect() throws Exception {
        try (Connection c = stub.connect(""); Statement s = c.createStatement(); ResultSet select = s.executeQuery("SELECT * FROM Customers LIMIT 1")) {
            DatabaseMetaData md = c.getMetaData();
            ResultSetMetaData rsmd = select.getMetaData();
            ResultSet columns = md.getColumns(null, null, "Customers", "%");
            // i counts the catalog's column rows and also serves as the 1-based index into the
            // SELECT's metadata. The catalog must therefore list the columns in the same order as
            // SELECT * returns them. After the loop, i must equal the column count, so neither
            // side can have extra columns.
            int i = 0;
            while (columns.next()) {
                i++;
                assertEquals(rsmd.getColumnName(i), columns.getString("COLUMN_NAME"));
                assertEquals(rsmd.getColumnType(i), columns.getInt("DATA_TYPE"));
                assertEquals(i, columns.getInt("ORDINAL_POSITION"));
            }
            assertEquals(rsmd.getColumnCount(), i);
            assertEquals(List.of("Id"), strings(md.getPrimaryKeys(null, null, "Customers"), "COLUMN_NAME"));
        }
    }

    @Test
    void theProcedureAndItsParametersAreListed() throws Exception {
        try (Connection c = stub.connect("")) {
            DatabaseMetaData md = c.getMetaData();
            assertEquals(List.of("CreateBillingMeterEvent"), strings(md.getProcedures(null, null, "%"), "PROCEDURE_NAME"));
            ResultSet parameters = md.getProcedureColumns(null, null, "CreateBillingMeterEvent", "%");
            List<String> in = new ArrayList<String>();
            while (parameters.next()) {
                // Only parameters marked as inputs are kept, so result columns do not enter the
                // list; the expected list fixes their order as well.
                if (parameters.getShort("COLUMN_TYPE") == DatabaseMetaData.procedureColumnIn)
                    in.add(parameters.getString("COLUMN_NAME"));
            }
            assertEquals(List.of("EventName", "Timestamp", "Identifier", "CustomerId", "Value", "CustomerMapping", "ValueMapping"), in);
        }
    }
}
