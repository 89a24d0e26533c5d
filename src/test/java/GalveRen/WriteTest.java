package GalveRen;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * INSERT, UPDATE and DELETE through DriverManager, against the stand-in.
 */
class WriteTest {
    private static StubServer stub;

    @BeforeAll
    static void start() throws Exception {
        stub = new StubServer();
    }

    @AfterAll
    static void stop() {
        stub.close();
    }

    private static String name(Connection c, String id) throws SQLException {
        try (PreparedStatement s = c.prepareStatement("SELECT Name FROM Customers WHERE Id = ?")) {
            s.setString(1, id);
            try (ResultSet rs = s.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private static int update(Connection c, String sql, Object... parameters) throws SQLException {
        try (PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++)
                s.setObject(i + 1, parameters[i]);
            return s.executeUpdate();
        }
    }

    private static String onlyId(Connection c, String email) throws SQLException {
        try (PreparedStatement s = c.prepareStatement("SELECT Id FROM Customers WHERE Email = ?")) {
            s.setString(1, email);
            try (ResultSet rs = s.executeQuery()) {
                assertTrue(rs.next());
                String id = rs.getString(1);
                assertFalse(rs.next());
                return id;
            }
        }
    }

    @Test
    void insertUpdateDeleteACustomer() throws Exception {
        try (Connection c = stub.connect("")) {
            assertEquals(1, update(c, "INSERT INTO Customers (Name, Email) VALUES (?, ?)", "Grace", "grace@example.com"));
            String id = onlyId(c, "grace@example.com");
            assertEquals("Grace", name(c, id));
            assertEquals(1, update(c, "UPDATE Customers SET Name = ? WHERE Id = ?", "Grace H", id));
            assertEquals("Grace H", name(c, id));
            assertEquals(1, update(c, "DELETE FROM Customers WHERE Id = ?", id));
            assertEquals("Resource was not found.", assertThrows(SQLException.class, () -> name(c, id)).getMessage());
        }
    }

    @Test
    void readOnlyColumnsAreNamedTogether() throws Exception {
        try (Connection c = stub.connect("")) {
            assertEquals("Column [Created, Delinquent] could not be inserted. This column is read-only.",
                    assertThrows(SQLException.class, () -> update(c, "INSERT INTO Customers (Created, Delinquent, Name) VALUES ('2024-01-01', true, 'x')")).getMessage());
            assertEquals("TestClock column cannot be used for UPDATE operations.",
                    assertThrows(SQLException.class, () -> update(c, "UPDATE Customers SET TestClock = 'clock' WHERE Id = 'cus_1'")).getMessage());
            assertTrue(assertThrows(SQLException.class, () -> update(c, "DELETE FROM Charges WHERE Id = 'ch_1'")).getMessage().startsWith("The DELETE operation is not supported"));
        }
    }

    @Test
    void tempTableRowsBecomeNestedFields() throws Exception {
        try (Connection c = stub.connect("")) {
            update(c, "INSERT INTO SubscriptionItems#TEMP (PriceId, Quantity) VALUES ('price_a', 2)");
            update(c, "INSERT INTO SubscriptionItems#TEMP (PriceId, Quantity) VALUES ('price_b', 3)");
            int mark = stub.mark();
            update(c, "INSERT INTO Subscriptions (CustomerId, Items) VALUES ('cus_temp', 'SubscriptionItems#TEMP')");
            assertEquals("POST /v1/subscriptions customer=cus_temp&items[0][price]=price_a&items[0][quantity]=2&items[1][price]=price_b&items[1][quantity]=3 [Stripe-Version: 2025-02-24.acacia]",
                    stub.requestsSince(mark).get(0));
            update(c, "INSERT INTO Subscriptions (CustomerId, Items) VALUES ('cus_temp', 'SubscriptionItems#temp')");
            assertTrue(stub.requestsSince(mark).get(1).contains("&items[1][quantity]=3 "));
        }
        try (Connection c = stub.connect("Schema=StripeV2")) {
            update(c, "INSERT INTO EventDestinations#TEMP (Description) VALUES ('team-a')");
            int mark = stub.mark();
            update(c, "INSERT INTO EventDestinations (Name, Type, EnabledEvents, WebhookEndpointUrl, Metadata) VALUES ('m', 'webhook_endpoint', 'a.b', 'https://example.com/m', 'EventDestinations#TEMP')");
            assertTrue(stub.requestsSince(mark).get(0).contains(",\"metadata\":[{\"Description\":\"team-a\"}]}"));
        }
    }

    @Test
    void jsonTextSetsAnAggregateColumn() throws Exception {
        try (Connection c = stub.connect("")) {
            int mark = stub.mark();
            update(c, "INSERT INTO Products (Name, Metadata) VALUES ('WithMeta', '{\"tier\":\"gold\"}')");
            assertTrue(stub.requestsSince(mark).get(0).startsWith("POST /v1/products name=WithMeta&metadata[tier]=gold "));
            try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT Metadata FROM Products WHERE Name = 'WithMeta'")) {
                assertTrue(rs.next());
                assertEquals("{\"tier\":\"gold\"}", rs.getString(1));
            }
        }
    }

    @Test
    void stripeV2SendsJsonAndChecksTheType() throws Exception {
        try (Connection c = stub.connect("Schema=StripeV2")) {
            int mark = stub.mark();
            update(c, "INSERT INTO EventDestinations (Name, Type, EnabledEvents, WebhookEndpointUrl) VALUES ('hooks', 'webhook_endpoint', 'customer.created,charge.succeeded', 'https://example.com/h')");
            assertEquals("POST /v2/core/event_destinations {\"name\":\"hooks\",\"type\":\"webhook_endpoint\",\"enabled_events\":[\"customer.created\",\"charge.succeeded\"],\"webhook_endpoint\":{\"url\":\"https://example.com/h\"}} [Stripe-Version: 2025-04-30.basil]",
                    stub.requestsSince(mark).get(0));
            assertEquals("The WebhookEndpointUrl column is required when the Type provided is 'webhook_endpoint'.",
                    assertThrows(SQLException.class, () -> update(c, "INSERT INTO EventDestinations (Name, Type, EnabledEvents) VALUES ('x', 'webhook_endpoint', 'customer.created')")).getMessage());
        }
    }

    @Test
    void transactionAsBatchHoldsWritesUntilCommit() throws Exception {
        try (Connection c = stub.connect("TransactionAsBatch=true")) {
            c.setAutoCommit(false);
            update(c, "INSERT INTO Customers (Name, Email) VALUES ('Held', 'held@example.com')");
            int mark = stub.mark();
            assertTrue(stub.requestsSince(mark).isEmpty());
            c.rollback();
            c.setAutoCommit(false);
            update(c, "INSERT INTO Customers (Name, Email) VALUES ('Kept', 'kept@example.com')");
            c.commit();
            List<String> sent = stub.requestsSince(mark);
            assertEquals(1, sent.size());
            assertTrue(sent.get(0).startsWith("POST /v1/customers name=Kept"), sent.get(0));
        }
        try (Connection c = stub.connect(""); Statement s = c.createStatement()) {
            s.addBatch("INSERT INTO Customers (Name, Email) VALUES ('B1', 'b1@example.com')");
            s.addBatch("INSERT INTO Customers (Name, Email) VALUES ('B2', 'b2@example.com')");
            assertArrayEquals(new int[] { 1, 1 }, s.executeBatch());
            onlyId(c, "b2@example.com");
        }
    }
}
