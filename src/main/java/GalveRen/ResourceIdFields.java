/*
 * Query processor that decides which WHERE comparisons are pushed to the server: checkAccess
 * grants full pushdown only to columns listed for the table in resourceIdFields. initialize must
 * run first, building the SearchRequestBuilder and loading the table's TableDefinition into
 * config. prepare records the statement context that supportsPaging later reads for the LIMIT.
 * adjustResult marks operator filters it cannot combine as unsupported, and syncFromState copies
 * any unrecognized error from the builder.
 */
package GalveRen;

import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceIdFields extends QueryProcessor {

    /**
     * Definition of the query's first table, loaded in initialize and read by supportsPaging for
     * its other: properties.
     */
    private TableDefinition config = null;

    // ResourceId field details
    private final Hashtable<String,String[]> resourceIdFields = new Hashtable<String,String[]>();

    /**
     * Set in prepare; until then it is null, which makes supportsPaging fail inside its try block
     * and return false.
     */
    private QueryContext queryContext;

    /**
     * Keys are lowercase table names and values are the columns that can be filtered server-side;
     * a table with several columns, such as subscriptions, accepts a comparison on any one of
     * them, and tables absent from the map get no pushdown.
     */
    public ResourceIdFields() {
        // ResourceId field details
        resourceIdFields.put("charges", new String[]{"accountid","id"});
        resourceIdFields.put("cards", new String[]{"customerid","id"});
        resourceIdFields.put("customers", new String[]{"id","testclock"});
        resourceIdFields.put("accounts", new String[]{"id"});

        resourceIdFields.put("balancechangefromactivitysummaryreport", new String[]{"id"});
		resourceIdFields.put("balancesummaryreport", new String[]{"id"});
		resourceIdFields.put("endingbalancereconciliationsummaryreport", new String[]{"id"});
		resourceIdFields.put("itemizedbalancechangefromactivityreport", new String[]{"id"});
		resourceIdFields.put("itemizedendingbalancereconciliationreport", new String[]{"id"});
		resourceIdFields.put("itemizedpayoutreconciliationreport", new String[]{"id"});
		resourceIdFields.put("itemizedpayoutsreport", new String[]{"id"});
		resourceIdFields.put("itemizedreconciliationforasinglepayoutreport", new String[]{"id"});
		resourceIdFields.put("payoutsreconciliationsummaryforasinglepayoutreport", new String[]{"id"});
		resourceIdFields.put("payoutsreconciliationsummaryreport", new String[]{"id"});
		resourceIdFields.put("payoutssummaryreport", new String[]{"id"});
		resourceIdFields.put("reports", new String[]{"id"});
		resourceIdFields.put("reporttypes", new String[]{"id"});
		resourceIdFields.put("subscriptionitems", new String[]{"subscriptionid"});
		resourceIdFields.put("invoicelineitems", new String[]{"invoiceid"});
		resourceIdFields.put("invoicelineitemdiscounts", new String[]{"invoiceid"});
		resourceIdFields.put("paymentmethods", new String[]{"customerid", "id"});
		resourceIdFields.put("cashbalance", new String[]{"customerid"});
		resourceIdFields.put("valuelists", new String[]{"id", "alias"});
		resourceIdFields.put("persons", new String[]{"account"});
		resourceIdFields.put("transfers", new String[]{"Id"});
		resourceIdFields.put("bankaccounts", new String[]{"customerid"});
		resourceIdFields.put("disputes", new String[]{"id"});
		resourceIdFields.put("subscriptions", new String[]{"id", "customerid", "status", "testclock"});
		resourceIdFields.put("bankaccounttokens", new String[]{"id"});
		resourceIdFields.put("cardtokens", new String[]{"id"});
		resourceIdFields.put("coupons", new String[]{"id"});
		resourceIdFields.put("creditnotes", new String[]{"id", "customerid"});
		resourceIdFields.put("creditnotelineitems", new String[]{"creditnoteid"});
		resourceIdFields.put("creditnotelineitemsdiscounts", new String[]{"creditnoteid"});
		resourceIdFields.put("creditnotepreviewlineitems", new String[]{"invoiceid"});
		resourceIdFields.put("earlyfraudwarning", new String[]{"id", "chargeid"});
		resourceIdFields.put("events", new String[]{"id","type"});
		resourceIdFields.put("files", new String[]{"id"});
		resourceIdFields.put("paymentintent", new String[]{"id","customer"});
		resourceIdFields.put("paymentlinklineitems", new String[]{"paymentlinkid"});
		resourceIdFields.put("paymentlinks", new String[]{"id"});
		resourceIdFields.put("products", new String[]{"id"});
		resourceIdFields.put("reviews", new String[]{"id"});
		resourceIdFields.put("shippingrates", new String[]{"id","fixedamountcurrency"});
		resourceIdFields.put("taxrates", new String[]{"id"});
		resourceIdFields.put("topups", new String[]{"id"});
		resourceIdFields.put("transferreversals", new String[]{"transfer"});
		resourceIdFields.put("usagerecords", new String[]{"subscriptionitem"});
		resourceIdFields.put("valuelistitems", new String[]{"id","valuelist"});
		resourceIdFields.put("invoiceitems", new String[]{"id", "invoiceid","customer","testclock"});
		resourceIdFields.put("invoices", new String[]{"id", "customerid", "testclock"});	
		resourceIdFields.put("invoicediscounts", new String[]{"invoiceid"});
		resourceIdFields.put("payouts", new String[]{"id", "destination"});		
		resourceIdFields.put("plans", new String[]{"id", "productid"});	
		resourceIdFields.put("prices", new String[]{"id", "product"});				
		resourceIdFields.put("promotioncodes", new String[]{"id", "customer","code","couponid"});
		resourceIdFields.put("quotes", new String[]{"id","customerid","testclock"});
		resourceIdFields.put("refunds", new String[]{"id","charge"});
		resourceIdFields.put("countryspecs", new String[]{"id"});
		resourceIdFields.put("balancetransactions", new String[]{"id","payout", "type","currency"});
		resourceIdFields.put("customerbalancetransactions", new String[]{"id","customerid"});
		resourceIdFields.put("applicationfeerefunds", new String[]{"id","applicationfeeid"});
		resourceIdFields.put("setupattempts", new String[]{"id","setupintent"});
		resourceIdFields.put("checkoutsessionlineitems", new String[]{"checkoutsessionid"});
		resourceIdFields.put("paymentmethodconfigurations", new String[]{"id"});
		resourceIdFields.put("cashbalancetransactions", new String[]{"id","customerid"});
		resourceIdFields.put("taxcodes", new String[]{"id"});
		resourceIdFields.put("taxids", new String[]{"id"});
		resourceIdFields.put("mandates", new String[]{"id"});
		resourceIdFields.put("invoicepayments", new String[]{"id","invoiceid"});
		resourceIdFields.put("cryptoonrampsessions", new String[]{"id"});
		resourceIdFields.put("meters", new String[]{"id"});
		resourceIdFields.put("creditgrants", new String[]{"id","customerid"});
		resourceIdFields.put("billingalerts", new String[]{"id", "meter","alerttype"});
		resourceIdFields.put("invoicerenderingtemplates", new String[]{"id"});
		resourceIdFields.put("thinevents", new String[]{"id","relatedobjectid"});
		resourceIdFields.put("eventdestinations", new String[]{"id"});
        

    }

    /**
     * initialization
     */

    @Override
    public void initialize() throws DriverException {
        
    	// The builder must exist before the query and primary table are set on it; supportsPaging
    	// and adjustResult cast it to SearchRequestBuilder.
    	requestBuilder = new SearchRequestBuilder();
        requestBuilder.setQuery(query);

        // Only the first table name of the query selects the configuration.
        String urlPart = query.getTableName(0);

        // The loaded definition then supplies other:isreport, which sets reportMode and is false
        // when absent.
        config = ConfigParser.parse(connection, connection.getDataSource(), connection.getSchemaLocation(), urlPart, true, false);

        ((SearchRequestBuilder)requestBuilder).reportMode = StringUtil.toBoolean(config.getProperty("other:isreport"), false); 
        
        requestBuilder.setPrimaryTable(config);

    }

    @Override
    protected void syncFromState(StatementContext context) {
        // requestBuilder is null before initialize, so nothing is copied then; an existing
        // unrecognizedError is kept when the builder has none.
        if (requestBuilder != null) {
            SearchRequestBuilder srb = (SearchRequestBuilder)requestBuilder;
            if (srb.getUnrecognizedError() != null) {
                unrecognizedError = srb.getUnrecognizedError();
            }
        }
    }

    @Override
    protected QueryPlan prepare(StatementContext context) {
        // Stored before delegating so supportsPaging can read the statement's LIMIT.
        queryContext = context;

        return super.prepare(context);
    }

    @Override
    protected Object checkAccess(ComparisonExpression comparison, ColumnReference table, String column) throws DriverException {
        // The table name is lowercased for the lookup, so its case does not matter; the column
        // test is left to StringUtil.containsValue.
        if (resourceIdFields.containsKey(StringUtil.toLowerCase(table.getName()))) {
            if (StringUtil.containsValue(resourceIdFields.get(StringUtil.toLowerCase(table.getName())), column, true)) {
                return new PushdownSupport(PushdownSupport.Level.Ultimate, -1);
            }
        }
        // Any table or column not found in the map gets Level.None.
        return new PushdownSupport(PushdownSupport.Level.None, -1);
    }

    @Override
    protected boolean supportsPaging(Expression expression) {
        try {
            // pageSize comes from the connection property and is 100 when unset.
            int pageSize = StringUtil.toInt(connection.getProperty("pageSize"), 100);
            // Every condition must hold. With pageSize 50, an info value of 20 qualifies, while a
            // pageSize of 200 fails the pageSize <= 100 test whatever the info value. A LIMIT
            // other than -1 or a non-empty other:nextpagecolumn also disables paging, and
            // supportslimit defaults to true.
            if (expression.getInfo().getInt(0) < pageSize && pageSize <= 100
                    && StringUtil.toBoolean(config.getProperty("other:supportslimit"), true)
                    && ((StatementContext)queryContext).getLimit() == -1
                    && StringUtil.isNullOrEmpty(config.getProperty("other:nextpagecolumn"))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            // Any failure, such as a missing config or context, is read as no paging support.
            return false;
        }
    }

    @Override
    protected boolean adjustResult(Expression expression, QueryResult rs) {
        // The base result is the starting point, and this method only ever lowers it to false.
        boolean processed = super.adjustResult(expression, rs);

        Hashtable operatorFilters = ((SearchRequestBuilder)requestBuilder).getOperatorFilters();

        if (operatorFilters.size() > 0) {

            // Filter out unknown additional column for AND
            if (((SearchRequestBuilder)requestBuilder).getSearchFilters().size() > 0) {
                // With search filters present, every operator-filter column is handed to
                // addUnsupportedFilter together with its condition.
                for (Enumeration enumeration = operatorFilters.keys(); enumeration.hasMoreElements(); ) {
                    String col = enumeration.nextElement().toString();
                    processed = false;
                    addUnsupportedFilter(((FilterClause)operatorFilters.get(col)).column, ((FilterClause)operatorFilters.get(col)).condition);
                }
            } else {
                // Without search filters, only an OR at the top of the expression clears
                // processed; AND and other expressions keep the base result.
                if ((expression instanceof LogicalExpression)) {
                    // Not supported for OR
                    if (((LogicalExpression)expression).getOperator() == LogicalOperator.Or) {
                        processed = false;
                    }
                }
            }
        }

        return processed;
    }

}
