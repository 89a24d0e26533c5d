/*
 * Checks the report tables and the CreateBillingMeterEvent procedure against a stub process seeded
 * with four charges. Report queries must give one summary row per currency and category from the
 * run's contents, and must re-read an existing run when asked by Id. The procedure is called with
 * EXECUTE text in the default schema and through a callable statement in the StripeV2 schema. The
 * exact request each call sends is compared as a whole line.
 */
package GalveRen;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The report tables and the CreateBillingMeterEvent procedure through DriverManager, against the
 * stand-in.
 */
class ReportAndProcedureTest {
    private static StubServer stub;

    @BeforeAll
    static void start() throws Exception {
        stub = new StubServer();
        stub.post("/v1/charges", "amount=1250&currency=usd&created=1767312000");
        stub.post("/v1/charges", "amount=750&currency=usd&created=1767398400");
        stub.post("/v1/charges", "amount=300&currency=eur&created=1767398400");
        stub.post("/v1/charges", "amount=9900&currency=usd&created=1600000000");
    }

    @AfterAll
    static void stop() {
        stub.close();
    }

    /**
     * Maps "currency/category" to NetAmount for each row. The LinkedHashMap keeps row order, and a
     * repeated key keeps only its last amount.
     */
    private static Map<String, BigDecimal> amounts(ResultSet rs) throws SQLException {
        Map<String, BigDecimal> byCurrency = new LinkedHashMap<String, BigDecimal>();
        while (rs.next())
            byCurrency.put(rs.getString("Currency") + "/" + rs.getString("Category"), rs.getBigDecimal("NetAmount"));
        return byCurrency;
    }

    @Test
    void reportRowsComeFromTheRunsFile() throws Exception {
        try (Connection c = stub.connect(""); Statement s = c.createStatement()) {
            String runId;
            // The query gives both IntervalStart and IntervalEnd, which is one of the two accepted
            // ways to query a report. The other way is by Id, used further down.
            try (ResultSet rs = s.executeQuery("SELECT * FROM BalanceChangeFromActivitySummaryReport WHERE IntervalStart = '2026-01-01' AND IntervalEnd = '2026-02-01'")) {
                Map<String, BigDecimal> rows = amounts(rs);
                // 20.00 is 1250 + 750 minor units, and 3.00 is the 300 eur charge. The 9900 charge
                // must fall outside the queried interval, so only two rows come back.
                assertEquals(new BigDecimal("20.00"), rows.get("usd/charge"));
                assertEquals(new BigDecimal("3.00"), rows.get("eur/charge"));
                assertEquals(2, rows.size());
            }
            // Takes the first listed run, whose Id is used below to query the report again.
            try (ResultSet rs = s.executeQuery("SELECT Id, Status FROM Reports")) {
                assertTrue(rs.next());
                runId = rs.getString("Id");
                assertEquals("succeeded", rs.getString("Status"));
            }
            int mark = stub.mark();
            // Querying by Id must first fetch that run and then its contents, as the first two
            // request lines show, rather than start a new run.
            try (ResultSet rs = s.executeQuery("SELECT * FROM BalanceChangeFromActivitySummaryReport WHERE Id = '" + runId + "'")) {
                assertEquals(2, amounts(rs).size());
            }
            List<String> sent = stub.requestsSince(mark);
            assertTrue(sent.get(0).startsWith("GET /v1/reporting/report_runs/" + runId) && sent.get(1).contains("/contents"), sent.toString());
            // Giving only one interval bound is not enough, and the query must fail with this
            // message.
            assertEquals("To query BalanceSummaryReport either specify the Id OR mentioned columns: IntervalStart,IntervalEnd.",
                    assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM BalanceSummaryReport WHERE IntervalStart = '2026-01-01'")).getMessage());
        }
    }

    @Test
    void reportTypesAreListed() throws Exception {
        try (Connection c = stub.connect(""); Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT Id FROM ReportTypes WHERE Id = 'balance.summary.1'")) {
            assertTrue(rs.next());
            assertEquals("balance.summary.1", rs.getString(1));
        }
    }

    @Test
    void procedureStoresOneMeterEvent() throws Exception {
        try (Connection c = stub.connect(""); Statement s = c.createStatement()) {
            int mark = stub.mark();
            // EXECUTE takes named inputs in any order. The result set's class is checked by its
            // simple name.
            try (ResultSet rs = s.executeQuery("EXECUTE CreateBillingMeterEvent EventName = 'api_call', CustomerId = 'cus_1', Value = '5', Timestamp = '2026-01-01T00:00:00Z'")) {
                assertEquals("StripeSPResultSet", rs.getClass().getSimpleName());
                assertTrue(rs.next());
                assertEquals("api_call", rs.getString("ResultEventName"));
                // The result holds the input time in milliseconds. The request sends the same
                // instant in seconds: 1767225600000 / 1000 = 1767225600.
                assertEquals(1767225600000L, rs.getTimestamp("ResultTimestamp").getTime());
            }
            // In the default schema the event is sent as a form body, with CustomerId and Value
            // nested under payload[...].
            assertEquals("POST /v1/billing/meter_events event_name=api_call&timestamp=1767225600&payload[stripe_customer_id]=cus_1&payload[value]=5 [Stripe-Version: 2025-02-24.acacia]",
                    stub.requestsSince(mark).get(0));
            // A space, & or = in an input must be form-encoded so it cannot split the body into
            // extra fields. cus 1&x=y becomes cus+1%26x%3Dy, and the event name comes back
            // unchanged.
            try (ResultSet rs = s.executeQuery("EXECUTE CreateBillingMeterEvent EventName = 'api call&x', CustomerId = 'cus 1&x=y', Value = '5'")) {
                assertTrue(rs.next());
                assertEquals("api call&x", rs.getString("ResultEventName"));
            }
            assertTrue(stub.requestsSince(mark).get(1).contains("&payload[stripe_customer_id]=cus+1%26x%3Dy&"));
        }
        // In StripeV2 the same procedure is called by position, in the input order the metadata
        // lists. It is sent as a JSON body with the timestamp kept as text.
        try (Connection c = stub.connect("Schema=StripeV2"); CallableStatement call = c.prepareCall("{call CreateBillingMeterEvent(?, ?, ?, ?, ?)}")) {
            call.setString(1, "api_call");
            call.setString(2, "2026-02-01T00:00:00Z");
            call.setString(3, "ident-1");
            call.setString(4, "cus_2");
            call.setString(5, "7");
            int mark = stub.mark();
            try (ResultSet rs = call.executeQuery()) {
                assertTrue(rs.next());
                assertEquals("ident-1", rs.getString("ResultIdentifier"));
            }
            assertEquals("POST /v2/billing/meter_events {\"event_name\":\"api_call\",\"timestamp\":\"2026-02-01T00:00:00Z\",\"identifier\":\"ident-1\",\"payload\":{\"stripe_customer_id\":\"cus_2\",\"value\":\"7\"}} [Stripe-Version: 2025-04-30.basil]",
                    stub.requestsSince(mark).get(0));
        }
    }
}
