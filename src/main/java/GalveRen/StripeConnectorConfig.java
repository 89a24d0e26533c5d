/*
 * Static configuration for a connector. A class initializer fills a table that maps operation keys
 * to page-source classes, and fills a settings object with normalization, date-format, OAuth,
 * pseudo-column and system-table options. buildPipeline then assembles the processing chain from
 * the inside out: a source stage, wrapped by a sink stage, optionally wrapped by a worker-pool
 * queue stage, and finally wrapped by the query engine inside an engine pipeline. Both static
 * fields are filled once when the class loads.
 */
package GalveRen;

import java.util.Hashtable;

public class StripeConnectorConfig {
  /**
   * Keys are upper-case operation names, and each one maps to a page-source class.
   */
  public static final Hashtable<String, Class>  classByTable;

  /**
   * Always null; nothing in this class fills it.
   */
  public static final Hashtable<String, Class>  legacyClassByTable = null;
    
  public static final ConnectorSettings configSettings;
    
  static {
    classByTable = new Hashtable<String, Class>();
    configSettings = new ConnectorSettings();
        
    configSettings.put(ConnectorSetting.NormalizationOptions, NormalizationFlags.parse("ReplaceOrLogicalOperatorWithInClause"));
    // Two date formats are given; the first is a SimpleDateFormat-style pattern with a quoted
    // literal T and a zone suffix.
    configSettings.put(ConnectorSetting.PreferredDateFormats, new String[] {"yyyy-MM-dd'T'HH:mm:sszzzz", "UNIX"});
    configSettings.put(ConnectorSetting.UseOAuth, "*");
    configSettings.put(ConnectorSetting.ADOOpsTableAliasAsPrefix, Boolean.valueOf(false));
    configSettings.put(ConnectorSetting.QueryEvaluation, ResourceIdFields.class);
    configSettings.put(ConnectorSetting.SQLCapabilityCriteria, SqlCapabilityCriteria.DEFAULT);
    // Flags are stored as Boolean objects, since Hashtable-style maps hold objects only.
    configSettings.put(ConnectorSetting.ExpandAsteriskColumn, Boolean.valueOf(true));
    configSettings.put(ConnectorSetting.ReportsGMTTime, Boolean.valueOf(false));
    configSettings.put(ConnectorSetting.HasEmbeddedOAuthToken, Boolean.valueOf(true));    
    // Each pseudo column is written as Table.Column.
    configSettings.put(ConnectorSetting.PseudoColumns, new String[] { 
    	"Accounts.AccountId",
    			"Accounts.CapabilitiesTransfers",
    			"Accounts.CapabilitiesCardPayments",
    			"ApplicationFeeRefunds.AccountId",
    			"AvailableBalance.AccountId",
    			"BalanceTransactions.Payout",
    			"BalanceTransactions.Transfer",
    			"BalanceTransactions.AccountId",
    			"BankAccounts.Source",
    			"BankAccounts.AccountId",
    			"BankAccountTokens.CustomerId",
    			"BankAccountTokens.AccountId",
    			"Cards.AccountId",
    			"CardTokens.CustomerId",
    			"CardTokens.AccountId",
    			"CashBalance.AccountId",
    			"Charges.AccountId",
    			"CheckoutSession.AccountId",
    			"CountrySpecs.AccountId",
    			"Coupons.AccountId",
    			"Coupons.CurrencyOptions",
    			"CreditNoteLineItems.AccountId",
    			"CreditNoteLineItemsDiscounts.AccountId",
    			"CreditNotePreviewLineItems.AccountId",
    			"CreditNotes.AccountId",
    			"CreditNotes.CreditAmount",
    			"CreditNotes.RefundAmount",
    			"Customers.AccountId",
    			"Customers.TaxValidateLocation",
    			"CustomerSubscriptions.AccountId",
    			"Disputes.AccountId",
    			"Disputes.Submit",
    			"EarlyFraudWarning.AccountId",
    			"Events.AccountId",
    			"FileLinks.AccountId",
    			"Files.AccountId",
    			"InvoiceDiscounts.AccountId",
    			"InvoiceItemDiscounts.AccountId",
    			"InvoiceItems.PriceDataProduct",
    			"InvoiceItems.PriceDataCurrency",
    			"InvoiceItems.PriceDataTaxBehavior",
    			"InvoiceItems.PriceDataUnitAmount",
    			"InvoiceItems.PriceDataUnitAmountDecimal",
    			"InvoiceItems.TaxBehavior",
    			"InvoiceItems.TaxCode",
    			"InvoiceItems.AccountId",
    			"InvoiceLineItemDiscounts.AccountId",
    			"InvoiceLineItems.AccountId",
    			"Invoices.PendingInvoiceItemsBehavior",
    			"Invoices.Upcoming",
    			"Invoices.DaysUntilDue",
    			"Invoices.Forgive",
    			"Invoices.Source",
    			"Invoices.AccountId",
    			"IssuingCards.AccountId",
    			"IssuingDisputes.AccountId",
    			"Orders.AccountId",
    			"PaymentIntent.Confirm",
    			"PaymentIntent.OffSession",
    			"PaymentIntent.ErrorOnRequiresAction",
    			"PaymentIntent.Mandate",
    			"PaymentIntent.MandateDataCustomerAcceptanceType",
    			"PaymentIntent.MandateDataCustomerAcceptanceAcceptedAt",
    			"PaymentIntent.MandateDataCustomerAcceptanceOffline",
    			"PaymentIntent.MandateDataCustomerAcceptanceOnlineIPAddress",
    			"PaymentIntent.MandateDataCustomerAcceptanceOnlineUserAgent",
    			"PaymentIntent.RadarOptionsSession",
    			"PaymentIntent.ReturnURL",
    			"PaymentLinkLineItems.AdjustableQuantityEnabled",
    			"PaymentLinkLineItems.AdjustableQuantityMinimum",
    			"PaymentLinkLineItems.AdjustableQuantityMaximum",
    			"PaymentLinkLineItems.AccountId",
    			"PaymentLinks.AccountId",
    			"PaymentMethods.CardNumber",
    			"PaymentMethods.CardCVC",
    			"PaymentMethods.AcssDebitAccountNumber",
    			"PaymentMethods.AuBecsDebitAccountNumber",
    			"PaymentMethods.AuBecsDebitBsbNumber",
    			"PaymentMethods.BacsDebitAccountNumber",
    			"PaymentMethods.BoletoTaxId",
    			"PaymentMethods.KlarnaDobDay",
    			"PaymentMethods.KlarnaDobMonth",
    			"PaymentMethods.KlarnaDobYear",
    			"PaymentMethods.SepaDebitIban",
    			"PaymentMethods.UsBankAccountAccountNumber",
    			"PaymentMethods.AccountId",
    			"Payouts.AccountId",
    			"PendingBalance.AccountId",
    			"Persons.DocumentsCompanyAuthorizationFiles",
    			"Persons.DocumentsPassportFiles",
    			"Persons.DocumentsVisaFiles",
    			"Persons.FullNameAliases",
    			"Persons.IdNumberSecondary",
    			"Persons.PersonToken",
    			"Persons.SsnLas4",
    			"Plans.AccountId",
    			"Prices.AccountId",
    			"Prices.TransferLookupKey",
    			"Products.AccountId",
    			"PromotionCodes.AccountId",
    			"Quotes.AccountId",
    			"Refunds.AccountId",
    			"Reviews.AccountId",
    			"ShippingRates.AccountId",
    			"Skus.AccountId",
    			"Skus.InStock",
    			"SubscriptionItems.IsProrate",
    			"SubscriptionItems.ProrationDate",
    			"SubscriptionItems.PaymentBehavior",
    			"SubscriptionItems.ProrationBehavior",
    			"SubscriptionItems.AccountId",
    			"Subscriptions.IsProrate",
    			"Subscriptions.ProrationDate",
    			"Subscriptions.PaymentBehavior",
    			"Subscriptions.ProrationBehavior",
    			"Subscriptions.AccountId",
    			"Subscriptions.TrialPeriodDays",
    			"TaxRates.AccountId",
    			"TestClocks.AccountId",
    			"TopUps.SourceId",
    			"TopUps.AccountId",
    			"Transactions.AccountId",
    			"TransferReversals.Description",
    			"TransferReversals.AccountId",
    			"Transfers.AccountId",
    			"UsageRecords.AccountId",
    			"UsageRecords.Quantity",
    			"ValueListItems.AccountId",
    			"ValueLists.AccountId"
    		} );
    // System-table columns are given as Name=value pairs.
    configSettings.put(ConnectorSetting.CustomizedSysTableColumns, new String[] { "InternalName=internalname", "AggregatePath=aggregate" });    
    configSettings.put(ConnectorSetting.AllowMultipleSchemas, Boolean.valueOf(true));
    // Every key shares one prefix and ends in an operation name, so each of the eight operations
    // maps to its own page-source class.
    classByTable.put("RSSBUS.STRIPEADOOPS.SELECT", StripeReportPageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.INSERT", StripeInsertPageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.DELETE", StripeDeletePageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.UPDATE", StripeUpdatePageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.EXECUTEOPERATION", StripeExecuteOperationPageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.TESTCONNECTION", StripeTestConnectionPageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.LISTTABLES", StripeListTablesPageSource.class);
    
    classByTable.put("RSSBUS.STRIPEADOOPS.LISTCOLUMNS", StripeListColumnsPageSource.class);
  }

  /**
   * Builds a new chain on every call.
   */
  public static Pipeline buildPipeline(ConnectionSettings configuration, ExecutionMode executionContext) {
    
    
    // Only ExecutionMode.CONCURRENT adds the worker-pool stage; any other mode falls through to
    // the direct chain below.
    if (executionContext == ExecutionMode.CONCURRENT) {
      
      WorkerPoolSettings factory = WorkerPoolSettings.factory.create();
      factory.setQueueLimit(-2);
      // MaxThreads defaults to 5. With MaxThreads=1 there is one thread and parallel mode stays
      // off, while 5 turns it on.
      int threadCount = ((ConnectionSettings)configuration).getInt("MaxThreads", 5);
      factory.setThreadCount(threadCount);
      if (threadCount > 1) {
        factory.setParallel(true);
      }
            
      // The source stage gets null as its inner stage. Each stage built after it receives the
      // previous one, so the engine ends up at the outer end of the chain.
      SourceStage dataSource = new SourceStage(configuration, null);
    	  
      SinkStage dataSink = new SinkStage(configuration, dataSource);
      
      // The queue stage sits between the engine and the sink and uses the pool settings built
      // above.
      QueueIngressStage queueIngress = new QueueIngressStage(configuration, dataSink, factory);
      StripeQueryEngine engine = new StripeQueryEngine(configuration, queueIngress);
      return new EnginePipeline(configuration, engine);
    } 
        
    // The same chain without the queue stage, so the engine is built directly on the sink.
    SourceStage dataSource = new SourceStage(configuration, null);
    
    SinkStage dataSink = new SinkStage(configuration, dataSource);
    
    StripeQueryEngine engine = new StripeQueryEngine(configuration, dataSink);
    return new EnginePipeline(configuration, engine);
  }
}
