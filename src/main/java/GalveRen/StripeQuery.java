/*
 * Holds the setup and request-body building for statements run against the Stripe API. initialize
 * must run first: it takes the connection and parsed statement from the context, chooses the API
 * base URL and version from the Schema setting, and prepares a SearchRequestBuilder for DELETE,
 * SELECT, INSERT or UPDATE. For writes, buildWriteParams produces a form-encoded body and
 * buildJsonBody a JSON body, both driven by the statement's values and each column's "other:"
 * properties. Aggregate values naming a #TEMP table are expanded from rows in the connection's
 * temp storage. addElementMappings registers response paths, and writeResultRows emits the
 * affected-row count and then the collected rows.
 */
package GalveRen;

import java.sql.Types;
import java.util.ArrayList;

public class StripeQuery {
    /**
     * Passed to Util.setErrorPaths so an error response's message and type are read from these
     * JSON paths.
     */
    private static final String[] errorMessagePath = { "/json/error/message" };
    private static final String[] errorTypePath = { "/json/error/type" };
    public static final String[] reportTypes = new String[] {
            "BalanceChangeFromActivitySummaryReport",
            "BalanceSummaryReport",
            "EndingBalanceReconciliationSummaryReport",
            "ItemizedBalanceChangeFromActivityReport",
            "ItemizedEndingBalanceReconciliationReport",
            "ItemizedPayoutReconciliationReport",
            "ItemizedPayoutsReport",
            "ItemizedReconciliationForASinglePayoutReport",
            "PayoutsReconciliationSummaryForASinglePayoutReport",
            "PayoutsReconciliationSummaryReport",
            "PayoutsSummaryReport" };
    public static final String[] objectTypes = { "Charges", "Customers", "Invoices", "PaymentIntent", "Prices", "Products", "Subscriptions" };

    /**
     * Created in initialize only when still null, so a value assigned beforehand is kept.
     */
    protected DataRecord resultTable = null;
    protected DataRecord auxTable = null;
    protected QueryContext context = null;
    protected SqlStatement query = null;
    protected ConnectionSettings connection = null;
    protected SearchRequestBuilder request;
    protected String tableName;
    protected TableDefinition primaryTable;
    protected ColumnSet columns;
    /**
     * writeResultRows reports the size of this list as the affected-row count, except for DELETE.
     */
    protected ArrayList<DataRecord> rows = new ArrayList<DataRecord>();
    protected String baseUrl;
    protected String schema;
    /**
     * Set only when prepareRequest sees a non-empty statement; otherwise it stays null, and the
     * UPDATE and SELECT checks elsewhere are then false.
     */
    private StatementType operation;

    protected void initialize(QueryContext context) throws DriverException {
        this.context = context;
        this.connection = (ConnectionSettings) context.getAttribute("connection");
        this.query = (SqlStatement) context.getAttribute("query");
        if (resultTable == null)
            this.resultTable = context.createRecord();
        // This needs resultTable to exist, which is why the record is created first.
        this.loadSchemaSettings();
        resultTable.setProperty("DateTimeInputs", "created,updated");
        Util.copySettings(context.getProperties(), resultTable, false);
        Util.setErrorPaths(resultTable, errorMessagePath, errorTypePath);
        // This must run before the loop below, because it sets primaryTable, which the loop reads.
        this.prepareRequest();
        // The rows' paths a table names in the column data, and its next-page column, go to the
        // result settings.
        for (String setting : new String[] { "repeatElementXpath", "subrepeatelementxpath", "other:nextpagecolumn" }) {
            if (primaryTable != null && primaryTable.getProperty(setting) != null)
                resultTable.setProperty(setting, primaryTable.getProperty(setting));
        }
        RequestDefaults.apply(context, resultTable);
    }

    private void loadSchemaSettings() throws DriverException {
        this.schema = this.connection.getProperty("Schema");
        // A Schema value of StripeV2, compared ignoring case, selects the v2 base URL and its
        // version value; any other value selects v1.
        this.baseUrl = StringUtil.equalsIgnoreCase(this.schema, "StripeV2") ? "https://api.stripe.com/v2/" : "https://api.stripe.com/v1/";
        resultTable.setProperty("StripeVersion", StringUtil.equalsIgnoreCase(this.schema, "StripeV2") ? "2025-04-30.basil" : "2025-02-24.acacia");
        resultTable.setProperty("ActiveSchema", schema);
    }

    private void prepareRequest() throws DriverException {
        // A null or empty statement leaves request, tableName, primaryTable and columns unset.
        if (this.query != null && !this.query.isEmpty()) {
            operation = this.query.getStatementType();
            if (operation == StatementType.DELETE || operation == StatementType.SELECT || operation == StatementType.INSERT || operation == StatementType.UPDATE) {
                tableName = this.query.getTable().getName();
                primaryTable = ConfigParser.getTable(this.context, tableName, true);
                columns = ConfigParser.getColumns(this.context, tableName);
                String accountId = this.connection.getProperty("AccountId");
                // the account id is only sent along with an OAuth access token
                if (StringUtil.isNullOrEmpty(this.connection.getProperty("OauthAccesstoken")) || StringUtil.isNullOrEmpty(accountId))
                    this.request = new SearchRequestBuilder();
                else
                    this.request = new SearchRequestBuilder(accountId);
                this.request.setQuery(this.query);
                this.request.setColumns(columns);
                this.request.setOperation(operation);
                this.request.setTableName(tableName);
                this.request.setPrimaryTable(primaryTable);
            } else
                throw DriverErrors.create(393220, "'{0}' statement is not supported.", ConfigParser.getOperationName(operation));
        }
    }

    /**
     * Produces an "a=b&c=d" form body from the statement's columns. Columns that are excluded,
     * null or read-only are left out, and read-only names are gathered so that a single error
     * after the loop lists all of them. For example, Name='Bob' with a null Email gives
     * "name=Bob".
     */
    protected String buildWriteParams() throws DriverException {
        StringBuilder sbParams = new StringBuilder();
        StringBuilder sbReadOnly = new StringBuilder();

        for (NamedSqlObject nso : query.getTable().getColumns()) {
            ColumnDefinition c = columns.get(nso.getName());
            // Columns flagged by this property are skipped silently, before any read-only or
            // exclusion check.
            if (StringUtil.toBoolean(c.getProperty("other:exludeFromInsert"), false))
                continue;

            // If the current operation's name appears in the column's excludeoperation list
            // (ignoring case), an error is raised at once.
            String operationToExclude = StringUtil.ifEmpty(c.getProperty("other:excludeoperation"), null);
            if (!StringUtil.isNullOrEmpty(operationToExclude)
                    && StringUtil.containsValue(operationToExclude, ConfigParser.getOperationName(this.query.getStatementType()), true))
                throw DriverErrors.create(393220, "{0} column cannot be used for {1} operations.", c.getName(), this.query.getStatementType()
                        .toString());

            String value = nso.getExpression().getValue().asString("");
            // An INPUT column without an insertName counts as read-only, just like a column marked
            // read-only.
            if (c.isReadOnly() || (StringUtil.equalsIgnoreCase("INPUT", c.getProperty("info:type")) && StringUtil.isNullOrEmpty(c.getProperty("other:insertName")))) {
                if (sbReadOnly.length() > 0)
                    sbReadOnly.append(", ");
                sbReadOnly.append(c.getName());
                continue;
            }
            if (value == null)
                continue;

            String paramName = c.getName();
            String insertName = c.getProperty("other:insertName");
            // For UPDATE with submitType Array, only the text between the first '[' and the first
            // ']' is kept; for example, "metadata[key]" becomes "key". This requires insertName to
            // contain both brackets in that order.
            if (StringUtil.equalsIgnoreCase(c.getProperty("other:submitType"), "Array")
                    && operation == StatementType.UPDATE)
                insertName = insertName.substring(insertName.indexOf('[') + 1, insertName
                        .indexOf(']'));

            paramName = StringUtil.isNullOrEmpty(insertName) ? paramName : insertName;
            // The separator is added before choosing a branch, so aggregate and plain entries both
            // follow an '&'.
            if (sbParams.length() > 0)
                sbParams.append("&");
            int type = c.getType();
            // Aggregate entries are written by appendAggregate with the name as given and no
            // URL-encoding. Plain entries use the lowercased name and a URL-encoded,
            // type-formatted value.
            if (!StringUtil.isNullOrEmpty(c.getProperty("other:aggregate"))) {
                appendAggregate(sbParams, paramName, value, c);
            } else {
                value = formatValue(value, type, c);
                sbParams.append(paramName.toLowerCase()).append("=");
                sbParams.append(StringUtil.urlEncode(value));
            }
        }
        if (sbReadOnly.length() > 0)
            throw DriverErrors.create("", query.getStatementType() == StatementType.INSERT ? "Column [{0}] could not be inserted. This column is read-only."
                    : "Column [{0}] could not be updated. This column is read-only.", new Object[] {
                            sbReadOnly.toString() });
        return sbParams.toString();
    }

    /**
     * Builds a JSON body through JsonBuilder paths of the form "/json/<name>". The name is the
     * column's internalname, or its name when that is empty. Unlike buildWriteParams, null values
     * are not skipped, INPUT columns are not treated as read-only, and aggregate columns use the
     * aggregate property as their path.
     */
    protected String buildJsonBody() throws DriverException {
        int type;

        JsonBuilder jsonWriter = new JsonBuilder();
        StringBuilder sbReadOnly = new StringBuilder();
        for (NamedSqlObject nso : query.getTable().getColumns()) {
            String jsonPath;

            ColumnDefinition c = columns.get(nso.getName());
            // This mapped type is used as the JSON value type only for plain columns at the end of
            // the loop.
            type = ConfigParser.mapType(c.getType(), TypeMapping.DEFAULT);
            String value = nso.getExpression().getValue().asString("");
            String internalName = StringUtil.ifEmpty(c.getProperty("other:internalname"), c.getName());
            String operationToExclude = StringUtil.ifEmpty(c.getProperty("other:excludeoperation"), null);
            if (!StringUtil.isNullOrEmpty(operationToExclude)
                    && StringUtil.containsValue(operationToExclude, ConfigParser.getOperationName(this.query.getStatementType()), true))
                throw DriverErrors.create(393220, "{0} column cannot be used for {1} operations.", c.getName(), this.query.getStatementType()
                        .toString());

            if (c.isReadOnly()) {
                if (sbReadOnly.length() > 0)
                    sbReadOnly.append(", ");
                sbReadOnly.append(c.getName());
                continue;
            }

            // An empty array value is written as JSON null. Otherwise the value is wrapped in
            // brackets only when it neither starts with "[" nor ends with "]"; for example, "1,2"
            // becomes "[1,2]", while "[1,2" is left unchanged.
            if (StringUtil.toBoolean(c.getProperty("other:isArray"), false)) {
                if (StringUtil.isNullOrEmpty(value)) {
                    jsonPath = "/json/" + StringUtil.ifEmpty(c.getProperty("other:aggregate"), internalName);
                    jsonWriter.put(jsonPath, null, JsonValueTypes.NULL);
                    continue;
                }

                String tempValue = StringUtil.trim(value);
                if (!StringUtil.startsWith(tempValue, "[", false) && !StringUtil.endsWith(tempValue, "]", false))
                    tempValue = "[" + tempValue + "]";
                jsonPath = "/json/" + StringUtil.ifEmpty(c.getProperty("other:aggregate"), internalName);
                jsonWriter.put(jsonPath, tempValue, JsonValueTypes.ARRAY);
                continue;
            }

            if (!StringUtil.isNullOrEmpty(c.getProperty("other:aggregate"))) {
                // A value ending in #TEMP (ignoring case) names a temp table whose rows supply the
                // nested fields.
                if (StringUtil.endsWith(value, "#TEMP", true)) {
                    DataRecord[] tempRows = fetchTempRows(value);
                    // A single-object column uses only the first temp row, writing
                    // /json/agg/column for each column and turning empty or "\0" values into null.
                    if (StringUtil.toBoolean(c.getProperty("other:isSingleObject"), false)) {
                        DataRecord tmpRow = tempRows[0];
                        for (String column : StringUtil.toOrderedArray(tmpRow.getNames())) {
                            String dataVal = tmpRow.get(column);
                            dataVal = (StringUtil.isNullOrEmpty(dataVal) || StringUtil.equalsIgnoreCase(dataVal, "\0")) ? null : dataVal;
                            jsonPath = "/json/" + StringUtil.ifEmpty(c.getProperty("other:aggregate"), internalName) + "/"
                                    + column;
                            jsonWriter.put(jsonPath, dataVal, JsonValueTypes.VALUE);
                        }
                    } else {
                        // Otherwise each row j becomes /json/agg[j]/column, and its values are
                        // written as stored.
                        for (int j = 0; j < tempRows.length; j++) {
                            DataRecord tmpRow = tempRows[j];
                            for (String column : StringUtil.toArray(tmpRow.getNames())) {
                                jsonPath = "/json/" + StringUtil.ifEmpty(c.getProperty("other:aggregate"), internalName) + "["
                                        + j + "]/" + column;
                                jsonWriter.put(jsonPath, tmpRow.get(column), JsonValueTypes.VALUE);
                            }
                        }

                    }
                    continue;
                }
                // A non-temp aggregate value is placed whole as an OBJECT at the aggregate path.
                jsonPath = "/json/" + StringUtil.ifEmpty(c.getProperty("other:aggregate"), internalName);
                jsonWriter.put(jsonPath, value, JsonValueTypes.OBJECT);
                continue;
            }

            jsonPath = "/json/" + internalName;
            jsonWriter.put(jsonPath, value, type);
        }

        if (sbReadOnly.length() > 0)
            throw DriverErrors.createWithCategory(393220, ErrorCategory.SQL,
                    query.getStatementType() == StatementType.INSERT ? "Column [{0}] could not be inserted. This column is read-only."
                            : "Column [{0}] could not be updated. This column is read-only.",
                    sbReadOnly.toString());
        return jsonWriter.toString();
    }

    /**
     * Read failures are wrapped as data-source errors, and an empty result is reported as a
     * missing temp table.
     */
    private DataRecord[] fetchTempRows(String paramName) throws DriverException {
        DataRecord[] rows = null;
        try {
            rows = TempTables.read(((ConnectionSettings) connection).getStorage(), paramName, "", "", false, true);
        } catch (Exception e) {
            throw DriverErrors.wrap(e, ErrorCategory.DATA_SOURCE);
        }
        if (rows.length == 0)
            throw DriverErrors.createWithCategory(393220, ErrorCategory.DATA_SOURCE, "Provided TEMP table was not found.");
        return rows;
    }

    /**
     * For each column whose lookupCol property is set and differs from its name, this records a
     * response path of basePath plus that property lowercased. For example, a property value of
     * CustomerId with basePath /json/data gives /json/data/customerid. Aggregate mappings are
     * added only for SELECT.
     */
    protected void addElementMappings(String lookupCol, String basePath) throws DriverException {
        for (ColumnDefinition colDef : columns.getColumns()) {
            String elementName = colDef.getName();
            String displayName = colDef.getProperty(lookupCol);
            String pathToUse = "";

            if (!StringUtil.isNullOrEmpty(displayName) && !StringUtil.areEqual(displayName, elementName))
                pathToUse = displayName.toLowerCase();

            if (!StringUtil.isNullOrEmpty(pathToUse)) {
                resultTable.setProperty("elementpath#", basePath + "/" + pathToUse);
                resultTable.setProperty("elementname#", elementName);
            }

            if (operation == StatementType.SELECT) {
                ConfigParser.addAggregateMappings(colDef, resultTable, "other:aggregate", "aggregatexpaths#",
                        "aggregatenames#", basePath);
            }
        }
    }

    /**
     * BOOLEAN becomes "true" or "false", and an unparseable value counts as false. Numeric types
     * and types not listed here pass through unchanged.
     */
    private String formatValue(String paramVal, int type, ColumnDefinition c) throws DriverException {
        if (type == Types.BOOLEAN)
            paramVal = StringUtil.toBoolean(paramVal, false) ? "true" : "false";
        else if (type == Types.INTEGER || type == Types.DOUBLE || type == Types.BIGINT
                || type == Types.DECIMAL)
            paramVal = paramVal;
        else if (type == Types.TIMESTAMP || type == Types.DATE) {
            // With other:dateFormat set, the date is reformatted to that pattern; otherwise it
            // becomes epoch seconds as text. A parse failure is rethrown unless
            // ignoreDateParsingExceptions is true, in which case the original text is kept.
            try {
                String format = c.getProperty("other:dateFormat");
                if (!StringUtil.isNullOrEmpty(format))
                    paramVal = DateTime.parse(paramVal).format(format);
                else
                    paramVal = DateTime.parse(paramVal, false, true).toEpochSeconds() + "";
            } catch (DriverException e) {
                if (StringUtil.toBoolean(c.getProperty("other:ignoreDateParsingExceptions"), false) == false)
                    throw e;
            }
        }

        return paramVal;
    }

    /**
     * Appends the entries of an aggregate parameter from temp-table rows. For a value like
     * "Items#TEMP", masterTableName is "Items", and its column definitions supply the output
     * names. Several rows are handled by appendAggregateRows, and a single row is handled here.
     */
    private void appendAggregate(StringBuilder params, String colName, String paramVal, ColumnDefinition c) throws DriverException {
        DataRecord[] tempRows = new DataRecord[0];
        int startWidx = -1;
        String masterTableName = null;

        if (StringUtil.endsWith(paramVal, "#TEMP", true))
            masterTableName = paramVal.substring(0, paramVal.length() - "#TEMP".length());

        ColumnSet masterTableColumns = ConfigParser.getColumns(this.context, masterTableName);
        try {
            tempRows = TempTables.read(((ConnectionSettings) connection).getStorage(), paramVal, "", "", false, true);
        } catch (Exception e) {
            throw DriverErrors.wrap(e, ErrorCategory.DATA_SOURCE);
        }
        // An empty temp table is rejected with error 393218.
        if (tempRows == null || tempRows.length == 0)
            throw DriverErrors.create(393218, "You can not post an empty aggregate body.", new Object[0]);
        if (tempRows.length > 1) {
            appendAggregateRows(tempRows, colName, params, masterTableName, masterTableColumns, c);
        } else {
            DataRecord row = tempRows[0];
            String[] rowCols = StringUtil.toArray(row.getNames());
            int numCol = rowCols.length;
            // In isAggregate mode, startWidx cycles from 0 to wIdx-1 and then resets. For example,
            // 4 columns give wIdx 2 and the indices 0, 1, 0, 1, which are also the positions read
            // through getAt.
            int wIdx = rowCols.length / 2;
            boolean addLabel = false;
            for (String aggCol : rowCols) {
                String wCol = aggCol;
                // This mode applies only when the value named no master table.
                if (StringUtil.toBoolean(c.getProperty("other:isAggregate"), false)
                        && StringUtil.isNullOrEmpty(masterTableName)) {
                    ++startWidx;
                    // The custom label is written once, before the first entry of the row.
                    if (isCustomFieldObject(c) && !addLabel) {
                        addLabel = appendCustomLabel(params, colName, startWidx, row, wCol);
                    }
                    params.append(colName).append("[" + startWidx + "]").
                            append("[").append(aggCol).append("]=").
                            append(row.getAt(aggCol, startWidx));
                    if (startWidx == wIdx - 1)
                        startWidx = -1;
                } else {
                    // For requested_capabilities, each non-numeric column name is itself sent as a
                    // list entry, such as requested_capabilities[]=card_payments.
                    if (StringUtil.equalsIgnoreCase(colName, "requested_capabilities")
                            && !StringUtil.isNumber(aggCol)) {
                        params.append(colName).append("[]=").append(aggCol);
                    } else {
                        if (StringUtil.toBoolean(c.getProperty("other:isArray"), false)) {
                            int i = 0;
                            StringBuilder sb = new StringBuilder();
                            // Strips the outer brackets and each item's quotes, e.g. ["a","b"]
                            // becomes items[0]=a&items[1]=b, sent once, with the first column.
                            String items = paramVal.substring(1, paramVal.length() - 1);
                            for (String value : StringUtil.split(items, ",")) {
                                value = value.substring(1, value.length() - 1);
                                sb.append(sb.length() == 0 ? "" : "&").append(colName).append("[").append(i++)
                                        .append("]=")
                                        .append(value);
                            }
                            if (numCol == rowCols.length)
                                params.append(sb);
                        } else {
                            // With a master table, the output key is the matching master column's
                            // insertName, or its internalname when insertName is empty.
                            if (!StringUtil.isNullOrEmpty(masterTableName))
                                wCol = StringUtil.isNullOrEmpty(
                                        masterTableColumns.get(aggCol).getProperty("other:insertName")) ? masterTableColumns
                                                .get(aggCol).getProperty("other:internalname")
                                                : masterTableColumns.get(aggCol)
                                                        .getProperty("other:insertName");
                        }
                        if (!StringUtil.equalsIgnoreCase(wCol, "_"))
                            if (!StringUtil.isNullOrEmpty(masterTableName)) {
                                // Master-table entries always use index 0, as in
                                // items[0][price]=5; otherwise the form is colName[key]=value.
                                params.append(colName).append("[0][").append(wCol).append("]=")
                                        .append(row.get(aggCol));
                            } else {
                                params.append(colName).append("[").append(wCol).append("]=").append(row
                                        .get(aggCol));
                            }
                    }
                }
                // numCol counts down so that "&" goes between entries but not after the last one.
                --numCol;
                if (numCol > 0)
                    params.append("&");
            }
        }
    }

    private boolean isCustomFieldObject(ColumnDefinition c) throws DriverException {
        return StringUtil.toBoolean(c.getProperty("other:isCFObject"), false);
    }

    /**
     * Writes two label entries, each ending in "&", and takes the label from slot 0 of the given
     * column. For example, custom_fields at index 0 gives
     * custom_fields[0][label][type]=custom&custom_fields[0][label][custom]=<value>&. It returns
     * true so the caller writes the label only once per row.
     */
    private boolean appendCustomLabel(StringBuilder sb, String strPastName, int index, DataRecord row, String colName) throws DriverException {
        sb.append(strPastName).append("[" + index + "]").append("[label][type]=custom&");
        sb.append(strPastName).append("[" + index + "]").append("[label][custom]=").append(row.getAt(colName, 0))
                .append("&");
        return true;
    }

    /**
     * Each row widx becomes colName[widx][key]=value. Custom-field rows put their label first and
     * read slot 0, while master-table rows map keys through insertName or internalname.
     */
    private void appendAggregateRows(DataRecord[] tempRows, String colName, StringBuilder params, String masterTableName, ColumnSet columns, ColumnDefinition c) throws DriverException {
        for (int widx = 0; widx < tempRows.length; widx++) {
            DataRecord row = tempRows[widx];
            boolean addLabel = false;
            String[] rowCols = StringUtil.toArray(row.getNames());
            int col = rowCols.length;
            for (String aggCol : rowCols) {
                if (isCustomFieldObject(c)) {
                    if (!addLabel)
                        addLabel = appendCustomLabel(params, colName, widx, row, aggCol);
                    params.append(colName).append("[" + widx + "]").
                            append("[").append(aggCol).append("]=").
                            append(row.getAt(aggCol, 0));
                } else if (!StringUtil.isNullOrEmpty(masterTableName)) {
                    String wCol = StringUtil.isNullOrEmpty(
                            columns.get(aggCol).getProperty("other:insertName")) ? columns.get(aggCol)
                                    .getProperty("other:internalname")
                                    : columns.get(aggCol)
                                            .getProperty("other:insertName");
                    params.append(colName).append("[").append(widx).append("]")
                            .append("[").append(wCol).append("]=")
                            .append(row.get(aggCol));
                } else {
                    params.append(colName).append("[").append(widx).append("]")
                            .append("[").append(aggCol).append("]=")
                            .append(row.get(aggCol));
                }
                --col;
                if (col > 0)
                    params.append("&");
            }
            // Rows are joined with "&", with none after the last row.
            if (widx < tempRows.length - 1)
                params.append("&");
        }
    }

    public void writeResultRows() throws DriverException {
        context.getWriter().setActive(true);
        int size = this.query.getStatementType() == StatementType.DELETE ? 1 : this.rows.size();
        this.context.setVariable("@affectedrows", size + "");
        context.endRow();

        for (DataRecord row : rows) {
            context.getWriter().add(row.getHeader());
            context.getWriter().add(row.getValues());
            context.endRow();
        }
    }
}
