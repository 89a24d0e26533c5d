/*
 * Builds a fixed catalog of Stripe objects, each described by a String array whose first element
 * is TABLE or VIEW and whose other elements alternate setting keys and values: title, description,
 * REST paths under other:select, other:insert, other:update and other:delete, and the three flags
 * isInsertable, isUpdateable and isDeletable. A static initializer runs addCoreTables and
 * addEventTables into two fresh lists and files them in the static map under the schema names
 * Stripe and StripeV2. getDefinitions hands out the stored list for a schema name. Nothing is
 * built lazily, so the map is complete once the class is initialized, before any caller can reach
 * getDefinitions.
 */
package ZalraRel;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * All catalog data is static and is built once during class initialization, so every caller shares
 * the same lists and no instance is needed to call getDefinitions.
 */
public class StripeTableDefinitions {

    /**
     * Maps a schema name to its list of entry arrays. Hashtable rejects null keys, so a lookup
     * with a null name throws NullPointerException instead of returning null. This initializer
     * sits above the static block, and Java runs static initializers in textual order, so the map
     * exists before the block fills it.
     */
    private static Hashtable<String, List<String[]>> tableDefinitions = new Hashtable<>();


	// Each entry is the object kind (TABLE or VIEW) followed by key/value pairs of its settings.
	private static void addTables(List<String[]> aContent){
		// Accounts shows the fullest common shape: nine key/value pairs after the kind, 19
		// elements in all. Keys sit at the odd indexes 1, 3 up to 17 and each value at the next
		// even index, so index 1 is title, index 2 is Accounts and index 18 is the isDeletable
		// value true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Accounts",
		    "description","Create, update, delete, and query the Accounts you manage in Stripe.",
		    "other:select","accounts;accounts/{id}",
		    "other:insert","accounts",
		    "other:update","accounts/{id}",
		    "other:delete", "accounts/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// other:select holds two paths joined by a semicolon, the collection path first and then
		// the single-object path ending in {id}. Both carry the {fee} placeholder for the parent
		// object, so this view cannot be read without a fee value.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ApplicationFeeRefunds",
		    "description","Returns a list of application fees youve previously collected.",
		    "other:select","application_fees/{fee}/refunds;application_fees/{fee}/refunds/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A top-level view: neither path has a parent placeholder, only the {id} on the second
		// one, and there are no write keys, matching its three false flags.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ApplicationFees",
		    "description","Returns a list of file links.",
		    "other:select","application_fees;application_fees/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The paths keep the issuing/ prefix, so a path is not the lowercased title; the exact
		// string in other:select is what addresses this object.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Authorizations",
		    "description","Returns a list of Issuing Authorization objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
		    "other:select","issuing/authorizations;issuing/authorizations/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Has a single path, balance, with no {id} form, and sets other:supportslimit to false.
		// PendingBalance further down reads the same path with the same limit setting.
		aContent.add(new String[]{
		    "VIEW",
		    "title","AvailableBalance",
		    "description","Query the Available Balance in Stripe.",
		    "other:select","balance",
		    "other:supportslimit", "false",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Has no other:select key at all; isinternal set to true marks it instead. The same holds
		// for the other entries whose title ends in ReportInternal, which makes 13 elements each:
		// kind, title, description, isinternal and the three flags.
		aContent.add(new String[]{
		    "VIEW",
		    "title","BalanceChangeFromActivitySummaryReportInternal",
		    "description","Query the Balance change from activity summary report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Same 13-element internal shape as the entry above, with its own title and description
		// only.
		aContent.add(new String[]{
		    "VIEW",
		    "title","BalanceSummaryReportInternal",
		    "description","Query the Balance Summary report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The title BalanceTransactions and the path balance_transactions differ in case and
		// separators, so a table name cannot be turned into its path by a simple rule; the path
		// must be taken from other:select.
		aContent.add(new String[]{
		    "VIEW",
		    "title","BalanceTransactions",
		    "description","Query Balance History in Stripe.",
		    "other:select","balance_transactions;balance_transactions/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Reads come from customers/{customer}/bank_accounts, but insert, update and delete target
		// customers/{customer}/sources, so the write paths are not derived from the read path. All
		// four paths need the {customer} placeholder.
		aContent.add(new String[]{
		    "TABLE",
		    "title","BankAccounts",
		    "description","Create, update, delete, and query the available Bank Accounts in Stripe.",
		    "other:select","customers/{customer}/bank_accounts;customers/{customer}/bank_accounts/{id}",
		    "other:insert","customers/{customer}/sources",
		    "other:update", "customers/{customer}/sources/{id}",
		    "other:delete", "customers/{customer}/sources/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// other:select holds only the {id} form, tokens/{id}, with no collection path, and the
		// flags allow insert alone, matching the single other:insert key.
		aContent.add(new String[]{
		    "TABLE",
		    "title","BankAccountTokens",
		    "description","Create and query the available Bank Account Tokens in Stripe.",
		    "other:select","tokens/{id}",
		    "other:insert","tokens",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Declared TABLE, yet other:insert is its only write path, so isUpdateable and isDeletable
		// are false; the kind alone does not say which writes exist.
		aContent.add(new String[]{
		    "TABLE",
		    "title","BillingAlerts",
		    "description","Create, update, delete, and query the Accounts you manage in Stripe.",
		    "other:select","billing/alerts;billing/alerts/{id}",
		    "other:insert","billing/alerts",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A read-only issuing/ view whose flags are all false and which has no write keys.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Cardholders",
		    "description","Returns a list of Issuing Cardholder objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
		    "other:select","issuing/cardholders;issuing/cardholders/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Shares its write paths with BankAccounts: both insert into customers/{customer}/sources
		// and update or delete at sources/{id}, while each reads from its own sub-collection.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Cards",
		    "description","Create, update, delete and query the available Cards in Stripe.",
		    "other:select","customers/{customer}/cards;customers/{customer}/cards/{id}",
		    "other:insert","customers/{customer}/sources",
		    "other:update", "customers/{customer}/sources/{id}",
		    "other:delete", "customers/{customer}/sources/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Same paths as BankAccountTokens, tokens/{id} and tokens; only the title and description
		// tell the two entries apart.
		aContent.add(new String[]{
		    "TABLE",
		    "title","CardTokens",
		    "description","Create and query the available Card Tokens in Stripe.",
		    "other:select","tokens/{id}",
		    "other:insert","tokens",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// This entry stores its text under the key desc rather than description. Its single path
		// carries the {customer} placeholder and has no {id} form.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CashBalance",
		    "desc","Get the cash balance for the customer.",
		    "other:select","customers/{customer}/cash_balance",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Nested under a customer like the entry above, but with both a collection path and an
		// {id} path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CashBalanceTransactions",
		    "description","Query Cash Balance Transactions in Stripe.",
		    "other:select","customers/{customer}/cash_balance_transactions;customers/{customer}/cash_balance_transactions/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Adds other:searchUrl, the separate path charges/search beside the list path. There is no
		// delete key, so isDeletable is false while insert and update are true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Charges",
		    "description","Create, update, and query the available Charges in Stripe.",
		    "other:select","charges;charges/{id}",
		    "other:insert","charges",
		    "other:update", "charges/{id}",
		    "other:searchUrl", "charges/search",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Also keyed desc. A TABLE that only allows insert, since other:insert is its one write
		// path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","CheckoutSession",
		    "desc","Creates and queries the customer's session as they pay for one-time purchases or subscriptions through Checkout or Payment Links.",
		    "other:select","checkout/sessions;checkout/sessions/{id}",
		    "other:insert","checkout/sessions",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Its placeholder is {checkoutsessionid}, named differently from the {id} used for single
		// objects, and there is no single-item path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CheckoutSessionLineItems",
		    "description","Returns a list of Checkout Sessions.",
		    "other:select","checkout/sessions/{checkoutsessionid}/line_items",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A plain two-path read-only view with no placeholders besides {id}.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CountrySpecs",
		    "description","Query the available Country Specs in Stripe.",
		    "other:select","country_specs;country_specs/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Has the full write set: insert at coupons, update and delete at coupons/{id}, with all
		// three flags true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Coupons",
		    "description","Get and delete the available discount of a Subscription.",
		    "other:select","coupons;coupons/{id}",
		    "other:insert","coupons",
		    "other:update","coupons/{id}",
		    "other:delete", "coupons/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Update without delete: other:update is present and other:delete is absent, which the
		// flags true, true, false mirror.
		aContent.add(new String[]{
		    "TABLE",
		    "title","CreditGrants",
		    "description","Create, update, delete, and query the Accounts you manage in Stripe.",
		    "other:select","billing/credit_grants;billing/credit_grants/{id}",
		    "other:insert","billing/credit_grants",
		    "other:update", "billing/credit_grants/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// A single path with {creditnoteid} as its parent placeholder and no per-item {id} path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CreditNoteLineItems",
		    "description","Query the available Credit Note line items in Stripe.",
		    "other:select","credit_notes/{creditnoteid}/lines",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Reads the very same path as CreditNoteLineItems, so two entries can draw from one
		// endpoint and differ only in title and description.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CreditNoteLineItemsDiscounts",
		    "description","Get the available discounts from Credit Note line items in Stripe.",
		    "other:select","credit_notes/{creditnoteid}/lines",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A fixed path with no placeholder at all, credit_notes/preview/lines.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CreditNotePreviewLineItems",
		    "description","Query the available Credit Note preview line items in Stripe.",
		    "other:select","credit_notes/preview/lines",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Insert at the collection path and update at the {id} path; no delete, so isDeletable is
		// false.
		aContent.add(new String[]{
		    "TABLE",
		    "title","CreditNotes",
		    "description","Creates, updates, and queries a credit note to adjust an invoice's amount after the invoice is finalized.",
		    "other:select","credit_notes;credit_notes/{id}",
		    "other:insert","credit_notes",
		    "other:update", "credit_notes/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// The path crypto/onramp/quotes has a slash between onramp and quotes, while the sessions
		// entry below uses onramp_sessions with an underscore; each path has to be kept exactly as
		// written.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CryptoOnrampQuotes",
		    "description","Retrieve Crypto Onramp Quote objects.",
		    "other:select","crypto/onramp/quotes",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Insert-only TABLE under crypto/onramp_sessions, with the usual collection and {id} read
		// paths.
		aContent.add(new String[]{
		    "TABLE",
		    "title","CryptoOnrampSessions",
		    "description","Create and retrieve Crypto Onramp Sessions.",
		    "other:select","crypto/onramp_sessions;crypto/onramp_sessions/{id}",
		    "other:insert","crypto/onramp_sessions",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Both read paths nest under {customer}; there are no write keys.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CustomerBalanceTransactions",
		    "description","Returns a list of transactions that updated the customers balances.",
		    "other:select","customers/{customer}/balance_transactions;customers/{customer}/balance_transactions/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Carries all four path keys plus other:searchUrl, which with the title, description and
		// three flags gives ten pairs and 21 elements.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Customers",
		    "description","Create, update, delete, and query the available Customers in Stripe.",
		    "other:select","customers;customers/{id}",
		    "other:insert","customers",
		    "other:update", "customers/{id}",
		    "other:delete", "customers/{id}",
		    "other:searchUrl", "customers/search",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Reads the customers path rather than a subscriptions one and adds other:nextpagecolumn
		// with the value customerid, a column name rather than a path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","CustomerSubscriptions",
		    "description","Get the available subscriptions of a Customer.",
		    "other:select","customers",
		    "other:nextpagecolumn", "customerid",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A TABLE whose only write is update: other:update is present, so isUpdateable is true
		// while isInsertable and isDeletable are false.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Disputes",
		    "description","Query the available Disputes in Stripe.",
		    "other:select","disputes;disputes/{id}",
		    "other:update", "disputes/{id}",
		    "other:isInsertable", "false",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Paths sit under the radar/ prefix, in the usual collection-then-{id} order.
		aContent.add(new String[]{
		    "VIEW",
		    "title","EarlyFraudWarning",
		    "description","Query an early fraud reported by the customer.",
		    "other:select","radar/early_fraud_warnings;radar/early_fraud_warnings/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Another internal report entry: isinternal true, no select path, 13 elements.
		aContent.add(new String[]{
		    "VIEW",
		    "title","EndingBalanceReconciliationSummaryReportInternal",
		    "description","Query the Ending balance reconciliation summary report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Carries other:fixedparam as a name=value string, include=webhook_endpoint.url, and is
		// the only entry in this list with that key. All four path keys share the
		// core/event_destinations prefix.
		aContent.add(new String[]{
		    "TABLE",
		    "title","EventDestinations",
		    "description","Create, update, query and delete event destinations.",
		    "other:select","core/event_destinations;core/event_destinations/{id}",
		    "other:insert","core/event_destinations",
		    "other:update", "core/event_destinations/{id}",
		    "other:delete", "core/event_destinations/{id}",
		    "other:fixedparam", "include=webhook_endpoint.url",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// A plain read-only view over events and events/{id}.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Events",
		    "description","Query the available events in Stripe.",
		    "other:select","events;events/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view over file_links with the collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","FileLinks",
		    "description","Returns a list of file links.",
		    "other:select","file_links;file_links/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view over files with the collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Files",
		    "description","Retrieves a file hosted on Stripe's servers.",
		    "other:select","files;files/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Has four keys beyond the usual ones: nextpagecolumn and tablekey both hold invoiceid,
		// alwayssendexpand is true, and subrepeatxpathbykey holds the path /json/discounts. Its
		// select paths are the same invoices paths the Invoices table uses.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoiceDiscounts",
		    "description","Get the available discounts of invoices in Stripe.",
		    "other:select","invoices;invoices/{id}",
		    "other:nextpagecolumn", "invoiceid",
		    "other:alwayssendexpand", "true",
		    "other:subrepeatxpathbykey", "/json/discounts",
		    "other:tablekey", "invoiceid",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Reads only the invoiceitems collection path and names invoiceitemid as its
		// nextpagecolumn; unlike InvoiceDiscounts it has no tablekey or expand setting.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoiceItemDiscounts",
		    "description","Get the available discounts from invoices items in Stripe.",
		    "other:select","invoiceitems",
		    "other:nextpagecolumn", "invoiceitemid",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The full write set at invoiceitems and invoiceitems/{id}, with all three flags true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","InvoiceItems",
		    "description","Create, update, delete, and query the available invoices items in Stripe.",
		    "other:select","invoiceitems;invoiceitems/{id}",
		    "other:insert","invoiceitems",
		    "other:update", "invoiceitems/{id}",
		    "other:delete", "invoiceitems/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Shares its single path invoices/{invoiceid}/lines with InvoiceLineItems below; the
		// parent placeholder is {invoiceid}, not {id}.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoiceLineItemDiscounts",
		    "description","Get the available discounts from invoices line items in Stripe.",
		    "other:select","invoices/{invoiceid}/lines",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The line items path, with {invoiceid} as parent and no single-item form.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoiceLineItems",
		    "description","Query the available invoices line items in Stripe.",
		    "other:select","invoices/{invoiceid}/lines",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view with the collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoicePayments",
		    "description","Get the available invoice payment objects in Stripe.",
		    "other:select","invoice_payments;invoice_payments/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Declared VIEW with all three flags false and no write keys, whatever its description
		// text says about writes.
		aContent.add(new String[]{
		    "VIEW",
		    "title","InvoiceRenderingTemplates",
		    "description","Create, update, delete, and query the Accounts you manage in Stripe.",
		    "other:select","invoice_rendering_templates;invoice_rendering_templates/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Four path keys plus other:searchUrl; its select paths are also read by InvoiceDiscounts
		// above.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Invoices",
		    "description","Create, update, delete, and query the available Invoices in Stripe.",
		    "other:select","invoices;invoices/{id}",
		    "other:insert","invoices",
		    "other:update", "invoices/{id}",
		    "other:delete", "invoices/{id}",
		    "other:searchUrl", "invoices/search",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Read-only issuing/ view over cards.
		aContent.add(new String[]{
		    "VIEW",
		    "title","IssuingCards",
		    "description","Returns a list of Issuing Card objects.",
		    "other:select","issuing/cards;issuing/cards/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only issuing/ view over disputes.
		aContent.add(new String[]{
		    "VIEW",
		    "title","IssuingDisputes",
		    "description","Returns a list of Issuing Dispute objects.",
		    "other:select","issuing/disputes;issuing/disputes/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry in the 13-element shape with no select path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ItemizedBalanceChangeFromActivityReportInternal",
		    "description","Query the Itemized balance change from Activity report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry with the same keys as the one above.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ItemizedEndingBalanceReconciliationReportInternal",
		    "description","Query the Itemized ending balance change from activity report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry; isinternal is true and no path is given.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ItemizedPayoutReconciliationReportInternal",
		    "description","Query the Itemized payout reconciliation report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry, identical in shape to its neighbours.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ItemizedPayoutsReportInternal",
		    "description","Query the Itemized payouts report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry for a single payout, still without a select path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ItemizedReconciliationForASinglePayoutReportInternal",
		    "description","Query the Itemized reconciliation for a single payout report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Only the {id} path, so this view has no collection path to list from.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Mandates",
		    "description","Retrieves a Mandate object.",
		    "other:select","mandates/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Paths use the billing/ prefix; insert and update are allowed, delete is not.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Meters",
		    "description","Create, update and retrieve the configured meters in Stripe.",
		    "other:select","billing/meters;billing/meters/{id}",
		    "other:insert","billing/meters",
		    "other:update", "billing/meters/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Lists other:searchUrl before other:insert. Pair order varies from entry to entry, so
		// only index 0 has a fixed meaning and keys must be found by name, not by position.
		aContent.add(new String[]{
		    "TABLE",
		    "title","PaymentIntent",
		    "description","A PaymentIntent guides you through the process of collecting a payment from your customer.",
		    "other:select","payment_intents;payment_intents/{id}",
		    "other:searchUrl", "payment_intents/search",
		    "other:insert","payment_intents",
		    "other:update", "payment_intents/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Keyed desc, with {paymentlinkid} as its parent placeholder and no single-item path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PaymentLinkLineItems",
		    "desc","Query the available PaymentLink line items in Stripe.",
		    "other:select","payment_links/{paymentlinkid}/line_items",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Keyed desc; insert and update paths without delete.
		aContent.add(new String[]{
		    "TABLE",
		    "title","PaymentLinks",
		    "desc","Create, update, and query the PaymentLinks in Stripe.",
		    "other:select","payment_links;payment_links/{id}",
		    "other:insert","payment_links",
		    "other:update", "payment_links/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Keyed desc; insert at the collection path and update at the {id} path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","PaymentMethodConfigurations",
		    "desc","Create, update, and query Payment Method Configurations in Stripe.",
		    "other:select","payment_method_configurations;payment_method_configurations/{id}",
		    "other:insert", "payment_method_configurations",
		    "other:update", "payment_method_configurations/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Read-only view over payment_method_domains.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PaymentMethodDomains",
		    "description","Lists the details of existing payment method domains.",
		    "other:select","payment_method_domains;payment_method_domains/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Keyed desc; insert and update allowed, isDeletable false.
		aContent.add(new String[]{
		    "TABLE",
		    "title","PaymentMethods",
		    "desc","Create, update and query the available PaymentMethods in Stripe.",
		    "other:select","payment_methods;payment_methods/{id}",
		    "other:insert","payment_methods",
		    "other:update", "payment_methods/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Insert and update paths but no delete path, so the flags read true, true, false.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Payouts",
		    "description","Query the available Payouts in Stripe.",
		    "other:select","payouts;payouts/{id}",
		    "other:insert","payouts",
		    "other:update", "payouts/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Internal report entry with no select path.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PayoutsReconciliationSummaryForASinglePayoutReportInternal",
		    "description","Payouts reconciliation summary for a single payout in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry, same shape as the one above.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PayoutsReconciliationSummaryReportInternal",
		    "description","Query the Payouts reconciliation summary report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Internal report entry; isinternal true and three false flags.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PayoutsSummaryReportInternal",
		    "description","Query the Payouts summary report in Stripe.",
            "other:isinternal", "true",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Reads the same balance path as AvailableBalance and also sets other:supportslimit to
		// false; the two entries differ only in title and description.
		aContent.add(new String[]{
		    "VIEW",
		    "title","PendingBalance",
		    "description","Query the available balance in Stripe.",
		    "other:select","balance",
		    "other:supportslimit", "false",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The description value is an empty string, so the pair exists but holds no text. All four
		// paths nest under the {account} placeholder.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Persons",
		    "description","",
		    "other:select","accounts/{account}/persons;accounts/{account}/persons/{id}",
		    "other:insert","accounts/{account}/persons",
		    "other:update", "accounts/{account}/persons/{id}",
		    "other:delete", "accounts/{account}/persons/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Full write set at plans and plans/{id}, all three flags true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Plans",
		    "description","Create, update, delete, and query the available Plans in Stripe.",
		    "other:select","plans;plans/{id}",
		    "other:insert","plans",
		    "other:update", "plans/{id}",
		    "other:delete", "plans/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Adds prices/search as its searchUrl; insert and update but no delete.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Prices",
		    "description","Create, update, and query the available prices in Stripe.",
		    "other:select","prices;prices/{id}",
		    "other:insert","prices",
		    "other:update", "prices/{id}",
		    "other:searchUrl", "prices/search",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// searchUrl comes right after other:select here, followed by the full insert, update and
		// delete set.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Products",
		    "description","Query the available products in Stripe.",
		    "other:select","products;products/{id}",
		    "other:searchUrl", "products/search",
		    "other:insert","products",
		    "other:update", "products/{id}",
		    "other:delete", "products/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Insert and update allowed; no delete path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","PromotionCodes",
		    "description","Creates, updates, and retrieves a promotion code that represents a customer-redeemable code for a coupon.",
		    "other:select","promotion_codes;promotion_codes/{id}",
		    "other:insert","promotion_codes",
		    "other:update", "promotion_codes/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Insert and update allowed; no delete path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Quotes",
		    "description","Creates, updates, and queries the quotes available.",
		    "other:select","quotes;quotes/{id}",
		    "other:insert","quotes",
		    "other:update", "quotes/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Insert-only TABLE: other:insert is its single write path, 15 elements in all.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Refunds",
		    "description","Create and query the available refunds in Stripe.",
		    "other:select","refunds;refunds/{id}",
		    "other:insert","refunds",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// The one isinternal entry that also has other:select, and here the isinternal pair comes
		// before the select pair.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ReportsInternal",
		    "description","To Create and Query the Report Run object, which represents an instance of a report type generated with specific run parameters. Uses V1 endpoint",
            "other:isinternal", "true",
            "other:select","reporting/report_runs;reporting/report_runs/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view under the reporting/ prefix.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ReportTypes",
		    "description","To query the available report types.",
		    "other:select","reporting/report_types;reporting/report_types/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view with collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Reviews",
		    "description","Queries the reviews.",
		    "other:select","reviews;reviews/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// A single collection path, setup_attempts, with no {id} form.
		aContent.add(new String[]{
		    "VIEW",
		    "title","SetupAttempts",
		    "description","Returns a list of SetupAttempts that associate with a provided SetupIntent.",
		    "other:select","setup_attempts",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view with collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","SetupIntents",
		    "description","Returns a list of SetupIntents.",
		    "other:select","setup_intents;setup_intents/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// other:select lists the {id} path first and the collection path second, the reverse of
		// the other two-path entries.
		aContent.add(new String[]{
		    "TABLE",
		    "title","ShippingRates",
		    "description","Query the available Shipping rates in Stripe.",
		    "other:select","shipping_rates/{id};shipping_rates",
		    "other:insert","shipping_rates",
		    "other:update","shipping_rates/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Full write set at subscription_items and subscription_items/{id}.
		aContent.add(new String[]{
		    "TABLE",
		    "title","SubscriptionItems",
		    "description","Create, update, delete, and query the available subscription items in Stripe.",
		    "other:select","subscription_items;subscription_items/{id}",
		    "other:insert","subscription_items",
		    "other:update", "subscription_items/{id}",
		    "other:delete", "subscription_items/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Full write set plus subscriptions/search as its searchUrl.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Subscriptions",
		    "description","Create, update, delete, and query the available Subscriptions in Stripe.",
		    "other:select","subscriptions;subscriptions/{id}",
		    "other:insert","subscriptions",
		    "other:update", "subscriptions/{id}",
		    "other:delete", "subscriptions/{id}",
		    "other:searchUrl", "subscriptions/search",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		// Read-only view with collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","SubscriptionSchedules",
		    "description","Retrieves the list of your subscription schedules.",
		    "other:select","subscription_schedules;subscription_schedules/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Read-only view with collection and {id} paths.
		aContent.add(new String[]{
		    "VIEW",
		    "title","TaxCodes",
		    "description","Queries the tax codes which classify goods and services for tax purposes.",
		    "other:select","tax_codes;tax_codes/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Insert and delete without update: other:update is absent and isUpdateable is false, 17
		// elements in all.
		aContent.add(new String[]{
		    "TABLE",
		    "title","TaxIds",
		    "description","Creates, deletes and queries the Tax Ids in Stripe.",
		    "other:select","tax_ids;tax_ids/{id}",
		    "other:insert",  "tax_ids",
		    "other:delete", "tax_ids/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "true"
		});
		// Insert and update allowed; no delete path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","TaxRates",
		    "description","Creates, updates, and queries the tax rates that applies to Invoices, Subscriptions, and Checkout Sessions to collect tax.",
		    "other:select","tax_rates;tax_rates/{id}",
		    "other:insert",  "tax_rates",
		    "other:update", "tax_rates/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Insert and delete without update, under the test_helpers/ prefix.
		aContent.add(new String[]{
		    "TABLE",
		    "title","TestClocks",
		    "description","Create, delete, and query the available TestClocks in Stripe.",
		    "other:select","test_helpers/test_clocks;test_helpers/test_clocks/{id}",
		    "other:insert","test_helpers/test_clocks",
		    "other:delete", "test_helpers/test_clocks/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "true"
		});
		// The first path is a query string, core/events?object_id={related_object/id}, whose
		// placeholder contains a slash; the second is the plain core/events/{id} form. Splitting
		// other:select on the semicolon gives exactly these two strings.
		aContent.add(new String[]{
		    "VIEW",
		    "title","ThinEvents",
		    "description","Query the available thin events in Stripe using the Event's Id or the Id of the object on which events have happened for the last thirty days.",
		    "other:select","core/events?object_id={related_object/id};core/events/{id}",
		    "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Insert and update allowed; no delete path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","TopUps",
		    "description","Creates, updates, and queries the top-up of the Stripe balance.",
		    "other:select","topups;topups/{id}",
		    "other:insert","topups",
		    "other:update", "topups/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Read-only issuing/ view over transactions.
		aContent.add(new String[]{
		    "VIEW",
		    "title","Transactions",
		    "description","Returns a list of Issuing Transaction objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
		    "other:select","issuing/transactions;issuing/transactions/{id}",
            "other:isInsertable", "false",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// All paths nest under the {transfer} placeholder; insert and update only.
		aContent.add(new String[]{
		    "TABLE",
		    "title","TransferReversals",
		    "description","Create, update, and query the available reversals belonging to a specific transfer.",
		    "other:select","transfers/{transfer}/reversals;transfers/{transfer}/reversals/{id}",
		    "other:insert","transfers/{transfer}/reversals",
		    "other:update", "transfers/{transfer}/reversals/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Insert and update allowed; no delete path.
		aContent.add(new String[]{
		    "TABLE",
		    "title","Transfers",
		    "description","Create, update, and query the available transfers in Stripe.",
		    "other:select","transfers;transfers/{id}",
		    "other:insert","transfers",
		    "other:update", "transfers/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "false"
		});
		// Reads usage_record_summaries but inserts into usage_records. Its placeholder
		// {subscription_item} has an underscore while the tablekey value subscriptionitem has
		// none, and paginationsupportswithtablekey is true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","UsageRecords",
		    "description","Creates and retrieves the customer usage and metrics to Stripe for metered billing for subscription prices.",
		    "other:select","subscription_items/{subscription_item}/usage_record_summaries",
		    "other:insert","subscription_items/{subscription_item}/usage_records",
		    "other:tablekey", "subscriptionitem",
		    "other:paginationsupportswithtablekey", "true",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "false"
		});
		// Insert and delete without update, under the radar/ prefix.
		aContent.add(new String[]{
		    "TABLE",
		    "title","ValueListItems",
		    "description","Creates, deletes, and queries the Values list items.",
		    "other:select","radar/value_list_items;radar/value_list_items/{id}",
		    "other:insert", "radar/value_list_items",
		    "other:delete", "radar/value_list_items/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "false",
            "other:isDeletable", "true"
		});
		// Full write set under radar/value_lists, all three flags true.
		aContent.add(new String[]{
		    "TABLE",
		    "title","ValueLists",
		    "description","Creates, updates, deletes, and queries values in a list.",
		    "other:select","radar/value_lists;radar/value_lists/{id}",
		    "other:insert","radar/value_lists",
		    "other:update", "radar/value_lists/{id}",
		    "other:delete", "radar/value_lists/{id}",
		    "other:isInsertable", "true",
            "other:isUpdateable", "true",
            "other:isDeletable", "true"
		});
		
	}

	/**
	 * Per-instance string settings, kept apart from the static catalog; each object has its own
	 * map.
	 */
	private Hashtable<String, String> settings = new Hashtable<String, String>();
	/**
	 * Instance list using the same element layout as the static lists. It is a different variable
	 * from the parameter of the same name in addCoreTables and addEventTables, which is the local
	 * list passed in by the static block.
	 */
	private List<String[]> tableDefinitions2 = new ArrayList<String[]>();

	// Each entry is the object type (TABLE or VIEW) followed by key/value pairs.
	private static void addCoreTables(List<String[]> tableDefinitions2) {
		// Entries are appended in order, so list position follows this sequence: Accounts is index
		// 0 of the Stripe list, and adding or removing an entry shifts every later index by one.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Accounts",
				"description",
				"Create, update, delete, and query the Accounts you manage in Stripe.",
				"other:select", "accounts;accounts/{id}", "other:insert",
				"accounts", "other:update", "accounts/{id}", "other:delete",
				"accounts/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "true" });
		// Index 1 of the Stripe list; 13 elements, with the {fee} placeholder in both paths.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"ApplicationFeeRefunds",
				"description",
				"Returns a list of application fees youve previously collected.",
				"other:select",
				"application_fees/{fee}/refunds;application_fees/{fee}/refunds/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });
		// Index 2; a top-level read-only view, 13 elements.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"ApplicationFees", "description",
				"Returns a list of file links.", "other:select",
				"application_fees;application_fees/{id}", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable",
				"false" });
		// Index 3; the issuing/ prefix is kept in both paths.
		tableDefinitions2.add(new String[] { "VIEW", "title", "Authorizations",
				"description",
				"Returns a list of Issuing Authorization objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
				"other:select",
				"issuing/authorizations;issuing/authorizations/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });
		// Index 4; a single-path view with other:supportslimit false, 15 elements.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"AvailableBalance", "description",
				"Query the Available Balance in Stripe.", "other:select",
				"balance", "other:supportslimit", "false", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable",
				"false" });
		// Index 5; an internal report entry with no select path, 13 elements.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"BalanceChangeFromActivitySummaryReportInternal",
						"description",
						"Query the Balance change from activity summary report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });
		// Index 6; internal report, same 13-element shape as the entry above.
		tableDefinitions2
				.add(new String[] { "VIEW", "title",
						"BalanceSummaryReportInternal", "description",
						"Query the Balance Summary report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });
		// Index 7; read-only view with two paths.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"BalanceTransactions", "description",
				"Query Balance History in Stripe.", "other:select",
				"balance_transactions;balance_transactions/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 8; reads bank_accounts under {customer} but writes through sources, 19 elements.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"BankAccounts",
						"description",
						"Create, update, delete, and query the available Bank Accounts in Stripe.",
						"other:select",
						"customers/{customer}/bank_accounts;customers/{customer}/bank_accounts/{id}",
						"other:insert", "customers/{customer}/sources",
						"other:update", "customers/{customer}/sources/{id}",
						"other:delete", "customers/{customer}/sources/{id}",
						"other:isInsertable", "true", "other:isUpdateable",
						"true", "other:isDeletable", "true" });

		// Index 9; insert-only, reading only tokens/{id}.
		tableDefinitions2.add(new String[] { "TABLE", "title",
				"BankAccountTokens", "description",
				"Create and query the available Bank Account Tokens in Stripe.",
				"other:select", "tokens/{id}", "other:insert", "tokens",
				"other:isInsertable", "true", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 10; a TABLE with insert as its one write path.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"BillingAlerts",
				"description",
				"Create, update, delete, and query the Accounts you manage in Stripe.",
				"other:select", "billing/alerts;billing/alerts/{id}",
				"other:insert", "billing/alerts", "other:isInsertable", "true",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 11; read-only issuing/ view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "Cardholders",
				"description",
				"Returns a list of Issuing Cardholder objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
				"other:select",
				"issuing/cardholders;issuing/cardholders/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 12; same write paths as BankAccounts at index 8, its own read paths under cards.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"Cards",
						"description",
						"Create, update, delete and query the available Cards in Stripe.",
						"other:select",
						"customers/{customer}/cards;customers/{customer}/cards/{id}",
						"other:insert", "customers/{customer}/sources",
						"other:update", "customers/{customer}/sources/{id}",
						"other:delete", "customers/{customer}/sources/{id}",
						"other:isInsertable", "true", "other:isUpdateable",
						"true", "other:isDeletable", "true" });

		// Index 13; identical paths to index 9, told apart only by title and description.
		tableDefinitions2.add(new String[] { "TABLE", "title", "CardTokens",
				"description",
				"Create and query the available Card Tokens in Stripe.",
				"other:select", "tokens/{id}", "other:insert", "tokens",
				"other:isInsertable", "true", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 14; text stored under desc, one path with {customer} and no {id}.
		tableDefinitions2.add(new String[] { "VIEW", "title", "CashBalance",
				"desc", "Get the cash balance for the customer.",
				"other:select", "customers/{customer}/cash_balance",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 15; both read paths under {customer}.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CashBalanceTransactions",
				"description",
				"Query Cash Balance Transactions in Stripe.",
				"other:select",
				"customers/{customer}/cash_balance_transactions;customers/{customer}/cash_balance_transactions/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 16; insert, update and searchUrl without delete, 17 elements.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Charges",
				"description",
				"Create, update, and query the available Charges in Stripe.",
				"other:select", "charges;charges/{id}", "other:insert",
				"charges", "other:update", "charges/{id}",
				"other:searchUrl", "charges/search",
				"other:isInsertable",
				"true", "other:isUpdateable", "true", "other:isDeletable",
				"false" });

		// Index 17; keyed desc, insert-only.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"CheckoutSession",
						"desc",
						"Creates and queries the customer's session as they pay for one-time purchases or subscriptions through Checkout or Payment Links.",
						"other:select",
						"checkout/sessions;checkout/sessions/{id}",
						"other:insert", "checkout/sessions",
						"other:isInsertable", "true", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 18; single path with the {checkoutsessionid} placeholder.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CheckoutSessionLineItems",
				"description",
				"Returns a list of Checkout Sessions.",
				"other:select",
				"checkout/sessions/{checkoutsessionid}/line_items",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 19; plain read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "CountrySpecs",
				"description",
				"Query the available Country Specs in Stripe.",
				"other:select", "country_specs;country_specs/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 20; full insert, update and delete set.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"Coupons",
						"description",
						"Get and delete the available discount of a Subscription.",
						"other:select", "coupons;coupons/{id}",
						"other:insert", "coupons", "other:update",
						"coupons/{id}", "other:delete", "coupons/{id}",
						"other:isInsertable", "true", "other:isUpdateable",
						"true", "other:isDeletable", "true" });

		// Index 21; insert and update under billing/credit_grants, no delete.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"CreditGrants",
				"description",
				"Create, update, delete, and query the Accounts you manage in Stripe.",
				"other:select", "billing/credit_grants;billing/credit_grants/{id}",
				"other:insert", "billing/credit_grants", "other:update", "billing/credit_grants/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true",
				"other:isDeletable", "false" });

		// Index 22; single path under {creditnoteid}.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CreditNoteLineItems",
				"description",
				"Query the available Credit Note line items in Stripe.",
				"other:select",
				"credit_notes/{creditnoteid}/lines",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 23; same path as index 22.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CreditNoteLineItemsDiscounts",
				"description",
				"Get the available discounts from Credit Note line items in Stripe.",
				"other:select",
				"credit_notes/{creditnoteid}/lines",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 24; a fixed path with no placeholder.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CreditNotePreviewLineItems",
				"description",
				"Query the available Credit Note preview line items in Stripe.",
				"other:select", "credit_notes/preview/lines",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 25; insert and update, no delete.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"CreditNotes",
				"description",
				"Creates, updates, and queries a credit note to adjust an invoice's amount after the invoice is finalized.",
				"other:select",
				"credit_notes;credit_notes/{id}",
				"other:insert", "credit_notes", "other:update",
				"credit_notes/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 26; single collection path with slashes throughout.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CryptoOnrampQuotes",
				"description",
				"Retrieve Crypto Onramp Quote objects.",
				"other:select", "crypto/onramp/quotes", 
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 27; insert-only under onramp_sessions.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"CryptoOnrampSessions",
						"description",
						"Create and retrieve Crypto Onramp Sessions.",
						"other:select",
						"crypto/onramp_sessions;crypto/onramp_sessions/{id}",
						"other:insert", "crypto/onramp_sessions",
						"other:isInsertable", "true", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 28; both read paths under {customer}.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"CustomerBalanceTransactions",
				"description",
				"Returns a list of transactions that updated the customers balances.",
				"other:select",
				"customers/{customer}/balance_transactions;customers/{customer}/balance_transactions/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 29; four path keys plus searchUrl, 21 elements.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"Customers",
						"description",
						"Create, update, delete, and query the available Customers in Stripe.",
						"other:select", "customers;customers/{id}",
						"other:insert", "customers", "other:update",
						"customers/{id}", "other:delete", "customers/{id}", "other:searchUrl", "customers/search",
						"other:isInsertable", "true", "other:isUpdateable",
						"true", "other:isDeletable", "true" });

		// Index 30; reads customers and names customerid as nextpagecolumn.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"CustomerSubscriptions",
						"description",
						"Get the available subscriptions of a Customer.",
						"other:select", "customers",
						"other:nextpagecolumn", "customerid",
						"other:isInsertable", "false", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 31; update is its only write.
		tableDefinitions2
				.add(new String[] { "TABLE", "title", "Disputes",
						"description",
						"Query the available Disputes in Stripe.",
						"other:select", "disputes;disputes/{id}",
						"other:update", "disputes/{id}", "other:isInsertable",
						"false", "other:isUpdateable", "true",
						"other:isDeletable", "false" });

		// Index 32; read-only radar/ view.
		tableDefinitions2
				.add(new String[] { "VIEW", "title", "EarlyFraudWarning",
						"description",
						"Query an early fraud reported by the customer.",
						"other:select", "radar/early_fraud_warnings;radar/early_fraud_warnings/{id}",
						"other:isInsertable", "false", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 33; internal report entry. The next entry is Events, so in this list no event
		// destination entry sits between them; that one lives in the StripeV2 list.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"EndingBalanceReconciliationSummaryReportInternal",
						"description",
						"Query the Ending balance reconciliation summary report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });

		// Index 34; plain read-only view over events.
		tableDefinitions2
				.add(new String[] { "VIEW", "title", "Events", "description",
						"Query the available events in Stripe.",
						"other:select", "events;events/{id}",
						"other:isInsertable", "false", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 35; read-only view over file_links.
		tableDefinitions2
				.add(new String[] { "VIEW", "title", "FileLinks",
						"description", "Returns a list of file links.",
						"other:select", "file_links;file_links/{id}",
						"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 36; read-only view over files.
		tableDefinitions2
				.add(new String[] { "VIEW", "title", "Files",
						"description",
						"Retrieves a file hosted on Stripe's servers.",
						"other:select", "files;files/{id}",
						"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 37; ten pairs and 21 elements, with nextpagecolumn and tablekey both set to
		// invoiceid and /json/discounts as subrepeatxpathbykey.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"InvoiceDiscounts",
				"description",
				"Get the available discounts of invoices in Stripe.",
				"other:select",
				"invoices;invoices/{id}",
				"other:nextpagecolumn",
				"invoiceid",
				"other:alwayssendexpand",
				"true",
				"other:subrepeatxpathbykey",
				"/json/discounts",
				"other:tablekey",
				"invoiceid",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 38; collection path only, with invoiceitemid as nextpagecolumn.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"InvoiceItemDiscounts",
				"description",
				"Get the available discounts from invoices items in Stripe.",
				"other:select",
				"invoiceitems",
				"other:nextpagecolumn",
				"invoiceitemid",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 39; full write set, all flags true.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"InvoiceItems",
						"description",
						"Create, update, delete, and query the available invoices items in Stripe.",
						"other:select", "invoiceitems;invoiceitems/{id}",
						"other:insert", "invoiceitems", "other:update",
						"invoiceitems/{id}", "other:delete",
						"invoiceitems/{id}", "other:isInsertable", "true",
						"other:isUpdateable", "true", "other:isDeletable",
						"true" });

		// Index 40; shares its path with index 41.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"InvoiceLineItemDiscounts",
				"description",
				"Get the available discounts from invoices line items in Stripe.",
				"other:select", "invoices/{invoiceid}/lines",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 41; line items under {invoiceid}.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"InvoiceLineItems",
				"description",
				"Query the available invoices line items in Stripe.",
				"other:select",
				"invoices/{invoiceid}/lines",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 42; read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"InvoicePayments", "description",
				"Get the available invoice payment objects in Stripe.", "other:select",
				"invoice_payments;invoice_payments/{id}", "other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false" });

		// Index 43; a VIEW with all flags false.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"InvoiceRenderingTemplates",
				"description",
				"Create, update, delete, and query the Accounts you manage in Stripe.",
				"other:select",
				"invoice_rendering_templates;invoice_rendering_templates/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 44; besides the four path keys and searchUrl it carries other:upcomingUrl with
		// invoices/upcoming, giving eleven pairs and 23 elements.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Invoices",
				"description",
				"Create, update, delete, and query the available Invoices in Stripe.",
				"other:select", "invoices;invoices/{id}", "other:insert",
				"invoices", "other:update", "invoices/{id}", "other:delete",
				"invoices/{id}", "other:searchUrl", "invoices/search", "other:upcomingUrl", "invoices/upcoming", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "true" });

		// Index 45; read-only issuing/ view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "IssuingCards",
				"description", "Returns a list of Issuing Card objects.",
				"other:select", "issuing/cards;issuing/cards/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 46; read-only issuing/ view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "IssuingDisputes",
				"description", "Returns a list of Issuing Dispute objects.",
				"other:select", "issuing/disputes;issuing/disputes/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 47; first of five consecutive Itemized internal report entries.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"ItemizedBalanceChangeFromActivityReportInternal",
				"description",
				"Query the Itemized balance change from Activity report in Stripe.",
				"other:isinternal", "true", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 48; internal report entry.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"ItemizedEndingBalanceReconciliationReportInternal",
				"description",
				"Query the Itemized ending balance change from activity report in Stripe.",
				"other:isinternal", "true", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 49; internal report entry.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"ItemizedPayoutReconciliationReportInternal",
				"description",
				"Query the Itemized payout reconciliation report in Stripe.",
				"other:isinternal", "true", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 50; internal report entry.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"ItemizedPayoutsReportInternal",
						"description",
						"Query the Itemized payouts report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });

		// Index 51; last of the five Itemized internal entries.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"ItemizedReconciliationForASinglePayoutReportInternal",
				"description",
				"Query the Itemized reconciliation for a single payout report in Stripe.",
				"other:isinternal", "true", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 52; only the {id} path, no collection path.
		tableDefinitions2
				.add(new String[] { "VIEW", "title", "Mandates",
						"description",
						"Retrieves a Mandate object.",
						"other:select", "mandates/{id}",
						"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 53; insert and update under billing/meters.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"Meters",
				"description",
				"Create, update and retrieve the configured meters in Stripe.",
				"other:select", "billing/meters;billing/meters/{id}",
				"other:insert", "billing/meters", "other:update",
				"billing/meters/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 54; searchUrl appears before insert, so pair order differs from its neighbours.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"PaymentIntent",
						"description",
						"A PaymentIntent guides you through the process of collecting a payment from your customer.",
						"other:select",
						"payment_intents;payment_intents/{id}",
						"other:searchUrl", "payment_intents/search",
						"other:insert", "payment_intents", "other:update",
						"payment_intents/{id}", "other:isInsertable", "true",
						"other:isUpdateable", "true", "other:isDeletable",
						"false" });

		// Index 55; keyed desc, with the {paymentlinkid} placeholder.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"PaymentLinkLineItems",
				"desc",
				"Query the available PaymentLink line items in Stripe.",
				"other:select",
				"payment_links/{paymentlinkid}/line_items",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 56; keyed desc, insert and update only.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"PaymentLinks",
						"desc",
						"Create, update, and query the PaymentLinks in Stripe.",
						"other:select", "payment_links;payment_links/{id}",
						"other:insert", "payment_links", "other:update",
						"payment_links/{id}", "other:isInsertable", "true",
						"other:isUpdateable", "true", "other:isDeletable",
						"false" });

		// Index 57; keyed desc, insert and update only.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"PaymentMethodConfigurations",
				"desc",
				"Create, update, and query Payment Method Configurations in Stripe.",
				"other:select",
				"payment_method_configurations;payment_method_configurations/{id}",
				"other:insert", "payment_method_configurations",
				"other:update", "payment_method_configurations/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true",
				"other:isDeletable", "false" });

		// Index 58; read-only two-path view.
		tableDefinitions2.add(new String[] {
				"VIEW",
				"title",
				"PaymentMethodDomains",
				"description",
				"Lists the details of existing payment method domains.",
				"other:select",
				"payment_method_domains;payment_method_domains/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false",
				"other:isDeletable", "false" });

		// Index 59; keyed desc, insert and update only.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"PaymentMethods",
				"desc",
				"Create, update and query the available PaymentMethods in Stripe.",
				"other:select",
				"payment_methods;payment_methods/{id}", "other:insert",
				"payment_methods", "other:update",
				"payment_methods/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable",
				"false" });

		// Index 60; insert and update, no delete.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Payouts",
				"description",
				"Query the available Payouts in Stripe.",
				"other:select", "payouts;payouts/{id}", "other:insert",
				"payouts", "other:update", "payouts/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 61; internal report entry.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"PayoutsReconciliationSummaryForASinglePayoutReportInternal",
						"description",
						"Payouts reconciliation summary for a single payout in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });

		// Index 62; internal report entry.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"PayoutsReconciliationSummaryReportInternal",
						"description",
						"Query the Payouts reconciliation summary report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });

		// Index 63; internal report entry.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"PayoutsSummaryReportInternal",
						"description",
						"Query the Payouts summary report in Stripe.",
						"other:isinternal", "true", "other:isInsertable",
						"false", "other:isUpdateable", "false",
						"other:isDeletable", "false" });

		// Index 64; the same balance path and limit setting as index 4.
		tableDefinitions2.add(new String[] { "VIEW", "title", "PendingBalance",
				"description",
				"Query the available balance in Stripe.", "other:select", "balance",
				"other:supportslimit", "false", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable",
				"false" });

		// Index 65; empty description and every path under {account}.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Persons",
				"description", "",
				"other:select",
				"accounts/{account}/persons;accounts/{account}/persons/{id}",
				"other:insert", "accounts/{account}/persons",
				"other:update", "accounts/{account}/persons/{id}",
				"other:delete", "accounts/{account}/persons/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true",
				"other:isDeletable", "true" });

		// Index 66; full write set.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"Plans",
						"description",
						"Create, update, delete, and query the available Plans in Stripe.",
						"other:select", "plans;plans/{id}", "other:insert",
						"plans", "other:update", "plans/{id}",
						"other:delete", "plans/{id}", "other:isInsertable",
						"true", "other:isUpdateable", "true",
						"other:isDeletable", "true" });

		// Index 67; searchUrl plus insert and update.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Prices",
				"description",
				"Create, update, and query the available prices in Stripe.",
				"other:select", "prices;prices/{id}", "other:insert",
				"prices", "other:update", "prices/{id}", "other:searchUrl", "prices/search",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 68; searchUrl plus the full write set, 21 elements.
		tableDefinitions2
				.add(new String[] { "TABLE", "title", "Products",
						"description",
						"Query the available products in Stripe.",
						"other:select", "products;products/{id}", "other:searchUrl", "products/search", "other:insert",
						"products", "other:update", "products/{id}",
						"other:delete", "products/{id}", "other:isInsertable", "true",
						"other:isUpdateable", "true", "other:isDeletable",
						"true" });

		// Index 69; insert and update only.
		tableDefinitions2.add(new String[] { "TABLE", "title", "PromotionCodes",
				"description",
				"Creates, updates, and retrieves a promotion code that represents a customer-redeemable code for a coupon.",
				"other:select", "promotion_codes;promotion_codes/{id}", "other:insert", "promotion_codes",
				"other:update", "promotion_codes/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 70; insert and update only.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Quotes",
				"description",
				"Creates, updates, and queries the quotes available.",
				"other:select", "quotes;quotes/{id}", "other:insert", "quotes", "other:update", "quotes/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 71; insert-only, 15 elements.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Refunds",
				"description",
				"Create and query the available refunds in Stripe.",
				"other:select", "refunds;refunds/{id}", "other:insert",
				"refunds", "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 72; isinternal together with a select path. Its description is shorter than the
		// matching entry in addTables.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"ReportsInternal",
						"description",
						"To Create and Query the Report Run object, which represents an instance of a report type generated with specific run parameters.",
						"other:isinternal", "true", "other:select",
						"reporting/report_runs;reporting/report_runs/{id}",
						"other:isInsertable", "false", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 73; read-only view under reporting/.
		tableDefinitions2.add(new String[] { "VIEW", "title", "ReportTypes",
				"description", "To query the available report types.",
				"other:select", "reporting/report_types;reporting/report_types/{id}",
				"other:isInsertable", "false", "other:isUpdateable",
				"false", "other:isDeletable", "false" });

		// Index 74; read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "Reviews",
				"description",
				"Queries the reviews.", "other:select",
				"reviews;reviews/{id}", "other:isInsertable", "false",
				"other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 75; a single collection path with no {id} form.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"SetupAttempts", "description",
				"Returns a list of SetupAttempts that associate with a provided SetupIntent.",
				"other:select", "setup_attempts", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 76; read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "SetupIntents",
				"description",
				"Returns a list of SetupIntents.",
				"other:select", "setup_intents;setup_intents/{id}", "other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 77; the {id} path comes first in other:select.
		tableDefinitions2.add(new String[] { "TABLE", "title", "ShippingRates",
				"description",
				"Query the available Shipping rates in Stripe.",
				"other:select", "shipping_rates/{id};shipping_rates", "other:insert", "shipping_rates", "other:update",
				"shipping_rates/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 78; full write set.
		tableDefinitions2.add(new String[] { "TABLE", "title",
				"SubscriptionItems", "description",
				"Create, update, delete, and query the available subscription items in Stripe.",
				"other:select", "subscription_items;subscription_items/{id}", "other:insert", "subscription_items", "other:update",
				"subscription_items/{id}", "other:delete", "subscription_items/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true" });

		// Index 79; full write set plus searchUrl.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Subscriptions",
				"description",
				"Create, update, delete, and query the available Subscriptions in Stripe.",
				"other:select", "subscriptions;subscriptions/{id}", "other:insert", "subscriptions", "other:update",
				"subscriptions/{id}", "other:delete", "subscriptions/{id}", "other:searchUrl", "subscriptions/search",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true" });

		// Index 80; read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title",
				"SubscriptionSchedules", "description",
				"Retrieves the list of your subscription schedules.",
				"other:select", "subscription_schedules;subscription_schedules/{id}",
				"other:isInsertable",
				"false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 81; read-only two-path view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "TaxCodes",
				"description",
				"Queries the tax codes which classify goods and services for tax purposes.",
				"other:select", "tax_codes;tax_codes/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 82; insert and delete without update.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"TaxIds",
						"description",
						"Creates, deletes and queries the Tax Ids in Stripe.",
						"other:select", "tax_ids;tax_ids/{id}",
						"other:insert", "tax_ids", "other:delete",
						"tax_ids/{id}", "other:isInsertable", "true",
						"other:isUpdateable", "false", "other:isDeletable",
						"true" });

		// Index 83; insert and update only.
		tableDefinitions2.add(new String[] {
				"TABLE",
				"title",
				"TaxRates",
				"description",
				"Creates, updates, and queries the tax rates that applies to Invoices, Subscriptions, and Checkout Sessions to collect tax.",
				"other:select", "tax_rates;tax_rates/{id}",
				"other:insert", "tax_rates", "other:update",
				"tax_rates/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 84; insert and delete under test_helpers/. The following entry is TopUps, so no
		// thin events entry sits in this list.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"TestClocks",
						"description",
						"Create, delete, and query the available TestClocks in Stripe.",
						"other:select", "test_helpers/test_clocks;test_helpers/test_clocks/{id}",
						"other:insert", "test_helpers/test_clocks", "other:delete",
						"test_helpers/test_clocks/{id}", "other:isInsertable",
						"true", "other:isUpdateable", "false",
						"other:isDeletable", "true" });

		// Index 85; insert and update only.
		tableDefinitions2.add(new String[] { "TABLE", "title", "TopUps",
				"description",
				"Creates, updates, and queries the top-up of the Stripe balance.",
				"other:select", "topups;topups/{id}", "other:insert",
				"topups", "other:update", "topups/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 86; read-only issuing/ view.
		tableDefinitions2.add(new String[] { "VIEW", "title", "Transactions",
				"description",
				"Returns a list of Issuing Transaction objects. The objects are sorted in descending order by creation date, with the most recently created object appearing first.",
				"other:select",
				"issuing/transactions;issuing/transactions/{id}",
				"other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });

		// Index 87; all paths under {transfer}.
		tableDefinitions2.add(new String[] { "TABLE", "title",
				"TransferReversals", "description",
				"Create, update, and query the available reversals belonging to a specific transfer.",
				"other:select", "transfers/{transfer}/reversals;transfers/{transfer}/reversals/{id}",
				"other:insert", "transfers/{transfer}/reversals", "other:update",
				"transfers/{transfer}/reversals/{id}", "other:isInsertable", "true",
				"other:isUpdateable", "true", "other:isDeletable", "false" });

		// Index 88; insert and update only.
		tableDefinitions2.add(new String[] { "TABLE", "title", "Transfers",
				"description",
				"Create, update, and query the available transfers in Stripe.",
				"other:select", "transfers;transfers/{id}", "other:insert",
				"transfers", "other:update", "transfers/{id}",
				"other:isInsertable", "true", "other:isUpdateable", "true",
				"other:isDeletable", "false" });

		// Index 89; reads summaries and inserts records, with subscriptionitem as tablekey and
		// pagination with the tablekey set to true, 19 elements.
		tableDefinitions2
				.add(new String[] {
						"TABLE",
						"title",
						"UsageRecords",
						"description",
						"Creates and retrieves the customer usage and metrics to Stripe for metered billing for subscription prices.",
						"other:select",
						"subscription_items/{subscription_item}/usage_record_summaries",
						"other:insert",
						"subscription_items/{subscription_item}/usage_records",
						"other:tablekey", "subscriptionitem", "other:paginationsupportswithtablekey", "true",
						"other:isInsertable", "true", "other:isUpdateable",
						"false", "other:isDeletable", "false" });

		// Index 90; insert and delete under radar/.
		tableDefinitions2.add(new String[] { "TABLE", "title",
				"ValueListItems", "description",
				"Creates, deletes, and queries the Values list items.",
				"other:select", "radar/value_list_items;radar/value_list_items/{id}", "other:insert", "radar/value_list_items",
				"other:delete", "radar/value_list_items/{id}", 
				"other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true" });

		// Index 91 and the last entry, so the Stripe list holds 92 arrays once this method
		// returns.
		tableDefinitions2.add(new String[] { "TABLE", "title", "ValueLists",
				"description",
				"Creates, updates, deletes, and queries values in a list.",
				"other:select", "radar/value_lists;radar/value_lists/{id}", "other:insert", "radar/value_lists", "other:update",
				"radar/value_lists/{id}", "other:delete", "radar/value_lists/{id}" ,
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true" });

	}

	/**
	 * Builds the StripeV2 list from two entries whose paths all begin with core/, appended in
	 * order so EventDestinations is index 0 and ThinEvents is index 1.
	 */
	private static void addEventTables(List<String[]> tableDefinitions2) {

		// Ten pairs and 21 elements, including the fixedparam pair include=webhook_endpoint.url
		// next to the four path keys.
		tableDefinitions2.add(new String[] { "TABLE", "title", "EventDestinations",
				"description",
				"Create, update, query and delete event destinations.",
				"other:select", "core/event_destinations;core/event_destinations/{id}",
				"other:insert", "core/event_destinations", "other:update",
				"core/event_destinations/{id}", "other:delete", "core/event_destinations/{id}",
				"other:fixedparam", "include=webhook_endpoint.url",
				"other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true" });

		// Read-only; splitting its other:select on the semicolon gives the query-string path with
		// the {related_object/id} placeholder and the core/events/{id} path.
		tableDefinitions2
				.add(new String[] {
						"VIEW",
						"title",
						"ThinEvents",
						"description",
						"Query the available thin events in Stripe using the Event's Id or the Id of the object on which events have happened for the last thirty days.",
						"other:select", "core/events?object_id={related_object/id};core/events/{id}",
						"other:isInsertable", "false", "other:isUpdateable",
						"false", "other:isDeletable", "false" });
	}

	static {
		// Each schema gets its own new list, so entries added for one schema never show up under
		// the other.
		List<String[]> core = new ArrayList<String[]>();
		// Fills the list with 92 arrays before it is filed in the map.
		addCoreTables(core);
		// Filed under the exact, case-sensitive key Stripe, so getDefinitions("Stripe").size() is
		// 92.
		tableDefinitions.put("Stripe", core);
		List<String[]> events = new ArrayList<String[]>();
		// Fills this second list with its two event entries.
		addEventTables(events);
		// Filed under StripeV2, so getDefinitions("StripeV2").size() is 2.
		tableDefinitions.put("StripeV2", events);
	}

	/**
	 * The catalog of one schema ("Stripe" or "StripeV2"), or null for another name.
	 */
	public static List<String[]> getDefinitions(String schema) {
		// Returns the stored ArrayList itself, not a copy: adding, removing or editing an array
		// through the result changes what every later call sees. A null schema throws
		// NullPointerException from Hashtable.get, and any other name, including a differently
		// cased one such as stripe, gets null.
		return tableDefinitions.get(schema);
	}
}
