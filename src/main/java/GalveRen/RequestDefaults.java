package GalveRen;

/**
 * The settings every request of a statement takes from the connection: the key (LiveAPIKey for
 * report tables when it is set, else OAuthAccessToken) and the authentication scheme.
 */
public final class RequestDefaults {
    private RequestDefaults() {
    }

    public static void apply(QueryContext context, DataRecord settings) {
        ConnectionSettings connection = (ConnectionSettings) context.getAttribute("connection");
        SqlStatement query = (SqlStatement) context.getAttribute("query");
        String table = query == null ? null : query.getTableName(0);
        boolean report = table != null && StringUtil.containsValue(StripeQuery.reportTypes, table, true);
        String token = report ? StringUtil.ifEmpty(connection.getProperty("LiveAPIKey"), connection.getProperty("OAuthAccessToken")) : connection.getProperty("OAuthAccessToken");
        settings.setProperty("token", token);
        settings.setProperty("authscheme", StringUtil.toLowerCase(connection.getProperty("AuthScheme")));
    }
}
