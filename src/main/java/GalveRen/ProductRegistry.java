package GalveRen;

/**
 * The connection property definitions of each product name. Only the generic "jdbc" entry exists.
 * Columns: name, -, -, default, choices, description, required, global.
 */
public final class ProductRegistry {
    public static final String[] productNames = { "jdbc" };

    private static final String[][] jdbcDefinitions = {
        { "AuthScheme", "", "", "APIKey", "APIKey,OAuth", "The type of authentication to use when connecting to Stripe.", "false", "true" },
        { "OAuthAccessToken", "", "", "", "", "The OAuth access token or API key used to authenticate requests.", "true", "true" },
        { "AccountId", "", "", "", "", "The connected account the requests act for.", "false", "true" },
        { "LiveAPIKey", "", "", "", "", "The key used to generate and view the Reports.", "false", "true" },
        { "Schema", "", "", "Stripe", "Stripe,StripeV2", "The API version whose tables are shown.", "false", "true" },
        { "Timeout", "", "", "60", "", "Seconds to wait for a server response.", "false", "true" },
        { "MaxThreads", "", "", "5", "", "Threads that hand rows to the result while pages are fetched.", "false", "true" },
        { "TransactionAsBatch", "", "", "false", "", "Holds writes until commit while auto-commit is off.", "false", "true" },
    };

    private ProductRegistry() {
    }

    /**
     * The definitions of a product name, or null when there are none.
     */
    public static PropertyCursor getDefinitions(String product) {
        return "jdbc".equalsIgnoreCase(product) ? new PropertyCursor(jdbcDefinitions) : null;
    }
}
