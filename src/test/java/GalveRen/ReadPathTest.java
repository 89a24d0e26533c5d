/*
 * Drives the driver through DriverManager against a stub process, covering URL matching, property
 * info, connection settings, and how SELECT statements become requests and rows. The start hook
 * seeds 130 customers and keeps their ids. Most tests take a mark, run a query, then read the
 * request lines the stub printed after the mark to see what was sent. All tests share one stub, so
 * the subscriptions, products and event destinations they post build up across the class.
 */
package GalveRen;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Connecting and reading through DriverManager, against the stand-in.
 */
class ReadPathTest {
    private static StubServer stub;
    /**
     * Ids of the seeded customers in creation order: index i holds the one named Reader i, whose
     * description is even when i is even.
     */
    private static final List<String> customers = new ArrayList<String>();

    @BeforeAll
    static void start() throws Exception {
        stub = new StubServer();
        // 130 customers take more than one request to read in full, which selectReadsEveryPage
        // checks through the starting_after cursor.
        for (int i = 0; i < 130; i++)
            customers.add(StubServer.id(stub.post("/v1/customers", "name=Reader" + i + "&email=reader" + i + "@example.com&description=" + (i % 2 == 0 ? "even" : "odd"))));
    }

    @AfterAll
    static void stop() {
        stub.close();
    }

    /**
     * Runs sql as a prepared statement, binding the parameters to positions 1, 2 and so on in the
     * order given, and returns the first column of every row as a string. The statement and the
     * result set are both closed before it returns.
     */
    private static List<String> column(Connection c, String sql, Object... parameters) throws SQLException {
        List<String> values = new ArrayList<String>();
        try (PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++)
                s.setObject(i + 1, parameters[i]);
            try (ResultSet rs = s.executeQuery()) {
                while (rs.next())
                    values.add(rs.getString(1));
            }
        }
        return values;
    }

    @Test
    void driverManagerFindsTheDriverForItsPrefixesOnly() throws Exception {
        // Builds the accepted prefix from the first and third dot-separated segments of the
        // connection class's package name, so the check follows that package rather than a
        // spelled-out URL.
        String[] parts = Class.forName("cdata.jdbc.stripe.StripeConnection").getPackageName().split("\\.");
        Driver driver = DriverManager.getDriver("jdbc:stripe:");
        assertTrue(driver.acceptsURL("jdbc:" + parts[0] + ":" + parts[2] + ":OAuthAccessToken=x"));
        assertFalse(driver.acceptsURL("jdbc:other:OAuthAccessToken=x"));
        // A URL that no registered driver takes makes DriverManager throw instead of returning
        // null.
        assertThrows(SQLException.class, () -> DriverManager.getDriver("jdbc:other:x"));
    }

    @Test
    void propertyInfoTakesTheUrlValueOverTheDefault() throws Exception {
        Driver driver = DriverManager.getDriver("jdbc:stripe:");
        // A value given in the URL must win over the default, so Timeout=30 yields "30". Both the
        // null Properties here and the empty one below must be accepted.
        DriverPropertyInfo timeout = Arrays.stream(driver.getPropertyInfo("jdbc:stripe:Timeout=30", null)).filter(p -> p.name.equals("Timeout")).findFirst().get();
        assertEquals("30", timeout.value);
        DriverPropertyInfo scheme = Arrays.stream(driver.getPropertyInfo("jdbc:stripe:", new Properties())).filter(p -> p.name.equals("AuthScheme")).findFirst().get();
        // With nothing given, AuthScheme shows its default and lists both choices in this order.
        assertEquals("APIKey", scheme.value);
        assertEquals(Arrays.asList("APIKey", "OAuth"), Arrays.asList(scheme.choices));
    }

    @Test
    void unknownPropertyIsRefusedUnlessValidationIsOff() throws Exception {
        // An unknown property name fails the connect by default. The novalidation segment of the
        // URL lets the same name through, and that connection still answers isValid.
        assertThrows(SQLException.class, () -> stub.connect("Bogus=1"));
        try (Connection c = DriverManager.getConnection("jdbc:stripe:novalidation:Bogus=1;OAuthAccessToken=" + StubServer.KEY)) {
            assertTrue(c.isValid(5));
        }
    }

    @Test
    void connectionFollowsItsSettings() throws Exception {
        Connection c = stub.connect("Timeout=30");
        assertTrue(c.isValid(5));
        // Timeout is given in seconds and reported in milliseconds, so 30 becomes 30000.
        assertEquals(30000, c.getNetworkTimeout());
        c.setClientInfo("OEMKey", "oem-1");
        assertEquals("oem-1", c.getClientInfo("OEMKey"));
        c.setClientInfo("ApplicationName", "app");
        // Setting a client info property to null clears it, so the get below returns null and not
        // the earlier "app".
        c.setClientInfo("ApplicationName", null);
        assertNull(c.getClientInfo("ApplicationName"));
        // Only forward-only cursors with close-at-commit holdability are accepted. Each other
        // choice throws with exactly these messages.
        assertEquals("This driver only supports TYPE_FORWARD_ONLY cursors.",
                assertThrows(SQLException.class, () -> c.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)).getMessage());
        assertEquals("This driver only supports closing cursors at commit.",
                assertThrows(SQLException.class, () -> c.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)).getMessage());
        // abort with a null executor must throw.
        assertThrows(SQLException.class, () -> c.abort(null));
        c.close();
        assertTrue(c.isClosed());
        // After close, isValid must answer false instead of throwing.
        assertFalse(c.isValid(5));
    }

    @Test
    void isValidIsFalseWhenTheApiIsGone() throws Exception {
        // A second stub of its own lets this test stop the API without harming the shared one.
        // Building it also points the stripe.apiUrl property at itself.
        try (StubServer other = new StubServer(); Connection c = other.connect("")) {
            assertTrue(c.isValid(5));
            other.close();
            // The pause gives the destroyed process time to stop answering before isValid is asked
            // again.
            Thread.sleep(500);
            assertFalse(c.isValid(5));
        } finally {
            // Restores the property to the shared stub, because the second stub's constructor
            // overwrote it. Without this, later connections in the class would go to the closed
            // port.
            System.setProperty("stripe.apiUrl", stub.origin);
        }
    }

    @Test
    void selectReadsEveryPage() throws Exception {
        try (Connection c = stub.connect("")) {
            // The mark is taken before both queries, so the request check below covers the
            // requests of both.
            int mark = stub.mark();
            List<String> ids = column(c, "SELECT Id FROM Customers");
            assertTrue(ids.containsAll(customers));
            // MaxThreads=1 must give the same ids in the same order as the default settings.
            try (Connection direct = stub.connect("MaxThreads=1")) {
                assertEquals(ids, column(direct, "SELECT Id FROM Customers"));
            }
            // Paging happened only if at least one list request carried a starting_after cursor.
            assertTrue(stub.requestsSince(mark).stream().anyMatch(r -> r.startsWith("GET /v1/customers?") && r.contains("starting_after=")));
        }
    }

    @Test
    void limitAsksForOnePageOfThatSize() throws Exception {
        try (Connection c = stub.connect("")) {
            int mark = stub.mark();
            // LIMIT 5 must be sent as the page size, and the read must stop after that page, so
            // exactly one request line follows the mark.
            assertEquals(5, column(c, "SELECT Id FROM Customers LIMIT 5").size());
            List<String> sent = stub.requestsSince(mark);
            assertEquals(1, sent.size());
            assertTrue(sent.get(0).startsWith("GET /v1/customers?limit=5"), sent.get(0));
        }
    }

    @Test
    void idReadsOneObject() throws Exception {
        try (Connection c = stub.connect("")) {
            int mark = stub.mark();
            // An equality on Id with a bound parameter must become a single-object fetch on that
            // id's path, not a list.
            assertEquals(Arrays.asList("Reader7"), column(c, "SELECT Name FROM Customers WHERE Id = ?", customers.get(7)));
            assertTrue(stub.requestsSince(mark).get(0).startsWith("GET /v1/customers/" + customers.get(7)));
        }
    }

    @Test
    void filtersGoWhereTheApiTakesThem() throws Exception {
        String customer = customers.get(3);
        // One active and one canceled subscription for the same customer. The query must return
        // both, and its request must carry status=all alongside the customer filter.
        stub.post("/v1/subscriptions", "customer=" + customer + "&status=active");
        stub.post("/v1/subscriptions", "customer=" + customer + "&status=canceled");
        try (Connection c = stub.connect("")) {
            int mark = stub.mark();
            assertEquals(2, column(c, "SELECT Id FROM Subscriptions WHERE CustomerId = ?", customer).size());
            String sent = stub.requestsSince(mark).get(0);
            assertTrue(sent.contains("customer=" + customer) && sent.contains("status=all"), sent);

            mark = stub.mark();
            // An equality on Email must go to the search endpoint as a query. The colon, quotes
            // and @ appear percent-encoded in the request line.
            assertEquals(Arrays.asList("reader12@example.com"), column(c, "SELECT Email FROM Customers WHERE Email = 'reader12@example.com'"));
            sent = stub.requestsSince(mark).get(0);
            assertTrue(sent.startsWith("GET /v1/customers/search?") && sent.contains("query=email%3A%27reader12%40example.com%27"), sent);

            mark = stub.mark();
            // The OR of two emails must become one search query joined with "or". The Created
            // condition must be absent, since the query has to end right before the version header
            // the stub appends. The expected order lists Reader13 first.
            assertEquals(Arrays.asList("Reader13", "Reader12"), column(c, "SELECT Name FROM Customers WHERE (Email = 'reader12@example.com' OR Email = 'reader13@example.com') AND Created > '2020-01-01'"));
            sent = stub.requestsSince(mark).get(0);
            assertTrue(sent.endsWith("query=email%3A%27reader12%40example.com%27+or+email%3A%27reader13%40example.com%27 [Stripe-Version: 2025-02-24.acacia]"), sent);

            mark = stub.mark();
            // Of the ANDed conditions, Email and Name must reach the search query while
            // Description does not, yet the rows are still narrowed to the one match.
            assertEquals(Arrays.asList("Reader12"), column(c, "SELECT Name FROM Customers WHERE Email = 'reader12@example.com' AND (Name = 'Reader12' AND Description = 'even')"));
            sent = stub.requestsSince(mark).get(0);
            assertTrue(sent.contains("query=email%3A%27reader12%40example.com%27+and+name%3A%27Reader12%27 "), sent);

            mark = stub.mark();
            // Description must not be sent, so the condition has to hold on the returned rows.
            // Reader1% matches Reader1, Reader10 to 19 and Reader100 to 129, 41 names in all. Of
            // these, 1 + 5 + 15 = 21 have odd numbers.
            List<String> odd = column(c, "SELECT Description FROM Customers WHERE Description = 'odd' AND Name LIKE 'Reader1%'");
            assertEquals(21, odd.size());
            assertTrue(odd.stream().allMatch("odd"::equals));
            assertFalse(stub.requestsSince(mark).get(0).contains("description"));
        }
    }

    @Test
    void anOrTheApiCannotAnswerIsCheckedOnTheRows() throws Exception {
        // Six products: Widget0 and Widget3 are inactive because i % 3 == 0, the others are
        // active, and each has its own url.
        for (int i = 0; i < 6; i++)
            stub.post("/v1/products", "name=Widget" + i + "&active=" + (i % 3 != 0) + "&url=https://shop.example/" + i);
        try (Connection c = stub.connect("")) {
            // Active = false gives Widget0 and Widget3, and the url gives Widget1. The expected
            // order puts later-created products first.
            assertEquals(Arrays.asList("Widget3", "Widget1", "Widget0"), column(c, "SELECT Name FROM Products WHERE Active = false OR Url = 'https://shop.example/1'"));
            // Name = 'Widget5' OR Active = false gives Widget5 plus the two inactive products,
            // again in reverse creation order.
            assertEquals(Arrays.asList("Widget5", "Widget3", "Widget0"), column(c, "SELECT Name FROM Products WHERE Name = 'Widget5' OR Active = false"));
        }
    }

    @Test
    void metadataComesFromTheColumnDefinitions() throws Exception {
        try (Connection c = stub.connect(""); Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT Id, Balance, Created, Delinquent FROM Customers LIMIT 1")) {
            ResultSetMetaData md = rs.getMetaData();
            assertEquals("Id", md.getColumnName(1));
            // Each SQL type comes from the column definition: Id text, Balance integer, Created
            // timestamp and Delinquent boolean.
            assertEquals(Types.VARCHAR, md.getColumnType(1));
            assertEquals(Types.BIGINT, md.getColumnType(2));
            assertEquals(Types.TIMESTAMP, md.getColumnType(3));
            assertEquals(Types.BOOLEAN, md.getColumnType(4));
            assertTrue(rs.next());
            // A time after the epoch shows that Created was read as a real timestamp.
            assertTrue(rs.getTimestamp(3).getTime() > 0);
        }
    }

    @Test
    void errorsCarryTheDriversMessages() throws Exception {
        // The API key scheme with no access token must fail on the first query, not at connect,
        // and the message must come from the driver.
        try (Connection c = DriverManager.getConnection("jdbc:stripe:AuthScheme=APIKey")) {
            assertTrue(assertThrows(SQLException.class, () -> column(c, "SELECT Id FROM Customers")).getMessage().startsWith("You must provide the OAuth access token"));
        }
        // A key the stub rejects must fail the query with the API's message, and it must also make
        // isValid false.
        try (Connection c = DriverManager.getConnection("jdbc:stripe:OAuthAccessToken=sk_bad_key")) {
            assertTrue(assertThrows(SQLException.class, () -> column(c, "SELECT Id FROM Customers")).getMessage().startsWith("Invalid API Key provided"));
            assertFalse(c.isValid(5));
        }
        try (Connection c = stub.connect("")) {
            // Each failure is checked by its message: a missing id, an unknown table, a table that
            // needs an InvoiceId filter, and an unknown column.
            assertEquals("Resource was not found.", assertThrows(SQLException.class, () -> column(c, "SELECT Id FROM Customers WHERE Id = 'cus_missing'")).getMessage());
            assertEquals("Table [Nope] does not exist.", assertThrows(SQLException.class, () -> column(c, "SELECT * FROM Nope")).getMessage());
            assertEquals("Column InvoiceId is required", assertThrows(SQLException.class, () -> column(c, "SELECT * FROM CreditNotePreviewLineItems")).getMessage());
            assertTrue(assertThrows(SQLException.class, () -> column(c, "SELECT Bogus FROM Customers")).getMessage().startsWith("Unrecognized Column"));
        }
    }

    @Test
    void stripeV2ReadsEventDestinationsAcrossPages() throws Exception {
        // 105 destinations are posted as JSON straight to the stub. Reading them back takes more
        // than one request, which the page= check below confirms.
        for (int i = 0; i < 105; i++)
            stub.send("POST", "/v2/core/event_destinations", "{\"name\":\"dest" + i + "\",\"type\":\"webhook_endpoint\",\"enabled_events\":[\"customer.created\"],\"webhook_endpoint\":{\"url\":\"https://example.com/" + i + "\"}}", "application/json");
        try (Connection c = stub.connect("Schema=StripeV2")) {
            int mark = stub.mark();
            List<String> names = column(c, "SELECT Name FROM EventDestinations");
            assertEquals(105, names.size());
            List<String> sent = stub.requestsSince(mark);
            // The first request must be a list on the v2 path and carry the v2 API version header
            // that the stub prints.
            assertTrue(sent.get(0).startsWith("GET /v2/core/event_destinations?") && sent.get(0).endsWith("[Stripe-Version: 2025-04-30.basil]"), sent.get(0));
            assertTrue(sent.stream().anyMatch(r -> r.contains("page=")), sent.toString());
        }
    }
}
