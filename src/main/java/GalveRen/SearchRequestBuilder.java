package GalveRen;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds the API request: a form-encoded body in report mode, otherwise a URL with query
 * parameters.
 */
public class SearchRequestBuilder extends ApiRequestBuilder
{

	private String resourceId;

	private boolean tableKeyFilter = false;
	private boolean keyMatched = false;

	/**
	 * Set to true if the API request is a report. When true, the parameters
	 * are built as a form encoded string.
	 */
	public boolean reportMode = false;
	/**
	 * Report type when sending a report.
	 */
	public String reportType = null;

	private boolean hasSearchFilter = false;
	private final StringBuilder searchQuery = new StringBuilder();

	public int limit = -1;

	/**
	 * List of all filtered columns marked as search filters.
	 */
	private Hashtable<String, FilterClause> searchFilters = new Hashtable<String, FilterClause>();
	/**
	 * List of all filtered columns marked as traditional column filters.
	 */
	private Hashtable<String, FilterClause> operatorFilters = new Hashtable<String, FilterClause>();

	/**
	 * The where expression currently being processed.
	 */
	private Expression whereNode;

	/**
	 * The token for pagination.
	 */
	private String pageToken;

	/**
	 * The unrecognized column error we missed
	 */
	private DriverException unrecognizedError;

	private String invoiceId = null;

	public SearchRequestBuilder(String resourceId)
	{
		this.resourceId = resourceId;
	}

	public SearchRequestBuilder()
	{
	}

	@Override
	public String buildRequest() throws DriverException
	{
		// The action's path segments come from the table attribute "other:" plus the action name,
		// separated by ";"; only the non-report path uses them.
		String[] paramName = StringUtil.split(this.tableInfo.getProperty("other:" + QueryHelper.getActionName(this.statementType)), ";");
		if (this.reportMode)
		{
			StringBuilder builder = new StringBuilder();
			// the report parameters are form encoded
			if (this.params.containsKey("parameters[columns]"))
			{
				String param = this.params.get("parameters[columns]").getValue();
				// The value's outer characters are dropped, then each item loses its quotes, e.g.
				// ["a","b"] becomes parameters[columns][0]=a and parameters[columns][1]=b.
				String columnsList[] = param.substring(1, param.length() - 1).split(",");
				this.params.remove("parameters[columns]");
				String colName;
				int i = 0;
				for (String col : columnsList)
				{
					colName = col.substring(1, col.length() - 1);
					this.params.put("parameters[columns][" + i + "]", new FilterParameter("parameters[columns][" + i + "]", colName, WhereOperator.EQUAL, null));
					i++;
				}
			}

			builder.append(encodeParam("report_type", this.reportType));
			// Keys are copied out first; Hashtable gives no fixed order, so parameter order in the
			// body can vary between runs.
			Object[] keys = new String[this.params.size()];
			Enumeration<String> en = this.params.keys();
			int i = 0;
			while (en.hasMoreElements())
			{
				keys[i] = en.nextElement();
				i++;
			}

			for (String key : (String[]) keys)
			{
				builder.append(encodeParam(key, this.params.get(key).getValue()));
			}

			// Drops the trailing "&" from the last encodeParam; report_type is always appended, so
			// the builder is never empty here.
			builder.setLength(builder.length() - 1);
			return builder.toString();
		}
		else
		{
			if (this.statementType == StatementType.SELECT)
			{
				// handle Limit And Pagination parameters
				boolean addLimit = (this.hasSearchFilter || !keyMatched || StringUtil.toBoolean(this.tableInfo.getProperty("other:paginationsupportswithtablekey"), false))
						&& StringUtil.toBoolean(((ColumnDefinition) this.table.getColumn(0)).getProperty("other:addLimit"), true);
				// A limit is sent for search filters, for non-key queries, or when the table
				// paginates with a key, unless the first column sets addLimit to false.
				if (addLimit)
				{
					limit = getLimit();

					// Capped at 100, e.g. a requested 250 and an unset -1 both become 100.
					if (limit == -1 || limit > 100) // the user specified a
													// limit that is bigger than
													// 100 (or did not specify
													// any)
						limit = 100;
					putParam("limit", limit + "");
				}

				if (this.hasSearchFilter == true)
				{
					// Search requests send only limit, page and query, so any operator filters
					// collected earlier are dropped.
					this.params.clear();
					// This has to be after params.clear
					putParam("limit", limit + "");
					if (!StringUtil.isNullOrEmpty(pageToken))
						putParam("page", pageToken);

					String[] strArr = new String[] { this.tableInfo.getProperty("other:searchUrl") };

					if (this.searchQuery.length() > 0)
						putParam("query", this.searchQuery.toString());
					addExpandParams();
					return buildUrl(this.params, strArr, true, true, true, false, true);
				}

				// after removing limit and adding it to params, If nothing is left
				// in params it means that
				// the user chose all as criteria
				// or if keymatched is false and we didn't add any filters
				if (StringUtil.toBoolean(this.tableInfo.getProperty("other:alwayssendexpand"), false) || this.params.size() == 0 || (this.params.size() == 1 && this.params.containsKey("limit")) || !keyMatched)
					addExpandParams();

				// Upcoming invoices use their own URL and return early, skipping the fixed
				// parameter below; "upcoming" is removed so it is not sent.
				if (StringUtil.equalsIgnoreCase(this.tableName, "Invoices") && this.params.containsKey("upcoming"))
				{
					String[] strArr = new String[] { this.tableInfo.getProperty("other:upcomingUrl") };
					this.params.remove("upcoming");

					return buildUrl(this.params, strArr, true, true, true, false, true);
				}
				if (StringUtil.equalsIgnoreCase(this.tableName, "CreditNotePreviewLineItems") && this.params.containsKey("invoice"))
				{
					// The invoice id is kept for getInvoiceId() and removed from the query.
					this.invoiceId = (String) this.params.get("invoice").getValue();
					this.params.remove("invoice");
				}
				else if (StringUtil.equalsIgnoreCase(this.tableName, "subscriptions") && !this.params.containsKey("status") && !this.params.containsKey("id"))
				{
					// Without a status or id filter, subscriptions of every status are requested.
					putParam("status", "all");
				}
				else if (StringUtil.equalsIgnoreCase(this.tableName, "accounts") && !StringUtil.isNullOrEmpty(this.resourceId) && !this.params.containsKey("id"))
				{
					// use the resource id when no id filter was given
					putParam("id", this.resourceId);
					// A lookup by a single id is sent without a limit.
					this.params.remove("limit");
				}
				
				if(!StringUtil.isNullOrEmpty(tableInfo.getProperty("other:fixedparam"))) {
					String fixedParam = tableInfo.getProperty("other:fixedparam");
					// The attribute must have the form name=value; only the first two parts are
					// used.
					String arr[] = StringUtil.split(fixedParam, "=");
					putParam(arr[0], arr[1]);
				}
			}
			if (this.statementType == StatementType.INSERT && StringUtil.equalsIgnoreCase(tableName, "EventDestinations"))
			{
				// The type parameter must be present for this insert; the required extra columns
				// depend on its value.
				String type = this.params.get("type").getValue();
				if(StringUtil.equalsIgnoreCase(type, "webhook_endpoint") && !this.params.containsKey("webhookendpointurl"))
				{
					throw DriverErrors.createWithCategory(393220, ErrorCategory.SQL, "The WebhookEndpointUrl column is required when the Type provided is 'webhook_endpoint'.");
				}
				if(StringUtil.equalsIgnoreCase(type, "amazon_eventbridge") && (!this.params.containsKey("amazoneventbridgeawsaccountid") || !this.params.containsKey("amazoneventbridgeawsregion")))
				{
					throw DriverErrors.createWithCategory(393220, ErrorCategory.SQL, "The AmazonEventbridgeAWSAccountId and AmazonEventbridgeAwsRegion columns are required when the Type provided is 'amazon_eventbridge'.");
				}
			}

			return buildUrl(this.params, paramName, true, true, this.statementType == StatementType.SELECT, false, true);
		}
	}

	/**
	 * Produces "name=value&" with the value URL-encoded; the caller trims the last "&".
	 */
	private String encodeParam(String name, String value)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append("=");
		sb.append(StringUtil.urlEncode(StringUtil.ifEmpty(value, "")));
		sb.append("&");
		return sb.toString();
	}

	@Override
	public boolean pushFilter(WhereOperator whereOperator, ExpressionTerm column, ExpressionTerm valueTerm, boolean pushDown, Expression expression) throws DriverException
	{
		// Stored so applyFilter can record the whole clause it came from.
		whereNode = expression;
		boolean returnValue = applyFilter(whereOperator, column, valueTerm, pushDown);
		if (!returnValue) {
			this.unsupportedFilters.add(new FilterClause(expression, ClauseKind.Where));
		}
		
		return returnValue;
	}

	@Override
	public boolean applyFilter(WhereOperator whereOperator, ExpressionTerm column, ExpressionTerm valueTerm, boolean pushDown) throws DriverException
	{
		// The accountid pseudo column counts as handled but adds no parameter.
		if (StringUtil.equalsIgnoreCase(column.text, "accountid") && StringUtil.toBoolean(column.definition.getProperty("IsPseudoColumn"), false))
			return true;

		boolean filterable = StringUtil.toBoolean(column.definition.getProperty("other:filterable"), false);
		boolean isSearchFilter = StringUtil.toBoolean(column.definition.getProperty("other:isSearchFilter"),false);
		boolean contains = isSearchFilter || filterable;
		// Recomputed for every column, so it reflects only the column currently being applied.
		this.tableKeyFilter = column.definition.isKey() || StringUtil.equalsIgnoreCase(this.tableInfo.getProperty("other:tablekey"), column.definition.getName());
		
		// ignore regular columns if the key was already matched. the same
		// applies for non-filterable columns
		if ((!this.tableKeyFilter && keyMatched) || (!filterable && !isSearchFilter)) {
			return false;
		}

		// From here on column.text holds the API field name, which the query and parameter keys
		// below use.
		column.text = StringUtil.ifEmpty(column.definition.getProperty("other:filtername"), column.definition.getProperty("other:internalname"));
		String value = valueTerm.text;
		
		try{
			//timestamp columns are sent as epoch seconds
			if(column.definition.getType() == Types.TIMESTAMP) {
				value = DateTime.parse(value, false, true).toEpochSeconds()+"";
			}
		}catch(DateParseException ex) {
			//ignore invalid parsing of an empty value for the IN operator
			if(!StringUtil.isNullOrEmpty(value) || whereOperator != WhereOperator.IN) {
				throw ex;
			}
		}

		
		// search filters go into the search query
		if (isSearchFilter == true)
		{
			// A search column with an unsupported operator is reported as not handled.
			if (!QueryHelper.isOperatorSupported(column.definition.getProperty("other:searchOperator"), whereOperator)) {
				contains = false;
			} else {
				this.hasSearchFilter = true;
				this.searchFilters.put(column.text, new FilterClause(this.whereNode, ClauseKind.Where));
				
				// Metadata on search-capable resources is expanded from JSON; every other column
				// becomes a single term, e.g. EQUAL on status with paid gives status:'paid',
				// NOT_EQUAL gives -status:'paid'.
				if(!StringUtil.containsValue(StripeQuery.objectTypes, tableName, true) || !StringUtil.equalsIgnoreCase(column.text, "metadata")) {
					String quoted = escapeSearchValue(value, "'");
					if (whereOperator == WhereOperator.NOT_EQUAL)
						searchQuery.append("-").append(column.text).append(":'").append(quoted).append("'");
					else
						searchQuery.append(column.text).append(getOperatorSymbol(whereOperator)).append("'").append(quoted).append("'");
				}else if(!StringUtil.isNullOrEmpty(value)){
					// Each JSON key becomes metadata["key"]:"value", and the terms are joined with
					// " and ".
					JsonTextReader metadata = new JsonTextReader(new ParserSettings().build());
					metadata.setValidate(false);
					metadata.parse(value,"/json");
					String operator = whereOperator == WhereOperator.NOT_EQUAL ? "-" : "";
					for(ParsedObject meta : metadata.getResults()){
						for(String key : StringUtil.toList(meta.getKeys())){
							searchQuery.append(operator)
							.append("metadata")
							.append("[\"")
							.append(key)
							.append("\"]:\"")
							.append(escapeSearchValue(meta.getValue(key), "\""))
							.append("\"")
							.append(" and ");
						}
					}
					if(searchQuery.length() > 0){
						// Removes the last " and ", which is 5 characters.
						searchQuery.setLength(searchQuery.length() - 5);
					}
				}
			}
		}
		else
		{
			// first check if supported operator
			if (!QueryHelper.isOperatorSupported(column.definition.getProperty("other:supportedoperators"), whereOperator))
				contains = false;
			else
			{
				// add as regular filter
				this.operatorFilters.put(column.text, new FilterClause(this.whereNode, ClauseKind.Where));
				// concat to avoid duplicate columns
				String finalColName = column.text + getComparisonSuffix(whereOperator);
				params.put(finalColName, new FilterParameter(finalColName, value, WhereOperator.EQUAL, null));
			}
		}

		// A key column whose filter was not applied no longer counts as a key filter.
		if (this.tableKeyFilter == true && !contains)
			this.tableKeyFilter = false;

		return contains;
	}

	/**
	 * EQUAL maps to ":" and CONTAINS to "~" in search syntax; other operators fall back to their
	 * SQL text.
	 */
	private String getOperatorSymbol(WhereOperator oper)
	{
		// override equal symbol
		if (oper == WhereOperator.EQUAL)
			return ":";
		if (oper == WhereOperator.CONTAINS)
			return "~";
		if (oper == WhereOperator.NOT_EQUAL)
			return "NOT_EQUAL";
		return OperatorText.toSql(oper);
	}

	/**
	 * A backslash or the quote that encloses the value in the search query is escaped with a
	 * backslash.
	 */
	private static String escapeSearchValue(String value, String quote)
	{
		return String.valueOf(value).replace("\\", "\\\\").replace(quote, "\\" + quote);
	}

	private String getComparisonSuffix(WhereOperator oper)
	{
		if (oper == WhereOperator.BIGGER) {
			return "[gt]";
		}
		if (oper == WhereOperator.BIGGER_EQUAL) {
			return "[gte]";
		}
		if (oper == WhereOperator.SMALLER) {
			return "[lt]";
		}
		if (oper == WhereOperator.SMALLER_EQUAL) {
			return "[lte]";
		}
		return "";
	}

	@Override
	public boolean processWhere(Expression whereTree, ArrayList<FilterParameter> filters, boolean pushDown) throws DriverException
	{

		// A value for the table key, or "id" by default, switches the request to key mode; report
		// mode never does.
		if (!keyMatched && !StringUtil.isNullOrEmpty(resolveTableKey(whereTree)) && !this.reportMode)
			keyMatched = true;

		if (!keyMatched && whereTree instanceof LogicalExpression)
		{
			LogicalExpression logicalWhere = (LogicalExpression) whereTree;
			LogicalOperator logicalOperator = logicalWhere.getOperator();

			ArrayList<FilterParameter> leftClauseList = new ArrayList<FilterParameter>();
			boolean leftClauseSupported = false;
			boolean rightClauseSupported = false;

			// OR is pushed down only for tables in StripeQuery.objectTypes; any other logical node
			// is left entirely to local evaluation.
			if (logicalOperator == LogicalOperator.And || (logicalOperator == LogicalOperator.Or && StringUtil.containsValue(StripeQuery.objectTypes, tableName, true)))
			{
				String logical = null;
				Hashtable<String, FilterParameter> paramsBefore = new Hashtable<String, FilterParameter>(this.params);
				int queryBefore = this.searchQuery.length();
				boolean searchBefore = this.hasSearchFilter;
				leftClauseSupported = processWhere(logicalWhere.getLeft(), leftClauseList, pushDown);
				if (leftClauseSupported)
				{
					logical = logicalOperator == LogicalOperator.And ? " and " : " or ";
					// The connector goes in only after an existing term, so the query never starts
					// with " and " or " or ".
					if(this.searchQuery.length() != 0)
						this.searchQuery.append(logical);
				}

				int connectorEnd = this.searchQuery.length();
				rightClauseSupported = processWhere(logicalWhere.getRight(), filters, pushDown);
				// If the right side fails or adds no search term (an operator filter), the
				// connector added after the left side is taken back out.
				if (leftClauseSupported && (!rightClauseSupported || this.searchQuery.length() == connectorEnd) && StringUtil.endsWith(this.searchQuery.toString(), logical, false))
					this.searchQuery.setLength(this.searchQuery.length() - logical.length());

				// An OR the API cannot answer as a whole (a side not sent, or operator filters,
				// which the API joins with AND) sends none of its comparisons; the rows are read
				// without them and checked locally.
				if (logicalOperator == LogicalOperator.Or && (!leftClauseSupported || !rightClauseSupported || !this.params.equals(paramsBefore)))
				{
					this.params.clear();
					this.params.putAll(paramsBefore);
					this.searchQuery.setLength(queryBefore);
					this.hasSearchFilter = searchBefore;
					this.unsupportedFilters.add(new FilterClause(whereTree, ClauseKind.Where));
					return false;
				}
			}
			else
			{
				this.unsupportedFilters.add(new FilterClause(whereTree, ClauseKind.Where));

			}

			// The node counts as pushed only when both sides were.
			return (rightClauseSupported) && (leftClauseSupported);
		}
		else
		{
			boolean filterPushed = false;
			try
			{
				filterPushed = super.processWhere(whereTree, filters, pushDown);
			}
			catch (DriverException e)
			{
				// Only "Unrecognized Column" errors are kept for getUnrecognizedError(); every
				// DriverException here returns false.
				if (StringUtil.containsText(StringUtil.getMessage(e), "Unrecognized Column", true))
				{
					unrecognizedError = e;
				}
			}
			return filterPushed;
		}
	}

	private String resolveTableKey(Expression whereTree)
	{
		String tablekey = this.tableInfo.getProperty("other:tablekey");

		// Without a configured table key, "id" is used.
		if (!StringUtil.isNullOrEmpty(tablekey))
			return ColumnHelper.findValue(whereTree, tablekey);
		else
			return ColumnHelper.findValue(whereTree, "id");
	}

	public DriverException getUnrecognizedError()
	{
		return this.unrecognizedError;
	}

	public String getResourceId()
	{
		return resourceId;
	}

	/**
	 * Adds one expand[] entry per distinct value; entries are keyed by that value, so several can
	 * coexist in the Hashtable.
	 */
	private void addExpandParams()
	{
		ArrayList<String> handled = new ArrayList<String>();

		for (ColumnDefinition col : this.table.getColumns())
		{
			String expCol;
			// When a key matched, "other:expandifkey" takes precedence over "other:expand".
			if (this.keyMatched && !StringUtil.isNullOrEmpty(col.getProperty("other:expandifkey")))
				expCol = col.getProperty("other:expandifkey");
			else
				expCol = col.getProperty("other:expand");

			if (!StringUtil.isNullOrEmpty(expCol) && !handled.contains(expCol))
			{
				this.params.put(expCol, new FilterParameter("expand[]", expCol, WhereOperator.EQUAL, null));
				handled.add(expCol);
			}
		}
	}

	@Override
	public void formatParameter(FilterParameter parameter) throws DriverException
	{
		String value = parameter.getValue();
		int columnType = parameter.getColumn().getType();
		// Empty values pass through unformatted.
		if (!StringUtil.isNullOrEmpty(value) && (columnType == Types.DATE || columnType == Types.TIMESTAMP))
		{
			try
			{
				value = DateTime.parse(value, false, true).format("yyyy-MM-dd\'T\'HH:mm:ssZ");
			}
			catch (DriverException ex)
			{
				// check if we want to ignore this exception
				if (!StringUtil.toBoolean(parameter.getColumn().getProperty("other:ignoreDateParsingExceptions"), false))
					throw ex;
			}

		}
		parameter.setValue(value);
	}

	public boolean isKeyMatched()
	{
		return this.keyMatched;
	}

	/**
	 * Replaces any existing parameter under the same key.
	 */
	protected void putParam(String key, String value)
	{
		params.put(key, new FilterParameter(key, value, WhereOperator.EQUAL, new ColumnDefinition(key, value)));
	}

	public Hashtable<String, FilterClause> getSearchFilters()
	{
		return searchFilters;
	}

	public Hashtable<String, FilterClause> getOperatorFilters()
	{
		return operatorFilters;
	}

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setPageToken(String pageToken)
	{
		this.pageToken = pageToken;
	}

	public String getInvoiceId()
	{
		return invoiceId;
	}
}
