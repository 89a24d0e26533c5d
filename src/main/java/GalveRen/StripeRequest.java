/*
 * Customizes a REST request for the Stripe API. prepareRequest reads the queried table and element
 * paths from the context into an OpSettings object, and the resulting table name then steers which
 * fetcher is built, which headers are set and how authorization is applied. HTTP error statuses
 * are turned into driver errors with specific codes or messages. An optional RequestListener, when
 * given, replaces the content-type setup and is asked to configure the HTTP object on each
 * setOption call.
 */
package GalveRen;

public class StripeRequest extends RestRequest {

	// Variables changed per Query
	private DataFetcher fetcher = null;
	/**
	 * Set by prepareRequest; while it is still null, the table-specific checks in setupHeaders and
	 * applyAuth do not match.
	 */
	private String tableName = null;
	/**
	 * True when the table is one of StripeQuery.reportTypes, compared with the flag true. It
	 * selects ReportsFetcher and Bearer authorization.
	 */
	private boolean tableNameMatchesAnyReportsTable = false;
	private RequestListener listener = null;


	// Constructors
	public StripeRequest() {
	}

	public StripeRequest(RequestListener coder) {
		listener = coder;
	}

	// Request Logic
	/*
	  This section contains the logic for the overall driver, as well as callbacks
	  to manipulate the data fetcher.
	 */

	@Override
	public void setupHeaders()
			throws DriverException {
		// The content type follows ActiveSchema only when no listener is set: form encoding for
		// Stripe, JSON for StripeV2, nothing otherwise.
		String authScheme = context.get("ActiveSchema");
		if (listener == null) {
			if (StringUtil.areEqual(authScheme, "Stripe"))
				http.setContentType("application/x-www-form-urlencoded");
			else if (StringUtil.areEqual(authScheme, "StripeV2"))
				http.setContentType("application/json");
		}
		http.setAccept("application/json");

		// CreditNotePreviewLineItems is the one table for which a request body is allowed.
		if (StringUtil.areEqual(tableName, "CreditNotePreviewLineItems")) {
			http.setAllowBody(true);
		}
	}

	@Override
	public void prepareRequest() throws DriverException {
		OpSettings opSettings = new OpSettings();
		// The settings object is stored in the context before it is filled, and
		// super.prepareRequest runs only after all paths have been added.
		context.setProperty("OpSettings", opSettings);


		tableName = context.get("query:table");
		tableNameMatchesAnyReportsTable = StringUtil.containsValue(StripeQuery.reportTypes, tableName, true);

		ElementData elementData = context.getElementData();
		// elementname entries are read at the same indexes as elementpath, so the two lists pair
		// by position; aggregatenames pairs with aggregatexpaths the same way.
		int elementPathIndex = elementData.count("elementpath");

		for (int i = 0; i < elementPathIndex; i++) {
			opSettings.addElement(elementData.get("elementname", i), elementData.get("elementpath", i));
		}

		String pathTag = "aggregatexpaths";
		int elementcounts = elementData.count(pathTag);
		for(int i = 0; i < elementcounts; i++){
			opSettings.addAggregate(elementData.get("aggregatenames", i),elementData.get(pathTag, i));
		}

		String repeatXpath = elementData.get("repeatElementXpath");
		if(!StringUtil.isNullOrEmpty(repeatXpath))
			opSettings.setRepeatElement(repeatXpath);

		String repeatPath = elementData.get("subrepeatelementxpath");
		// Sub-repeat paths are a semicolon-separated list; a null split result adds none.
		String[] repeats = StringUtil.split(repeatPath,";");
		if(repeats != null){
			for(String str : repeats){
				opSettings.addSubRepeatElement(str);
			}
		}

		super.prepareRequest();
	}

	@Override
	public DataFetcher createFetcher()
			throws DriverException {
		// use Reports Get if table name matches a Reports table.
		// Otherwise, use Auto
		if (tableNameMatchesAnyReportsTable)
			fetcher = new ReportsFetcher(context,null);
		else
			fetcher = new AutoFetcher(context);

		// The path named by errormessagepath is mapped to the error_message field before configure
		// and initialize run.
		fetcher.fieldMap.put(context.get("errormessagepath"), "error_message");
		fetcher.configure(context);
		fetcher.initialize();

		return fetcher;
	}

	@Override
	public void handleError(Exception e)
			throws DriverException {
		// For example, a 400 whose message contains "no such" during the stripeadoSelect operation
		// becomes "Resource was not found.", while the same 400 in any other operation goes to
		// super.handleError. A 404 maps to not found in every operation.
		int status = response.getStatusCode();
		if ((status == 404) || (status == 400
				&& StringUtil.areEqual(this.context.getParameters().get("_op"),"stripeadoSelect") && (StringUtil.containsText(StringUtil.getMessage(e),"no such", true) || StringUtil.containsText(StringUtil.getMessage(e),"filtered on automatic transfers, not manual", true))))
			throw StripeErrors.create("Resource was not found.", e);
		else if (status == 401)// 401 - Authorization required
			throw StripeErrors.create(262147, StringUtil.getMessage(e), new Object[0]);
		else if (status == 403) {
			// A 403 gets the permissions message only for stripeadoSelect with one of the two
			// matching texts; otherwise it is raised with code 262146.
			if (StringUtil.areEqual(this.context.getParameters().get("_op"),"stripeadoSelect") && (StringUtil.containsText(StringUtil.getMessage(e),"or that account does not exist", true) || (StringUtil.containsText(StringUtil.getMessage(e),"This application does not have the required permissions for this endpoint on account", true))))
				throw StripeErrors.create("Resource does not exist or you do not have required permissions.", e);
			throw StripeErrors.create(262146, StringUtil.getMessage(e), new Object[0]);
		} else if (status == 429)
			throw DriverErrors.wrap(
					new ErrorInfo.Builder()
							.category(ErrorCategory.DATA_SOURCE)
							.code(262148)
							.detail(StripeErrors.source, StringUtil.getMessage(e))
							.build(),
					e);
		else
			super.handleError(e);
	}

	// HTTP Callback Overrides
	/*
	  This section contains the logic for the overall driver, to be implemented
	  via the data fetcher callbacks.
	 */

	@Override
	public void applyAuth()
			throws DriverException {
		String key = context.get("token");
		String account = context.get("AccountId");
		String stripeVersion = context.get("StripeVersion");

		// A missing token is an error unless authscheme is none; the oauth scheme raises it under
		// the OAuth category.
		if(!(StringUtil.areEqual(context.get("authscheme"), "none"))&&StringUtil.isNullOrEmpty(key))
		{
			if (StringUtil.areEqual(context.get("authscheme"), "oauth"))
				throw StripeErrors.create(196611, ErrorCategory.OAUTH, "You must provide the OAuth access token or API Key in the OAuthAccessToken property. Refer to the help documentation to obtain the access token.");
			else
				throw StripeErrors.create(327683, "You must provide the OAuth access token or API Key in the OAuthAccessToken property. Refer to the help documentation to obtain the access token.", new Object[0]);
		}

		//if a Stripe version is specified, apply it to all requests
		if (!(StringUtil.isNullOrEmpty(stripeVersion)))
		{
			http.setHeader("stripe-version", stripeVersion);
		}
		//if an account id is specified, apply it to all requests
		if (!(StringUtil.isNullOrEmpty(account)))
		{
			http.setHeader("Stripe-Account", account);
		}
		// Report tables, and the table named reports, send the token directly as a Bearer header
		// instead of using the base class authorization.
		if (tableNameMatchesAnyReportsTable || StringUtil.areEqual(tableName,"reports"))
		{
			http.setAuthorization("Bearer " + context.get("token"));
		}
		else {
			super.applyAuth();
		}


	}

	@Override
	public void setOption(String option, String value)
			throws DriverException {
		// The value is applied before the listener configures the HTTP object, and the option
		// itself is applied last.
		applyValue(value);
		if (listener != null)
			listener.configure(http);
		applyOption(option);
	}
}
