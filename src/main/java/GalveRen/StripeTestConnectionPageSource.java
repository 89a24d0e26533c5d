package GalveRen;

/**
 * TESTCONNECTION: reads the account balance, which fails without a valid key or a reachable API.
 */
public class StripeTestConnectionPageSource extends StripeQuery implements TextEmitter {
    @Override
    public void writeTo(QueryContext context) throws DriverException {
        initialize(context);
        resultTable.setProperty("url", "https://api.stripe.com/v1/balance");
        resultTable.setProperty("requesttype", "GET");
        context.fetch(new StripeRequest(), resultTable);
    }

    @Override
    public String loadSchemaSettings() {
        return null;
    }
}
