package GalveRen;

/**
 * What INSERT, UPDATE and DELETE share: the body from buildWriteParams (schema Stripe) or
 * buildJsonBody (StripeV2), the catalog path of the operation with its {placeholders} filled from
 * the statement's values and WHERE clause, and the rows the API returns. INSERT INTO Name#TEMP
 * keeps the row on the connection instead.
 */
public abstract class StripeWritePageSource extends StripeQuery implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        initialize(context);
        StatementType type = query.getStatementType();
        if (type == StatementType.INSERT && StringUtil.endsWith(query.getTableName(0), "#TEMP", true)) {
            DataRecord row = new DataRecord();
            for (NamedSqlObject column : query.getTable().getColumns())
                row.setProperty(column.getName(), column.getExpression().getValue().asString(null));
            TempTables.write(connection.getStorage(), query.getTableName(0), row);
            rows.add(row);
            writeResultRows();
            return;
        }
        request.reset();
        for (NamedSqlObject column : query.getTable().getColumns()) {
            ColumnDefinition c = columns.get(column.getName());
            if (c == null)
                throw DriverErrors.create(393219, "Unrecognized Column [{0}] in table [{1}].", column.getName(), tableName);
            String value = column.getExpression().getValue().asString(null);
            if (value != null) {
                request.putParam(column.getName().toLowerCase(), value);
                request.putParam(StringUtil.ifEmpty(c.getProperty("other:filtername"), StringUtil.ifEmpty(c.getProperty("other:internalname"), c.getName())), value);
            }
        }
        String body = type == StatementType.DELETE ? null : StringUtil.equalsIgnoreCase(schema, "StripeV2") ? buildJsonBody() : buildWriteParams();
        resultTable.setProperty("url", baseUrl + request.buildParams());
        resultTable.setProperty("requesttype", type == StatementType.DELETE ? "DELETE" : "POST");
        resultTable.setProperty("postdata", body);
        resultTable.setProperty("query:table", tableName);
        resultTable.setProperty("repeatElementXpath", "/json");
        addElementMappings("other:internalname", "/json");
        context.execute(new StripeRequest(), resultTable, rows::add);
        writeResultRows();
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }
}
