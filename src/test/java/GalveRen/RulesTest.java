/*
 * Tests the pieces under the JDBC layer directly, with no server involved. These are the
 * connection-string parser and decoder, the SQL parser and its binding of ? parameters, WHERE
 * evaluation against a row map, date parsing and formatting, the JSON path builder and reader,
 * character filters, and the report CSV reader. Each test builds its input in memory and checks
 * exact values.
 */
package GalveRen;

import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules the statements rest on: connection strings, SQL parsing, checks on rows, dates,
 * JSON bodies and report files.
 */
class RulesTest {
    @Test
    void connectionStringsKeepQuotedSeparators() {
        // Single or double quotes protect ; and = inside a value, and the quotes are removed from
        // the result.
        Map<String, String> parsed = ConfigParser.parse("a=b; Other='x;y';c=\"d=e\"");
        assertEquals("b", parsed.get("a"));
        assertEquals("x;y", parsed.get("Other"));
        assertEquals("d=e", parsed.get("c"));
        // %XX sequences are decoded as UTF-8 bytes, so %C3%A9 gives one accented letter, while +
        // stays a plus sign.
        assertEquals("a b+c;é", JdbcSupport.decodeConfig("a%20b+c%3B%C3%A9"));
    }

    /**
     * Hands the parameters over in a fresh ArrayList, and the parser binds them to the ? marks in
     * order.
     */
    private static SqlStatement parse(String sql, Object... parameters) throws DriverException {
        return new SqlParser(sql, new ArrayList<Object>(Arrays.asList(parameters))).parse();
    }

    @Test
    void parserBindsParametersInOrder() throws DriverException {
        // Brackets and the Stripe. prefix are stripped from names, and the single ? takes "a". AND
        // binds tighter than OR, so the OR sits at the root with the AND on its left, and LIKE
        // '%ad%' becomes CONTAINS.
        SelectStatement s = (SelectStatement) parse("SELECT Id, [Name] FROM Stripe.Customers WHERE Id IN (?, 'b') AND Name LIKE '%ad%' OR Email IS NOT NULL LIMIT 5", "a");
        assertEquals("Customers", s.getTableName(0));
        assertEquals("Name", s.getColumns().get(1).getName());
        assertEquals("5", ((TypedValue) s.getLimit()).value());
        LogicalExpression or = (LogicalExpression) s.getWhere();
        assertEquals(LogicalOperator.Or, or.getOperator());
        ComparisonExpression in = (ComparisonExpression) ((LogicalExpression) or.getLeft()).getLeft();
        assertEquals("a", in.getValues().get(0).value());
        assertEquals(WhereOperator.CONTAINS, ((ComparisonExpression) ((LogicalExpression) or.getLeft()).getRight()).getOperator());

        // A doubled quote inside a literal reads as one quote.
        SqlStatement insert = parse("INSERT INTO Customers (Name, Email) VALUES (?, 'it''s')", "Ada");
        assertEquals("it's", insert.getTable().getColumns().get(1).getExpression().getValue().asString(null));
        // EXEC inputs may have an @ prefix or not, and values come back as text, so 3 reads as
        // "3".
        SqlStatement exec = parse("EXEC CreateBillingMeterEvent @EventName = 'x', Value = 3");
        assertEquals("3", exec.getInputs().get("Value"));

        // Each of these must fail: a ? with nothing to bind, an unclosed literal, an unsupported
        // statement, and text after LIMIT.
        assertThrows(DriverException.class, () -> parse("SELECT Id FROM Customers WHERE Id = ?"));
        assertThrows(DriverException.class, () -> parse("SELECT Id FROM Customers WHERE Name = 'open"));
        assertThrows(DriverException.class, () -> parse("DROP TABLE Customers"));
        assertThrows(DriverException.class, () -> parse("SELECT Id FROM Customers LIMIT 5 junk"));
    }

    @Test
    void rowsAreCheckedByTheirValueTypes() throws DriverException {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("Amount", 1500L);
        row.put("Created", new Timestamp(1767225600000L));
        row.put("Name", "Ada Lovelace");
        row.put("Paid", true);
        row.put("Email", null);
        assertTrue(parse("SELECT * FROM T WHERE Amount > 999 AND Amount <= 1500").getWhere().evaluate(row));
        // A date-only literal and a literal one second later must bracket the stored instant.
        assertTrue(parse("SELECT * FROM T WHERE Created >= '2026-01-01' AND Created < '2026-01-01T00:00:01Z'").getWhere().evaluate(row));
        assertTrue(parse("SELECT * FROM T WHERE Name LIKE 'Ada%' AND Name IN ('x', 'Ada Lovelace') AND Email IS NULL AND Paid = true").getWhere().evaluate(row));
        // Every branch must be false: the pattern finds no match, a null Email does not equal 'x',
        // and Amount is exactly 1500.
        assertFalse(parse("SELECT * FROM T WHERE Name LIKE '%grace%' OR Email = 'x' OR Amount != 1500").getWhere().evaluate(row));
    }

    @Test
    void datesReadInEveryAcceptedForm() throws DriverException {
        // Four forms must name the same instant: epoch seconds, a date alone, a time with a +0200
        // offset written two hours ahead, and a local time with a fraction.
        assertEquals(1767225600L, DateTime.parse("1767225600").toEpochSeconds());
        assertEquals(1767225600L, DateTime.parse("2026-01-01").toEpochSeconds());
        assertEquals(1767225600L, DateTime.parse("2026-01-01 02:00:00+0200").toEpochSeconds());
        assertEquals(1767225600L, DateTime.parse("2026-01-01T00:00:00.000").toEpochSeconds());
        assertEquals("2026-01-01T00:00:00+0000", DateTime.fromUnixTime(1767225600L, true).format("yyyy-MM-dd'T'HH:mm:ssZ"));
        // Text that matches no accepted form throws DateParseException.
        assertThrows(DateParseException.class, () -> DateTime.parse("yesterday"));
    }

    @Test
    void jsonBodiesNestByPath() throws DriverException {
        JsonBuilder json = new JsonBuilder();
        // A path may start with or without a slash. items[1] pads index 0 with an empty object,
        // VALUE writes 2 as a bare number, and ARRAY splits a bracketed list and quotes each item.
        json.put("/json/name", "n", JsonValueTypes.STRING);
        json.put("/json/items[1]/qty", "2", JsonValueTypes.VALUE);
        json.put("/json/events", "[a.b, c]", JsonValueTypes.ARRAY);
        json.put("json/payload/value", "5", JsonValueTypes.STRING);
        assertEquals("{\"name\":\"n\",\"items\":[{},{\"qty\":2}],\"events\":[\"a.b\",\"c\"],\"payload\":{\"value\":\"5\"}}", json.toString());
        // The reader returns integers as Long and unescapes \" inside strings.
        assertEquals(Arrays.asList(1L, "x\"y"), JsonTextReader.read("[1, \"x\\\"y\"]"));
    }

    @Test
    void charPatternsKeepTheWholeFilteredText() throws Exception {
        // filter keeps the characters the class allows and drops the rest. A {1,2} count also caps
        // the length, so a-bc gives ab.
        assertEquals("ab_c", new CharPattern("[a-z_]").filter("ab-c"));
        assertEquals("ab", new CharPattern("[a-z]{1,2}").filter("a-bc"));
    }

    @Test
    void reportFilesKeepQuotedFields() throws DriverException {
        List<DataRecord> rows = new ArrayList<DataRecord>();
        // CRLF and LF both end a row, and a quoted field keeps its comma with a doubled quote read
        // as one. An empty last field reads as an empty string.
        new ReportsFetcher(new DataRecord(), null).fetch("category,description\r\ncharge,\"Charges, \"\"card\"\"\"\nfee,\n", rows::add);
        assertEquals(2, rows.size());
        assertEquals("Charges, \"card\"", rows.get(0).get("description"));
        assertEquals("", rows.get(1).get("description"));
    }
}
