/*
 * Parses connection strings and serves the table, column and procedure definitions of the two
 * schemas. The first lookup reads StripeColumns.txt into per-schema table maps. Then, for each of
 * Stripe and StripeV2, it builds one table per StripeTableDefinitions entry and copies in the
 * columns and a few attributes of the schema-data table of the same name. The result is built
 * under the class lock on first need and then kept in static maps.
 */
package GalveRen;

import ZalraRel.StripeTableDefinitions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads connection strings, and serves the schema: the catalog of StripeTableDefinitions joined
 * with the column definitions of the schema data (StripeColumns.txt).
 */
public final class ConfigParser {
    /**
     * Null until load succeeds; then each lower-cased schema name maps to its tables by
     * lower-cased name.
     */
    private static Map<String, Map<String, TableDefinition>> schemas;
    /**
     * Procedures from the schema data, shared by both schemas, by lower-cased name.
     */
    private static Map<String, TableDefinition> procedures;

    private ConfigParser() {
    }

    /**
     * Parses "a=b;c='d;e'": pairs split on ';' outside single or double quotes, which are removed.
     */
    public static Hashtable<String, String> parse(String config) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        StringBuilder part = new StringBuilder();
        char quote = 0;
        List<String> pairs = new ArrayList<String>();
        for (char c : config.toCharArray()) {
            // A quote opens only straight after '=', so in a=b'c the quote stays as text; the same
            // character closes it, neither goes into the value, and an unclosed quote runs to the
            // end.
            if (quote != 0 && c == quote)
                quote = 0;
            else if (quote == 0 && (c == '\'' || c == '"') && part.toString().trim().endsWith("="))
                quote = c;
            else if (quote == 0 && c == ';') {
                pairs.add(part.toString());
                part.setLength(0);
            } else
                part.append(c);
        }
        pairs.add(part.toString());
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            // Keys are trimmed, values are not; a part without '=' or starting with it is dropped,
            // and a repeated key keeps its last value. "Schema=StripeV2;Token='a;b'" gives
            // Schema→StripeV2 and Token→a;b.
            if (eq > 0)
                result.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        return result;
    }

    public static TableDefinition getTable(QueryContext context, String tableName, boolean required) throws DriverException {
        ConnectionSettings connection = (ConnectionSettings) context.getAttribute("connection");
        // Only the connection's schema and the name choose the table, and the name must exist.
        return parse(connection, connection.getDataSource(), connection.getSchemaLocation(), tableName, required, false);
    }

    /**
     * The table of the connection's schema (for Name#TEMP, of Name); an unknown name fails when
     * required, else gives null.
     */
    public static TableDefinition parse(ConnectionSettings connection, String dataSource, String schemaLocation, String tableName, boolean required, boolean reload) throws DriverException {
        // The suffix is matched in any case: Customers#temp looks up customers.
        String name = tableName == null ? null : StringUtil.endsWith(tableName, "#TEMP", true) ? tableName.substring(0, tableName.length() - 5) : tableName;
        TableDefinition table = name == null ? null : getTables(connection.getSchema()).get(name.toLowerCase());
        if (table == null && required)
            throw DriverErrors.create(393219, "Table [{0}] does not exist.", tableName);
        return table;
    }

    public static ColumnSet getColumns(QueryContext context, String tableName) throws DriverException {
        TableDefinition table = tableName == null ? null : getTable(context, tableName, true);
        return table == null ? null : table.getColumns();
    }

    /**
     * The tables of one schema by lower-case name; listings skip none of them, since backing
     * "Internal" catalog entries are served under the name without "Internal".
     */
    public static synchronized Map<String, TableDefinition> getTables(String schema) {
        load();
        // A null or empty schema means Stripe; an unknown schema gets an empty map that is not
        // stored.
        Map<String, TableDefinition> tables = schemas.get(StringUtil.ifEmpty(schema, "Stripe").toLowerCase());
        return tables == null ? new LinkedHashMap<String, TableDefinition>() : tables;
    }

    public static synchronized List<TableDefinition> getProcedures() {
        load();
        return new ArrayList<TableDefinition>(procedures.values());
    }

    public static synchronized TableDefinition getProcedure(String name) {
        load();
        return name == null ? null : procedures.get(name.toLowerCase());
    }

    public static String getOperationName(StatementType type) {
        return type == null ? "" : type.name();
    }

    /**
     * Only BOOLEAN and the four numeric types are told apart; dates and all other types become
     * JSON strings.
     */
    public static int mapType(int sqlType, TypeMapping mapping) {
        switch (sqlType) {
            case java.sql.Types.BOOLEAN: return JsonValueTypes.BOOLEAN;
            case java.sql.Types.INTEGER: case java.sql.Types.BIGINT: case java.sql.Types.DOUBLE: case java.sql.Types.DECIMAL: return JsonValueTypes.NUMBER;
            default: return JsonValueTypes.STRING;
        }
    }

    /**
     * For a column with the attribute, names the response path read as one JSON value.
     */
    public static void addAggregateMappings(ColumnDefinition column, DataRecord record, String attribute, String pathsKey, String namesKey, String basePath) {
        String path = column.getProperty(attribute);
        // With basePath /json, the attribute set to balance and no other:internalname, the path is
        // /json/balance; an internal name takes the place of balance.
        if (!StringUtil.isNullOrEmpty(path) && !StringUtil.endsWith(path, "#TEMP", true)) {
            record.setProperty(pathsKey, basePath + "/" + StringUtil.ifEmpty(column.getProperty("other:internalname"), path));
            record.setProperty(namesKey, column.getName());
        }
    }

    private static void load() {
        // All callers hold the class lock, so only one build runs at a time.
        if (schemas != null)
            return;
        Map<String, Map<String, TableDefinition>> data = new LinkedHashMap<String, Map<String, TableDefinition>>();
        Map<String, TableDefinition> procs = new LinkedHashMap<String, TableDefinition>();
        // A missing resource or a malformed line, such as an attribute token without '=', surfaces
        // as the IllegalStateException below, and schemas stays null so the next lookup reads the
        // data again.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ConfigParser.class.getResourceAsStream("StripeColumns.txt"), StandardCharsets.UTF_8))) {
            Map<String, TableDefinition> current = null;
            TableDefinition table = null;
            for (String line; (line = in.readLine()) != null; ) {
                String[] tokens = line.trim().split(" +");
                // Tokens are split on runs of spaces; blank lines and lines starting with '#' are
                // skipped.
                if (tokens[0].isEmpty() || tokens[0].startsWith("#"))
                    continue;
                if (tokens[0].equals("schema")) {
                    current = new LinkedHashMap<String, TableDefinition>();
                    data.put(tokens[1].toLowerCase(), current);
                } else if (tokens[0].equals("table") || tokens[0].equals("procedure")) {
                    // Tables go into the schema opened last and procedures into one shared map; a
                    // table line before any schema line fails.
                    table = new TableDefinition(tokens[1], tokens[0].equals("table") ? "TABLE" : "PROCEDURE");
                    (tokens[0].equals("table") ? current : procs).put(tokens[1].toLowerCase(), table);
                    // Attributes are split at their first '=', so a value may itself hold '='.
                    for (int i = 2; i < tokens.length; i++)
                        table.setProperty(tokens[i].substring(0, tokens[i].indexOf('=')), tokens[i].substring(tokens[i].indexOf('=') + 1));
                } else {
                    // Any other line is a column of the table or procedure opened last: name,
                    // type, then flags or a direction, then attributes.
                    ColumnDefinition column;
                    int i = 2;
                    if (table.getKind().equals("PROCEDURE")) {
                        // A parameter line needs a direction token after the type: "in" gives 1
                        // and any other word gives 4.
                        column = new ProcedureParameter(tokens[0], tokens[1], tokens[i++].equals("in") ? 1 : 4);
                    } else {
                        boolean key = false, readOnly = false;
                        // Flags stop at the first token holding '='; words other than key and
                        // readonly are passed over.
                        for (; i < tokens.length && tokens[i].indexOf('=') < 0; i++) {
                            key |= tokens[i].equals("key");
                            readOnly |= tokens[i].equals("readonly");
                        }
                        column = new ColumnDefinition(tokens[0], tokens[1], key, readOnly);
                    }
                    for (; i < tokens.length; i++)
                        column.setProperty(tokens[i].substring(0, tokens[i].indexOf('=')), tokens[i].substring(tokens[i].indexOf('=') + 1));
                    table.getColumns().add(column);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("The schema data could not be read: " + e.getMessage(), e);
        }
        schemas = new LinkedHashMap<String, Map<String, TableDefinition>>();
        for (String schema : new String[] { "Stripe", "StripeV2" }) {
            Map<String, TableDefinition> tables = new LinkedHashMap<String, TableDefinition>();
            Map<String, TableDefinition> columns = data.getOrDefault(schema.toLowerCase(), new LinkedHashMap<String, TableDefinition>());
            // Each entry is a kind and then pairs from index 1 on, the first pair's value being
            // the title at entry[2]; every pair becomes a table property.
            for (String[] entry : StripeTableDefinitions.getDefinitions(schema)) {
                String title = entry[2];
                boolean internal = false;
                for (int i = 1; i + 1 < entry.length; i += 2)
                    internal |= entry[i].equals("other:isinternal") && entry[i + 1].equals("true");
                // An internal entry titled PayoutsInternal is served as Payouts and takes the
                // schema-data columns of Payouts.
                String name = internal && title.endsWith("Internal") ? title.substring(0, title.length() - "Internal".length()) : title;
                TableDefinition table = new TableDefinition(name, entry[0]);
                for (int i = 1; i + 1 < entry.length; i += 2)
                    table.setProperty(entry[i], entry[i + 1]);
                TableDefinition data2 = columns.get(name.toLowerCase());
                // An entry without schema data gets a table with no columns; schema-data tables
                // without an entry are left out.
                if (data2 != null) {
                    for (ColumnDefinition c : data2.getColumns().getColumns())
                        table.getColumns().add(c);
                    for (String attribute : new String[] { "other:isreport", "RequiredColumns", "repeatElementXpath", "subrepeatelementxpath" })
                        if (data2.getProperty(attribute) != null)
                            table.setProperty(attribute, data2.getProperty(attribute));
                }
                tables.put(name.toLowerCase(), table);
            }
            schemas.put(schema.toLowerCase(), tables);
        }
        procedures = procs;
    }
}
