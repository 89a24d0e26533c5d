/*
 * Sends a POST to the billing/meter_events path under baseUrl, with a body built from the input
 * values bound to the CreateBillingMeterEvent procedure parameters: JSON for the StripeV2 schema
 * and URL-encoded form fields otherwise. writeTo configures resultTable and passes it, a
 * StripeRequest and this object as row listener to context.execute. onRow then converts the listed
 * datetime columns from Unix time for the Stripe schema and emits each row.
 */
package GalveRen;

import java.util.ArrayList;

public class StripeMeterEvent extends StripeQuery implements TextEmitter, RowListener {
    /**
     * Filled only for the Stripe schema, from the comma-separated datetimeoutputcolumns property;
     * onRow reads it only under the same schema test.
     */
    private ArrayList<String> datetimeOutputColumns;

    @Override
    public void writeTo(QueryContext context) throws DriverException {
        initialize(context);

        //Init bindings parameters
        ProcedureParameter[] bindingParams = ProcedureCatalog.getParameters((ConnectionSession)connection, "CreateBillingMeterEvent");
        String postData = StringUtil.equalsIgnoreCase(schema, "StripeV2") ? buildJsonParams(context, bindingParams) : buildFormParams(context, bindingParams);

        if (StringUtil.equalsIgnoreCase(schema, "Stripe")) {
            datetimeOutputColumns = StringUtil.toList(StringUtil.split(context.getProperty("datetimeoutputcolumns"), ","));
        }

        String rootUrl = baseUrl + "billing/meter_events";

        resultTable.setProperty("url", rootUrl);
        resultTable.setProperty("requesttype", "POST");
        resultTable.setProperty("repeatElementXpath", "/json");
        resultTable.setProperty("postdata", postData);

        context.execute(new StripeRequest(), resultTable, this);
    }

    private String buildFormParams(QueryContext context, ProcedureParameter[] bindingParams) throws DriverException {
        StringBuilder postData = new StringBuilder();
        StringBuilder params = new StringBuilder();

        for (int i = 0; i < bindingParams.length; i++) {
            ProcedureParameter bindingParam = bindingParams[i];

            // Only parameters with direction 1 contribute to the body.
            if (bindingParam.getDirection() != 1) {
                // Skip
                continue;
            }

            String colName = bindingParam.getName();
            // A missing or empty input value falls back to the parameter's other:default property.
            String val = StringUtil.isNullOrEmpty(context.getInputValues().get(colName)) ? bindingParam.getProperty("other:default") : context.getInputValues().get(colName);
            String parameterName = bindingParam.getProperty("other:internalname");

            // A plain field is written as name=value and takes other:internalname, or the column
            // name when that is empty; an empty value is left out. A mapped column without
            // parammapsto matches neither branch and is skipped.
            if (!StringUtil.toBoolean(bindingParam.getProperty("other:ismappedcolumn"), false) && StringUtil.isNullOrEmpty(bindingParam.getProperty("other:parammapsto"))) {
                if (!StringUtil.isNullOrEmpty(val)) {
                    if (StringUtil.equalsIgnoreCase(bindingParam.getDataType(), "TIMESTAMP")) {
                        // TIMESTAMP values are sent as epoch seconds rather than as the input
                        // text.
                        val = DateTime.parse(val).toEpochSeconds() + "";
                    }

                    postData.append(StringUtil.isNullOrEmpty(parameterName) ? colName + "=" : parameterName + "=").append(StringUtil.urlEncode(val)).append("&");
                }
            } else if (!StringUtil.isNullOrEmpty(bindingParam.getProperty("other:parammapsto"))) {
                // parammapsto indexes the full bindingParams array, not just the inputs. This
                // parameter's value becomes the bracketed key, and the referenced parameter's
                // input becomes the encoded value; e.g. name metadata, value tier and input gold
                // give metadata[tier]=gold&.
                int mapsToIndex = StringUtil.toInt(bindingParam.getProperty("other:parammapsto"), 0);
                ProcedureParameter tmp = bindingParams[mapsToIndex];

                params.append(parameterName).append("[").append(val).append("]=").append(StringUtil.urlEncode(String.valueOf(context.getInputValues().get(tmp.getName())))).append("&");
            }
        }

        // Drops the trailing & of the bracketed pairs. The plain fields keep theirs, which joins
        // the two parts, e.g. a=1& plus m[k]=v gives a=1&m[k]=v.
        params.setLength(params.length() - 1);
        postData.append(params);

        return postData.toString();
    }

    private String buildJsonParams(QueryContext context, ProcedureParameter[] bindingParams) throws DriverException {
        JsonBuilder json = new JsonBuilder();

        for (int i = 0; i < bindingParams.length; i++) {
            ProcedureParameter bindingParam = bindingParams[i];

            if (bindingParam.getDirection() != 1) {
                // Skip
                continue;
            }

            String colName = bindingParam.getName();
            String val = StringUtil.isNullOrEmpty(context.getInputValues().get(colName)) ? bindingParam.getProperty("other:default") : context.getInputValues().get(colName);
            String parameterName = bindingParam.getProperty("other:internalname");

            if (!StringUtil.toBoolean(bindingParam.getProperty("other:ismappedcolumn"), false) && StringUtil.isNullOrEmpty(bindingParam.getProperty("other:parammapsto"))) {
                if (!StringUtil.isNullOrEmpty(val)) {

                    // Every value is written as a JSON string under the json root, including
                    // TIMESTAMP inputs, which stay unconverted.
                    json.put("json/" + (StringUtil.isNullOrEmpty(parameterName) ? colName : parameterName), val, JsonValueTypes.STRING);
                }
            } else if (!StringUtil.isNullOrEmpty(bindingParam.getProperty("other:parammapsto"))) {
                int mapsToIndex = StringUtil.toInt(bindingParam.getProperty("other:parammapsto"), 0);
                ProcedureParameter tmp = bindingParams[mapsToIndex];

                // Mapped values nest under the parameter name, with this parameter's value as the
                // key, e.g. json/metadata/tier set to the referenced input.
                json.put("json/" + parameterName + "/" + val, context.getInputValues().get(tmp.getName()), JsonValueTypes.STRING);
            }
        }

        return json.toString();
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }

    @Override
    public void onRow(DataRecord results) throws DriverException {
        if (StringUtil.equalsIgnoreCase(schema, "Stripe")) {
            for (String columnName : datetimeOutputColumns) {
                String value = results.get(columnName);

                if (!StringUtil.isNullOrEmpty(value)) {
                    // The value is parsed as a long, with 0 when it is not numeric, and it is
                    // replaced by its formatted date-time.
                    results.setProperty(columnName, DateTime.fromUnixTime(StringUtil.toLong(value, 0L), true).toString());
                }
            }
        }

        // Each row is emitted whether or not any column was converted.
        context.emitRow();
    }
}
