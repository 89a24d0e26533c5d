/*
 * Runs a Stripe query in one of two ways: as a paged list fetch, or, for table names found in
 * reportTypes, as a reporting flow that creates a report run, polls it while it is pending and
 * then downloads its result file. writeTo picks the path after initialize. The paged path sets
 * page size and limit in prepareFirstRequest, builds the result-table properties in
 * prepareRequest, and passes this object to context.execute. onRow then receives each parsed row,
 * maps it to the query columns and gives the page provider the next page URL. rowTemplate,
 * columnMap and singlePage carry state between these steps.
 */
package GalveRen;

import java.util.HashMap;
import java.util.Hashtable;

public class StripeReportPageSource extends StripeQuery implements RowListener, TextEmitter
{
	/**
	 * Taken from the PageProvider attribute in prepareFirstRequest. onRow hands it the next page
	 * URL, so prepareFirstRequest must run first.
	 */
	private PageProvider pageProvider;

	/**
	 * Values map of the first row seen. While it is null, onRow builds the column mapping;
	 * runReport sets it from the first emitted row.
	 */
	private HashMap rowTemplate = null;
	/**
	 * Filled by mapColumns on the first row, then applied to every row by fillRow.
	 */
	private Hashtable columnMap = new Hashtable();
	private int totalRows;
	/**
	 * True when the query LIMIT fits within one page. In that case onRow ignores hasmore outside
	 * StripeV2.
	 */
	private boolean singlePage = false;
	/**
	 * Read from rows@next; when it is non-empty, it replaces baseUrl plus params as the request
	 * URL.
	 */
	private String rowsPath;
	private String repeatXpath;
	/**
	 * Maps a table name to a Stripe report type; initReportIds fills it on each runReport.
	 */
	private final Hashtable<String, String> reportIdentifiers = new Hashtable<String, String>();
	private String rowId;

	@Override
	public void writeTo(QueryContext cd) throws DriverException
	{
		// Tables listed in reportTypes go through the report-run flow; all others are fetched
		// page by page.
		initialize(cd);

		if (StringUtil.containsValue(reportTypes, this.tableName, true))
		{
			this.request.reportMode = true;
			runReport(cd);
		}
		else
		{
			// Must come first, because it sets rowsPath, repeatXpath, the limit and pageProvider,
			// which prepareRequest and onRow read.
			prepareFirstRequest(cd);
			prepareRequest();
		}
	}

	public void prepareFirstRequest(QueryContext cd) throws DriverException
	{
		SelectStatement pr = (SelectStatement) this.query.getStatement();
		this.rowsPath = this.resultTable.get("rows@next");

		this.repeatXpath = StringUtil.ifEmpty(this.resultTable.get("repeatElementXpath"), "/json/data");

		// Uses the pagesize connection property, default 100; any value outside 1..100 falls back
		// to 100. For example, 250 or 0 becomes 100, while 50 stays 50.
		int pageSize = StringUtil.toInt(this.connection.getProperty("pagesize"), 100);
		if (pageSize != 100)
		{
			if (pageSize <= 0 || pageSize > 100)
				pageSize = 100;
		}

		this.request.setLimit(pageSize);

		if (pr.getLimit() != null)
		{
			// The limit must be a TypedValue holding a String, otherwise the casts throw
			// ClassCastException. With page size 100, LIMIT 30 sends one request with limit 30;
			// LIMIT 500 keeps limit 100 and pages.
			totalRows = StringUtil.toInt((String) ((TypedValue) pr.getLimit()).value(), 0);

			if (totalRows <= pageSize)
			{
				this.singlePage = true;
				this.request.setLimit(totalRows);
			}
		}

		this.pageProvider = (PageProvider) cd.getAttribute("PageProvider");
	}

	public void prepareRequest() throws DriverException
	{
		this.request.reset();

		// rowsPath takes priority; otherwise the URL is baseUrl followed by the query string built
		// from the request.
		String url = StringUtil.ifEmpty(this.rowsPath, this.baseUrl + this.request.buildParams());

		// Accounts and InvoiceDiscounts take id from the request filter. The line-item tables
		// leave rowId unchanged. All other tables read id from WHERE, or customerid for
		// CustomerDiscounts.
		if ((StringUtil.equalsIgnoreCase(this.tableName, "Accounts") || StringUtil.equalsIgnoreCase(this.tableName, "InvoiceDiscounts")) && 
				this.request.getFilters().containsKey("id"))
			rowId = ((FilterParameter) this.request.getFilters().get("id")).getValue();
		else if (StringUtil.equalsIgnoreCase(this.tableName, "PaymentLinkLineItems") || StringUtil.containsText(this.tableName, "InvoiceLineItem", true))
			; //	No row ID is required
		else
			rowId = ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), (StringUtil.equalsIgnoreCase(this.tableName, "CustomerDiscounts") ? "customerid" : "id"));

		// A single object is returned, so rows are read from the top of the response instead of
		// the list path; so is the upcoming invoice.
		if (!StringUtil.isNullOrEmpty(this.rowId) || !StringUtil.isNullOrEmpty(ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), "upcoming")))
		{
			this.resultTable.setProperty("isSingleRow", "true");
			this.repeatXpath = "/json/";
			// A table may name a nested repeat path to use when a single keyed object is returned.
			String subrptXPath = this.primaryTable.getProperty("other:subrepeatxpathbykey");
			if (!StringUtil.isNullOrEmpty(subrptXPath))
				this.resultTable.setProperty("subrepeatelementxpath", subrptXPath);
		}

		// Mappings are added only after repeatXpath is final, so a single-row query maps from
		// /json/ rather than the list path.
		addElementMappings("other:internalname", this.repeatXpath);

		// Always 100 here, whatever limit prepareFirstRequest set on the request.
		this.resultTable.setProperty("pagesize", "100");
		this.resultTable.setProperty("query:table", this.tableName);
		this.resultTable.setProperty("repeatElementXpath", this.repeatXpath);
		this.resultTable.setProperty("url", url);
		// Names the cursor parameter that onRow sets for later pages.
		this.resultTable.setProperty("urlparam", "starting_after");
		this.resultTable.setProperty("requesttype", "get");

		// Inject required filters
		if (StringUtil.equalsIgnoreCase(this.tableName, "CreditNotePreviewLineItems"))
		{
			// CreditNotePreviewLineItems needs an invoice id, sent as postdata; without it the
			// query fails with error 393218 before any request is made.
			String invoice = this.request.getInvoiceId();
			if (StringUtil.isNullOrEmpty(invoice))
				throw DriverErrors.create(393218, "Column {0} is required", new Object[] {"InvoiceId"});
			this.resultTable.setProperty("postdata", "invoice=" + invoice);
		}

		// Next-page fields are mapped only when the request did not match the table key, or when
		// the table declares that pagination works with its key. StripeV2 reads next_page_url;
		// other schemas read has_more and next_page, which onRow uses as hasmore and next_page.
		if (!this.request.isKeyMatched() || StringUtil.toBoolean(this.primaryTable.getProperty("other:paginationsupportswithtablekey"), false))
		{
			if (StringUtil.equalsIgnoreCase(this.schema, "StripeV2"))
			{
				this.resultTable.setProperty("elementpath#", "/json/next_page_url");
				this.resultTable.setProperty("elementname#", "next_page_url");
			}
			else
			{
				this.resultTable.setProperty("elementpath#", "/json/has_more");
				this.resultTable.setProperty("elementname#", "hasmore");

				this.resultTable.setProperty("elementpath#", "/json/next_page");
				this.resultTable.setProperty("elementname#", "next_page");
			}
		}

		// The resource id on the request wins; otherwise an accountid condition in WHERE supplies
		// AccountId.
		if (!StringUtil.isNullOrEmpty(this.request.getResourceId()))
			this.resultTable.setProperty("AccountId", this.request.getResourceId());
		else if (!StringUtil.isNullOrEmpty(ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), "accountid")))
			this.resultTable.setProperty("AccountId", ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), "accountid"));

		// Validate the owner parameters
		if (StringUtil.equalsIgnoreCase(this.tableName, "TaxIds"))
		{
			// An owner type of account or customer needs the matching owner[account] or
			// owner[customer] filter. The application type needs accountid on the result table.
			// Any other owner type passes unchecked.
			if (this.request.getFilters().containsKey("owner[type]"))
			{
				String ownerType = ((FilterParameter) this.request.getFilters().get("owner[type]")).getValue();
				if (StringUtil.equalsIgnoreCase(ownerType, "account") || StringUtil.equalsIgnoreCase(ownerType, "customer"))
				{
					String ownerId = "owner[" + ownerType + "]";
					if (!this.request.getFilters().containsKey(ownerId))
						throw DriverErrors.create(393218, "For OwnerType {0}, {1} is required.",
                            new Object[] {ownerType, "Owner" + ownerType});
				}
				else if (StringUtil.equalsIgnoreCase(ownerType, "application") && StringUtil.isNullOrEmpty(this.resultTable.get("accountid")))
					throw DriverErrors.create(393218, "For OwnerType {0}, AccountId is required.",
                        new Object[] {ownerType});
			}
		}

		// Parsed rows come back through onRow, because this object is passed as the listener.
		this.context.execute(new StripeRequest(), this.resultTable, this);
	}

	@Override
	public String loadSchemaSettings()
	{
		return null;
	}

	public void runReport(QueryContext cd) throws DriverException
	{
		this.request.reset();
		// Refills the map on each run; put replaces existing keys, so repeated calls leave the
		// same entries.
		initReportIds();
		// With an id in WHERE, an existing report run is fetched directly; without one, a new run
		// is created.
		String rId = ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), "id");
		DataRecord[] rows = null;

		if (StringUtil.isNullOrEmpty(rId))
		{
			// Null for table names not listed in initReportIds.
			this.request.reportType = this.reportIdentifiers.get(this.tableName);

			boolean isAllColExists = true;

			// Every column in the comma-separated RequiredColumns must have a value in WHERE. The
			// first missing one stops the loop and raises 393218.
			String[] cols = StringUtil.split(this.primaryTable.getProperty("RequiredColumns"), ",");
			for (String col : cols)
			{
				if (StringUtil.isNullOrEmpty(ColumnHelper.findValue((Expression) this.query.getStatement().getWhere(), col)))
				{
					isAllColExists = false;
					break;
				}
			}

			if (!isAllColExists)
				throw DriverErrors.create(393218, "To query {0} either specify the Id OR mentioned columns: {1}.", new Object[]{this.tableName, this.primaryTable.getProperty("RequiredColumns")});

			// Creating a run is a POST of the request parameters; rows are read from the response
			// root.
			this.resultTable.setProperty("url", "https://api.stripe.com/v1/reporting/report_runs");
			this.resultTable.setProperty("postdata", this.request.buildParams());
			this.resultTable.setProperty("requesttype", "POST");
			this.resultTable.setProperty("query:table", "Reports");
			this.resultTable.setProperty("repeatelementxpath", "/");

			DataRecord[] result = cd.fetch(new StripeRequest(), this.resultTable);
			// Only the first returned row supplies the run id and status; an empty result array
			// throws ArrayIndexOutOfBoundsException.
			String runId = result[0].get("id");
			String runStatus = result[0].get("status");

			// Poll the report run while it is pending
			while (StringUtil.equalsIgnoreCase(runStatus, "pending"))
			{
				rows = fetchReportRun(cd, runId);
				if (rows.length <= 0)
					break;
				runStatus = rows[0].get("status");
			}
		}
		else
			rows = fetchReportRun(cd, rId);

		if (rows != null)
		{
			// For each run that has a result.url, the file is downloaded and each of its rows is
			// emitted together with the run's fields.
			for (DataRecord row : rows)
			{
				String url = row.get("result.url");
				String id = row.get("id");
				if (!StringUtil.isNullOrEmpty(url))
				{
					this.resultTable.setProperty("url", url);
					this.resultTable.setProperty("requesttype", "GET");
					this.resultTable.setProperty("query:table", this.tableName);
					DataRecord[] result = null;

					cd.getRow().setKeepValues(true);

					result = cd.fetch(new StripeRequest(), this.resultTable);

					if (result != null)
					{
						int i = 0;
						for (DataRecord vr : result)
						{
							i++;
							DataRecord rd = cd.getRow();

							// Run fields go first and file columns second, so a file column with
							// the same name overrides the run field; Id is then forced to the run
							// id.
							for (String column : row.getNames())
							{
								rd.setProperty(column, row.get(column));
							}

							for (String col : vr.getNames())
							{
								rd.setProperty(col, vr.get(col));
							}

							rd.setProperty("Id", id);

							if (this.rowTemplate == null)
								this.rowTemplate = rd.getValues();

							// Columns are marked on the last row of each file only; with 3 rows, i
							// reaches 3 on the third.
							if (i == result.length)
								ColumnHelper.markColumns(rd.getValues(), this.columns, "other:internalname", true);
							this.context.emitRow();
						}
					}
				}
			}
		}
	}

	private void initReportIds()
	{
		reportIdentifiers.put("BalanceChangeFromActivitySummaryReport", "balance_change_from_activity.summary.1");
		reportIdentifiers.put("BalanceSummaryReport", "balance.summary.1");
		reportIdentifiers.put("EndingBalanceReconciliationSummaryReport", "ending_balance_reconciliation.summary.1");
		reportIdentifiers.put("ItemizedBalanceChangeFromActivityReport", "balance_change_from_activity.itemized.3");
		reportIdentifiers.put("ItemizedEndingBalanceReconciliationReport", "ending_balance_reconciliation.itemized.4");
		reportIdentifiers.put("ItemizedPayoutReconciliationReport", "payout_reconciliation.itemized.4");
		reportIdentifiers.put("ItemizedPayoutsReport", "payouts.itemized.3");
		reportIdentifiers.put("ItemizedReconciliationForASinglePayoutReport", "payout_reconciliation.by_id.itemized.4");
		reportIdentifiers.put("PayoutsReconciliationSummaryForASinglePayoutReport", "payout_reconciliation.by_id.summary.1");
		reportIdentifiers.put("PayoutsReconciliationSummaryReport", "payout_reconciliation.summary.1");
		reportIdentifiers.put("PayoutsSummaryReport", "payouts.summary.1");
	}

	@Override
	public void onRow(DataRecord row) throws DriverException
	{
		// -1 means no next-page column is configured.
		int nextPageAt = -1;

		if (!StringUtil.isNullOrEmpty(this.primaryTable.getProperty("other:nextpagecolumn")))
			nextPageAt = (Integer) row.getValues().get(this.primaryTable.getProperty("other:nextpagecolumn"));

		// First row only: build columnMap from the query, mark the columns, and keep this row's
		// values as the template.
		if (this.rowTemplate == null)
		{
			ColumnHelper.mapColumns(row.getValues(), this.columns, this.query.getStatement(), this.columnMap);
			ColumnHelper.markColumns(row.getValues(), this.columns, "other:internalname", true);
			this.rowTemplate = row.getValues();
		}

		// Runs for every row, the first one included.
		ColumnHelper.fillRow(row.getValues(), row.getTypes(), this.columnMap);

		if (nextPageAt != -1)
			this.rowTemplate.put(this.primaryTable.getProperty("other:nextpagecolumn"), nextPageAt);

		// StripeV2 pages by the relative next_page_url prefixed with the API host, and this branch
		// does not check singlePage.
		if (StringUtil.equalsIgnoreCase(this.schema, "StripeV2"))
		{
			String nextpage = row.get("next_page_url");
			if (!StringUtil.isNullOrEmpty(nextpage))
				this.pageProvider.setNextUrl("https://api.stripe.com" + nextpage);
		}
		else if (!this.singlePage && StringUtil.toBoolean(row.get("hasmore"), false))
		{
			// Uses the next_page token when present; otherwise starting_after is set to this row's
			// next-page column or its id. Each qualifying row overwrites it, so the last one
			// processed sets the cursor.
			if (!StringUtil.isNullOrEmpty(row.get("next_page")))
				this.request.setPageToken(row.get("next_page"));
			else
				this.request.putParam("starting_after", row.get((!StringUtil.isNullOrEmpty(this.primaryTable.getProperty("other:nextpagecolumn")) ? this.primaryTable.getProperty("other:nextpagecolumn") : "id")));

			this.pageProvider.setNextUrl(this.baseUrl + this.request.buildParams());
		}

		// A row is skipped only when a next-page column is configured and the row has no id; for
		// example nextPageAt 5 with an empty id emits nothing, but 5 was still stored in the
		// template above.
		if (nextPageAt == -1 || !StringUtil.isNullOrEmpty(row.get("id")))
			this.context.emitRow();
	}

	/**
	 * Fetches one report run by id under baseUrl; both polling and direct id lookups use it. It
	 * overwrites url, requesttype, query:table and the repeat path on resultTable, so callers set
	 * their own values again afterwards.
	 */
	private DataRecord[] fetchReportRun(QueryContext cd, String id) throws DriverException
	{
		this.resultTable.setProperty("url", this.baseUrl + "reporting/report_runs/" + id);
		this.resultTable.setProperty("requesttype", "GET");
		this.resultTable.setProperty("query:table", "Reports");
		this.resultTable.setProperty("repeatelementxpath", "/");
		addElementMappings("other:internalname", "/");

		return cd.fetch(new StripeRequest(), this.resultTable);
	}
}
