/*
 * Builds a catalogue of Stripe API resources, each one a flat String array whose first element is
 * the kind, TABLE or VIEW, followed by alternating key and value strings. Two private static
 * helpers append these arrays, in the order written, to a list the caller passes in, and neither
 * checks for duplicate titles. Values under keys such as other:select, other:insert, other:update
 * and other:delete are API paths with brace placeholders like {id} or {customer}. Several
 * alternative paths inside one value are joined by semicolons. The class-wide definitions map and
 * the per-instance lookup map both start empty when created.
 */
package GalveRen;
import java.util.Hashtable;
import java.util.List;

/**
 * All state lives in the two Hashtable fields, and nothing in this class removes from a list or a
 * map, so contents can only grow.
 */
public class ResourceDefinitions {
	/**
	 * Maps a String key to a list of definition arrays and is shared by every instance, since it
	 * is static. Hashtable methods are synchronized, and Hashtable throws NullPointerException on
	 * a null key or value, so a list has to exist before it is stored here.
	 */
	private static Hashtable<String, java.util.List<String[]>> definitions = new Hashtable<String, java.util.List<String[]>>();

	// Each entry: kind (TABLE or VIEW) followed by key/value pairs.
	private static void addTableDefinitions(java.util.List<String[]> table) {
		// Appends one array per resource to the given list. A null list throws
		// NullPointerException on the first add, and a fixed-size or unmodifiable list throws
		// UnsupportedOperationException. Each array has odd length. This Accounts entry is 1 kind
		// plus 6 pairs (title, description, select, insert, update, delete), which makes 13
		// strings, so pairs start at index 1 and step by two. Its select value splits on the
		// semicolon into a collection path and a single-object path ending in {id}.
		table.add(new String[] { "TABLE", "title", "Accounts", "description",
				"Create, update, delete, and query the Accounts you manage in Stripe.", "other:select",
				"accounts;accounts/{id}", "other:insert", "accounts", "other:update", "accounts/{id}", "other:delete",
				"accounts/{id}" });
		// Both select paths contain the parent placeholder {fee}, and the second adds {id}. A VIEW
		// like this one carries a select path and no insert, update or delete path.
		table.add(new String[] { "VIEW", "title", "ApplicationFeeRefunds", "description",
				"Returns a list of application fees youve previously collected.", "other:select",
				"application_fees/{fee}/refunds;application_fees/{fee}/refunds/{id}" });
		table.add(new String[] { "VIEW", "title", "ApplicationFees", "description", "Returns a list of file links.",
				"other:select", "application_fees;application_fees/{id}" });
		table.add(new String[] { "VIEW", "title", "Authorizations", "description",
				"Returns a list of Issuing Authorization objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
				"other:select", "issuing/authorizations;issuing/authorizations/{id}" });
		// The other:supportslimit value is the string false, not a boolean, so it has to be
		// compared as text. Select here is the single path balance, with no {id} alternative.
		table.add(new String[] { "VIEW", "title", "AvailableBalance", "description",
				"Query the Available Balance in Stripe.", "other:select", "balance", "other:supportslimit", "false" });
		// Internal report views carry other:isinternal true and no path keys at all. That leaves 7
		// strings: kind, title, title value, description, description value, and the isinternal
		// pair.
		table.add(new String[] { "VIEW", "title", "BalanceChangeFromActivitySummaryReportInternal", "description",
				"Query the Balance change from activity summary report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "BalanceSummaryReportInternal", "description",
				"Query the Balance Summary report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "BalanceTransactions", "description",
				"Query Balance History in Stripe.", "other:select", "balance_transactions;balance_transactions/{id}" });
		// Reads and writes use different child collections. Select goes to
		// customers/{customer}/bank_accounts, while insert, update and delete go to
		// customers/{customer}/sources. Every one of these paths needs the {customer} parent
		// value.
		table.add(new String[] { "TABLE", "title", "BankAccounts", "description",
				"Create, update, delete, and query the available Bank Accounts in Stripe.", "other:select",
				"customers/{customer}/bank_accounts;customers/{customer}/bank_accounts/{id}", "other:insert",
				"customers/{customer}/sources", "other:update", "customers/{customer}/sources/{id}", "other:delete",
				"customers/{customer}/sources/{id}" });
		// Token entries have only select and insert. Select is just the by-id path tokens/{id},
		// with no list path and no semicolon. CardTokens uses the same two paths.
		table.add(new String[] { "TABLE", "title", "BankAccountTokens", "description",
				"Create and query the available Bank Account Tokens in Stripe.", "other:select", "tokens/{id}",
				"other:insert", "tokens" });
		table.add(new String[] { "TABLE", "title", "BillingAlerts", "description",
				"Create, update, delete, and query the Accounts you manage in Stripe.", "other:select",
				"billing/alerts;billing/alerts/{id}", "other:insert", "billing/alerts" });
		table.add(new String[] { "VIEW", "title", "Cardholders", "description",
				"Returns a list of Issuing Cardholder objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
				"other:select", "issuing/cardholders;issuing/cardholders/{id}" });
		// Cards follows the BankAccounts pattern: select reads customers/{customer}/cards, while
		// insert, update and delete share the customers/{customer}/sources paths.
		table.add(new String[] { "TABLE", "title", "Cards", "description",
				"Create, update, delete and query the available Cards in Stripe.", "other:select",
				"customers/{customer}/cards;customers/{customer}/cards/{id}", "other:insert", "customers/{customer}/sources",
				"other:update", "customers/{customer}/sources/{id}", "other:delete", "customers/{customer}/sources/{id}" });
		table.add(new String[] { "TABLE", "title", "CardTokens", "description",
				"Create and query the available Card Tokens in Stripe.", "other:select", "tokens/{id}",
				"other:insert", "tokens" });
		table.add(new String[] { "VIEW", "title", "CashBalance", "desc",
				"Get the cash balance for the customer.", "other:select", "customers/{customer}/cash_balance" });		
		table.add(new String[] { "VIEW", "title", "CashBalanceTransactions", "description",
				"Query Cash Balance Transactions in Stripe.", "other:select",
				"customers/{customer}/cash_balance_transactions;customers/{customer}/cash_balance_transactions/{id}" });
		// other:searchUrl adds a fourth kind of path, charges/search, beside select, insert and
		// update. This entry has no delete pair.
		table.add(new String[] { "TABLE", "title", "Charges", "description",
				"Create, update, and query the available Charges in Stripe.", "other:select", "charges;charges/{id}",
				"other:insert", "charges", "other:update", "charges/{id}", "other:searchUrl", "charges/search" });
		table.add(new String[] { "TABLE", "title", "CheckoutSession", "desc",
				"Creates and queries the customer's session as they pay for one-time purchases or subscriptions through Checkout or Payment Links.", "other:select",
				"checkout/sessions;checkout/sessions/{id}", "other:insert", "checkout/sessions" });
		// Parent placeholders do not always use an object name. Here {checkoutsessionid} names the
		// parent session, and the same style appears in {creditnoteid}, {invoiceid} and
		// {paymentlinkid} further down.
		table.add(new String[] { "VIEW", "title", "CheckoutSessionLineItems", "description",
				"Returns a list of Checkout Sessions.", "other:select", "checkout/sessions/{checkoutsessionid}/line_items" });
		table.add(new String[] { "VIEW", "title", "CountrySpecs", "description",
				"Query the available Country Specs in Stripe.", "other:select", "country_specs;country_specs/{id}" });
		table.add(new String[] { "TABLE", "title", "Coupons", "description",
				"Get and delete the available discount of a Subscription.", "other:select", "coupons;coupons/{id}",
				"other:insert", "coupons", "other:update", "coupons/{id}", "other:delete", "coupons/{id}" });		
		table.add(new String[] { "TABLE", "title", "CreditGrants", "description",
				"Create, update, delete, and query the Accounts you manage in Stripe.", "other:select",
				"billing/credit_grants;billing/credit_grants/{id}", "other:insert", "billing/credit_grants", "other:update", "billing/credit_grants/{id}"
		});
		table.add(new String[] { "VIEW", "title", "CreditNoteLineItems", "description",
				"Query the available Credit Note line items in Stripe.", "other:select", "credit_notes/{creditnoteid}/lines" });
		// The select path is identical to the one in CreditNoteLineItems, so within these arrays
		// the two views differ only in title and description.
		table.add(new String[] { "VIEW", "title", "CreditNoteLineItemsDiscounts", "description",
				"Get the available discounts from Credit Note line items in Stripe.", "other:select",
				"credit_notes/{creditnoteid}/lines" });
		// A fixed path with no placeholder and no by-id alternative, so there is nothing to split
		// on a semicolon.
		table.add(new String[] { "VIEW", "title", "CreditNotePreviewLineItems", "description",
				"Query the available Credit Note preview line items in Stripe.", "other:select",
				"credit_notes/preview/lines" });
		table.add(new String[] { "TABLE", "title", "CreditNotes", "description",
				"Creates, updates, and queries a credit note to adjust an invoice's amount after the invoice is finalized.", "other:select", "credit_notes;credit_notes/{id}",
				"other:insert", "credit_notes", "other:update", "credit_notes/{id}" });
		table.add(new String[] { "VIEW", "title", "CryptoOnrampQuotes", "description",
				"Retrieve Crypto Onramp Quote objects.", "other:select", "crypto/onramp/quotes" });
		// Paths are written out literally rather than derived from the title. The quotes view uses
		// crypto/onramp/quotes with a slash, while sessions use crypto/onramp_sessions with an
		// underscore.
		table.add(new String[] { "TABLE", "title", "CryptoOnrampSessions", "description",
				"Create and retrieve Crypto Onramp Sessions.", "other:select", "crypto/onramp_sessions;crypto/onramp_sessions/{id}",
				"other:insert", "crypto/onramp_sessions" });
		table.add(new String[] { "VIEW", "title", "CustomerBalanceTransactions", "description",
				"Returns a list of transactions that updated the customers balances.", "other:select",
				"customers/{customer}/balance_transactions;customers/{customer}/balance_transactions/{id}" });
		table.add(new String[] { "TABLE", "title", "Customers", "description",
				"Create, update, delete, and query the available Customers in Stripe.", "other:select",
				"customers;customers/{id}", "other:insert", "customers", "other:update", "customers/{id}", "other:delete",
				"customers/{id}", "other:searchUrl", "customers/search" });
		// Select is the plain top-level customers path with no {customer} placeholder.
		// other:nextpagecolumn holds customerid. InvoiceDiscounts and InvoiceItemDiscounts use the
		// same key, with invoiceid and invoiceitemid.
		table.add(new String[] { "VIEW", "title", "CustomerSubscriptions", "description",
				"Get the available subscriptions of a Customer.", "other:select", "customers", "other:nextpagecolumn",
				"customerid" });
		// A TABLE entry can omit pairs. Disputes has select and update, but no insert or delete.
		table.add(new String[] { "TABLE", "title", "Disputes", "description",
				"Query the available Disputes in Stripe.", "other:select", "disputes;disputes/{id}", "other:update",
				"disputes/{id}" });
		table.add(new String[] { "VIEW", "title", "EarlyFraudWarning", "description",
				"Query an early fraud reported by the customer.", "other:select",
				"radar/early_fraud_warnings;radar/early_fraud_warnings/{id}" });
		table.add(new String[] { "VIEW", "title", "EndingBalanceReconciliationSummaryReportInternal", "description",
				"Query the Ending balance reconciliation summary report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "Events", "description", "Query the available events in Stripe.",
				"other:select", "events;events/{id}" });
		table.add(new String[] { "VIEW", "title", "FileLinks", "description", "Returns a list of file links.",
				"other:select", "file_links;file_links/{id}" });
		table.add(new String[] { "VIEW", "title", "Files", "description", "Retrieves a file hosted on Stripe's servers.",
				"other:select", "files;files/{id}" });
		// Seven pairs, 15 strings in all. nextpagecolumn and tablekey both hold invoiceid,
		// alwayssendexpand holds the string true, and subrepeatxpathbykey holds the path-like
		// string /json/discounts.
		table.add(new String[] { "VIEW", "title", "InvoiceDiscounts", "description",
				"Get the available discounts of invoices in Stripe.", "other:select", "invoices;invoices/{id}",
				"other:nextpagecolumn", "invoiceid", "other:alwayssendexpand", "true", "other:subrepeatxpathbykey",
				"/json/discounts", "other:tablekey", "invoiceid" });
		table.add(new String[] { "VIEW", "title", "InvoiceItemDiscounts", "description",
				"Get the available discounts from invoices items in Stripe.", "other:select", "invoiceitems",
				"other:nextpagecolumn", "invoiceitemid" });
		table.add(new String[] { "TABLE", "title", "InvoiceItems", "description",
				"Create, update, delete, and query the available invoices items in Stripe.", "other:select",
				"invoiceitems;invoiceitems/{id}", "other:insert", "invoiceitems", "other:update", "invoiceitems/{id}",
				"other:delete", "invoiceitems/{id}" });
		table.add(new String[] { "VIEW", "title", "InvoiceLineItemDiscounts", "description",
				"Get the available discounts from invoices line items in Stripe.", "other:select",
				"invoices/{invoiceid}/lines" });
		table.add(new String[] { "VIEW", "title", "InvoiceLineItems", "description",
				"Query the available invoices line items in Stripe.", "other:select", "invoices/{invoiceid}/lines" });		
		table.add(new String[] { "VIEW", "title", "InvoicePayments", "description",
				"Get the available invoice payment objects in Stripe.", "other:select", "invoice_payments;invoice_payments/{id}" });		
		table.add(new String[] { "VIEW", "title", "InvoiceRenderingTemplates", "description",
				"Create, update, delete, and query the Accounts you manage in Stripe.", "other:select",
				"invoice_rendering_templates;invoice_rendering_templates/{id}" });
		// Eight pairs, 17 strings. searchUrl holds invoices/search and upcomingUrl holds
		// invoices/upcoming, in addition to the select, insert, update and delete paths.
		table.add(new String[] { "TABLE", "title", "Invoices", "description",
				"Create, update, delete, and query the available Invoices in Stripe.", "other:select",
				"invoices;invoices/{id}", "other:insert", "invoices", "other:update", "invoices/{id}", "other:delete",
				"invoices/{id}", "other:searchUrl", "invoices/search", "other:upcomingUrl", "invoices/upcoming" });
		// Issuing resources sit under the issuing/ prefix, and each has a collection path and a
		// by-id path. Authorizations, Cardholders and Transactions follow the same form.
		table.add(new String[] { "VIEW", "title", "IssuingCards", "description",
				"Returns a list of Issuing Card objects.", "other:select", "issuing/cards;issuing/cards/{id}" });
		table.add(new String[] { "VIEW", "title", "IssuingDisputes", "description",
				"Returns a list of Issuing Dispute objects.", "other:select", "issuing/disputes;issuing/disputes/{id}" });
		table.add(new String[] { "VIEW", "title", "ItemizedBalanceChangeFromActivityReportInternal", "description",
				"Query the Itemized balance change from Activity report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "ItemizedEndingBalanceReconciliationReportInternal", "description",
				"Query the Itemized ending balance change from activity report in Stripe.", "other:isinternal",
				"true" });
		table.add(new String[] { "VIEW", "title", "ItemizedPayoutReconciliationReportInternal", "description",
				"Query the Itemized payout reconciliation report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "ItemizedPayoutsReportInternal", "description",
				"Query the Itemized payouts report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "ItemizedReconciliationForASinglePayoutReportInternal",
				"description", "Query the Itemized reconciliation for a single payout report in Stripe.",
				"other:isinternal", "true" });
		// Select holds only the by-id path mandates/{id}, so no list path is available for this
		// view.
		table.add(new String[] { "VIEW", "title", "Mandates", "description",
				"Retrieves a Mandate object.", "other:select", "mandates/{id}" });
		table.add(new String[] { "TABLE", "title", "Meters", "description",
				"Create, update and retrieve the configured meters in Stripe.", "other:select",
				"billing/meters;billing/meters/{id}", "other:insert", "billing/meters", "other:update", "billing/meters/{id}" });	
		// Keys do not appear in a fixed order: searchUrl comes before insert here and in Products,
		// while Charges puts it last. Pairs therefore have to be matched by key rather than by
		// position.
		table.add(new String[] { "TABLE", "title", "PaymentIntent", "description",
				"A PaymentIntent guides you through the process of collecting a payment from your customer.", "other:select",
				"payment_intents;payment_intents/{id}", "other:searchUrl", "payment_intents/search", "other:insert", "payment_intents", "other:update", "payment_intents/{id}" });		
		table.add(new String[] { "VIEW", "title", "PaymentLinkLineItems", "desc",
				"Query the available PaymentLink line items in Stripe.", "other:select",
				"payment_links/{paymentlinkid}/line_items" });
		table.add(new String[] { "TABLE", "title", "PaymentLinks", "desc",
				"Create, update, and query the PaymentLinks in Stripe.", "other:select",
				"payment_links;payment_links/{id}", "other:insert", "payment_links", "other:update", "payment_links/{id}" });
		table.add(new String[] { "TABLE", "title", "PaymentMethodConfigurations", "desc",
				"Create, update, and query Payment Method Configurations in Stripe.", "other:select",
				"payment_method_configurations;payment_method_configurations/{id}", "other:insert", "payment_method_configurations",
				"other:update", "payment_method_configurations/{id}" });		
		table.add(new String[] { "VIEW", "title", "PaymentMethodDomains", "description",
				"Lists the details of existing payment method domains.", "other:select",
				"payment_method_domains;payment_method_domains/{id}" });
		table.add(new String[] { "TABLE", "title", "PaymentMethods", "desc",
				"Create, update and query the available PaymentMethods in Stripe.", "other:select",
				"payment_methods;payment_methods/{id}", "other:insert", "payment_methods", "other:update", "payment_methods/{id}" });
		table.add(new String[] { "TABLE", "title", "Payouts", "description",
				"Query the available Payouts in Stripe.", "other:select", "payouts;payouts/{id}", "other:insert",
				"payouts", "other:update", "payouts/{id}" });
		table.add(new String[] { "VIEW", "title",
				"PayoutsReconciliationSummaryForASinglePayoutReportInternal", "description",
				"Payouts reconciliation summary for a single payout in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "PayoutsReconciliationSummaryReportInternal", "description",
				"Query the Payouts reconciliation summary report in Stripe.", "other:isinternal", "true" });
		table.add(new String[] { "VIEW", "title", "PayoutsSummaryReportInternal", "description",
				"Query the Payouts summary report in Stripe.", "other:isinternal", "true" });
		// Uses the same select path, balance, and the same supportslimit false as
		// AvailableBalance. Only the title tells the two apart.
		table.add(new String[] { "VIEW", "title", "PendingBalance", "description",
				"Query the available balance in Stripe.", "other:select", "balance", "other:supportslimit", "false" });	
		// Every path carries the parent placeholder {account}, and select offers both the persons
		// list and the by-id path.
		table.add(new String[] { "TABLE", "title", "Persons", "description", "", "other:select",
				"accounts/{account}/persons;accounts/{account}/persons/{id}", "other:insert",
				"accounts/{account}/persons", "other:update", "accounts/{account}/persons/{id}", "other:delete",
				"accounts/{account}/persons/{id}" });
		table.add(new String[] { "TABLE", "title", "Plans", "description",
				"Create, update, delete, and query the available Plans in Stripe.", "other:select", "plans;plans/{id}",
				"other:insert", "plans", "other:update", "plans/{id}", "other:delete", "plans/{id}" });
		table.add(new String[] { "TABLE", "title", "Prices", "description",
				"Create, update, and query the available prices in Stripe.", "other:select", "prices;prices/{id}",
				"other:insert", "prices", "other:update", "prices/{id}", "other:searchUrl", "prices/search" });
		table.add(new String[] { "TABLE", "title", "Products", "description",
				"Query the available products in Stripe.", "other:select", "products;products/{id}", "other:searchUrl",
				"products/search", "other:insert", "products", "other:update", "products/{id}", "other:delete",
				"products/{id}" });
		table.add(new String[] { "TABLE", "title", "PromotionCodes", "description",
				"Creates, updates, and retrieves a promotion code that represents a customer-redeemable code for a coupon.", "other:select", "promotion_codes;promotion_codes/{id}", "other:insert",
				"promotion_codes", "other:update", "promotion_codes/{id}" });
		table.add(new String[] { "TABLE", "title", "Quotes", "description",
				"Creates, updates, and queries the quotes available.", "other:select", "quotes;quotes/{id}", "other:insert",
				"quotes", "other:update", "quotes/{id}" });
		// Refunds offers select and insert only, with no update or delete pair.
		table.add(new String[] { "TABLE", "title", "Refunds", "description",
				"Create and query the available refunds in Stripe.", "other:select", "refunds;refunds/{id}",
				"other:insert", "refunds" });
		// Unlike the other Internal entries, this one carries both other:isinternal true and a
		// select path, with isinternal placed before select.
		table.add(new String[] { "VIEW", "title", "ReportsInternal", "description", "To Create and Query the Report Run object, which represents an instance of a report type generated with specific run parameters.",
			"other:isinternal", "true",
				"other:select", "reporting/report_runs;reporting/report_runs/{id}" });
		table.add(new String[] { "VIEW", "title", "ReportTypes", "description",
				"To query the available report types.", "other:select", "reporting/report_types;reporting/report_types/{id}" });
		table.add(new String[] { "VIEW", "title", "Reviews", "description",
				"Queries the reviews.", "other:select", "reviews;reviews/{id}" });
		// Select is a single list path with no by-id alternative.
		table.add(new String[] { "VIEW", "title", "SetupAttempts", "description",
				"Returns a list of SetupAttempts that associate with a provided SetupIntent.", "other:select", "setup_attempts" });
		table.add(new String[] { "VIEW", "title", "SetupIntents", "description",
				"Returns a list of SetupIntents.", "other:select", "setup_intents;setup_intents/{id}" });
		// The two select alternatives come in the opposite order from most entries, with the by-id
		// path first and the collection path second.
		table.add(new String[] { "TABLE", "title", "ShippingRates", "description",
				"Query the available Shipping rates in Stripe.", "other:select", "shipping_rates/{id};shipping_rates",
				"other:insert", "shipping_rates", "other:update", "shipping_rates/{id}" });
		table.add(new String[] { "TABLE", "title", "SubscriptionItems", "description",
				"Create, update, delete, and query the available subscription items in Stripe.", "other:select",
				"subscription_items;subscription_items/{id}", "other:insert", "subscription_items", "other:update",
				"subscription_items/{id}", "other:delete", "subscription_items/{id}" });
		table.add(new String[] { "TABLE", "title", "Subscriptions", "description",
				"Create, update, delete, and query the available Subscriptions in Stripe.", "other:select",
				"subscriptions;subscriptions/{id}", "other:insert", "subscriptions", "other:update", "subscriptions/{id}",
				"other:delete", "subscriptions/{id}", "other:searchUrl", "subscriptions/search" });
		table.add(new String[] { "VIEW", "title", "SubscriptionSchedules", "description",
				"Retrieves the list of your subscription schedules.", "other:select",
				"subscription_schedules;subscription_schedules/{id}" });
		table.add(new String[] { "VIEW", "title", "TaxCodes", "description",
				"Queries the tax codes which classify goods and services for tax purposes.", "other:select",
				"tax_codes;tax_codes/{id}" });
		// Supports insert and delete but no update, so the array has five pairs.
		table.add(new String[] { "TABLE", "title", "TaxIds", "description",
				"Creates, deletes and queries the Tax Ids in Stripe.", "other:select", "tax_ids;tax_ids/{id}",
				"other:insert", "tax_ids", "other:delete", "tax_ids/{id}" });
		table.add(new String[] { "TABLE", "title", "TaxRates", "description",
				"Creates, updates, and queries the tax rates that applies to Invoices, Subscriptions, and Checkout Sessions to collect tax.", "other:select", "tax_rates;tax_rates/{id}", "other:insert",
				"tax_rates", "other:update", "tax_rates/{id}" });
		// Paths sit under the test_helpers/ prefix. The entry has select, insert and delete, but
		// no update.
		table.add(new String[] { "TABLE", "title", "TestClocks", "description",
				"Create, delete, and query the available TestClocks in Stripe.", "other:select",
				"test_helpers/test_clocks;test_helpers/test_clocks/{id}", "other:insert", "test_helpers/test_clocks",
				"other:delete", "test_helpers/test_clocks/{id}" });
		table.add(new String[] { "TABLE", "title", "TopUps", "description",
				"Creates, updates, and queries the top-up of the Stripe balance.", "other:select", "topups;topups/{id}", "other:insert", "topups",
				"other:update", "topups/{id}" });
		table.add(new String[] { "VIEW", "title", "Transactions", "description",
				"Returns a list of Issuing Transaction objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.", "other:select", "issuing/transactions;issuing/transactions/{id}" });
		table.add(new String[] { "TABLE", "title", "TransferReversals", "description",
				"Create, update, and query the available reversals belonging to a specific transfer.", "other:select",
				"transfers/{transfer}/reversals;transfers/{transfer}/reversals/{id}", "other:insert",
				"transfers/{transfer}/reversals", "other:update", "transfers/{transfer}/reversals/{id}" });
		table.add(new String[] { "TABLE", "title", "Transfers", "description",
				"Create, update, and query the available transfers in Stripe.", "other:select",
				"transfers;transfers/{id}", "other:insert", "transfers", "other:update", "transfers/{id}" });
		// Select and insert target different child collections under the {subscription_item}
		// parent: usage_record_summaries for reading and usage_records for writing. The extra
		// pairs are other:tablekey subscriptionitem and other:paginationsupportswithtablekey true.
		table.add(new String[] { "TABLE", "title", "UsageRecords", "description",
				"Creates and retrieves the customer usage and metrics to Stripe for metered billing for subscription prices.", "other:select",
				"subscription_items/{subscription_item}/usage_record_summaries",
				"other:insert", "subscription_items/{subscription_item}/usage_records", "other:tablekey", "subscriptionitem",
				"other:paginationsupportswithtablekey", "true"});
		table.add(new String[] { "TABLE", "title", "ValueListItems", "description",
				"Creates, deletes, and queries the Values list items.", "other:select",
				"radar/value_list_items;radar/value_list_items/{id}", "other:insert", "radar/value_list_items",
				"other:delete", "radar/value_list_items/{id}" });
		// Last entry appended by this method. ValueLists has all four path keys, while
		// ValueListItems above has no update.
		table.add(new String[] { "TABLE", "title", "ValueLists", "description",
				"Creates, updates, deletes, and queries values in a list.", "other:select",
				"radar/value_lists;radar/value_lists/{id}", "other:insert", "radar/value_lists", "other:update",
				"radar/value_lists/{id}", "other:delete", "radar/value_lists/{id}" });

	}


	/**
	 * Per-instance map, separate from the static definitions map, so each object gets its own
	 * empty table. Hashtable rejects null keys and values here too.
	 */
	private Hashtable<String, String> lookup = new Hashtable<>();

	/**
	 * Appends two more arrays in the same kind-then-pairs layout, with the same requirement that
	 * the list be non-null and accept add. It does not check whether these titles are already in
	 * the list.
	 */
	private static void addDefinitions(List<String[]> defs) {
		// Seven pairs, 15 strings. other:fixedparam holds a query fragment in key=value form,
		// include=webhook_endpoint.url, which is kept as one opaque string.
		defs.add(new String[] {
		  "TABLE", "title", "EventDestinations",
		  "description", "Create, update, query and delete event destinations.",
		  "other:select", "core/event_destinations;core/event_destinations/{id}",
		  "other:insert", "core/event_destinations",
		  "other:update", "core/event_destinations/{id}",
		  "other:delete", "core/event_destinations/{id}",
		  "other:fixedparam", "include=webhook_endpoint.url"});
		// The first select alternative embeds a query string, ?object_id=, followed by a
		// placeholder whose name {related_object/id} contains a slash. Splitting the value on the
		// semicolon still yields two paths, core/events?object_id={related_object/id} and
		// core/events/{id}.
		defs.add(new String []{
		  "VIEW", "title", "ThinEvents",
		  "description", "Query the available thin events in Stripe using the Event's Id or the Id of the object on which events have happened for the last thirty days.",
		  "other:select", "core/events?object_id={related_object/id};core/events/{id}"});
	}
}
