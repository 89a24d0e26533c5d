package GalveRen;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Views whose rows are not the response's data list, through DriverManager, against the stand-in.
 */
class ViewTest {
    private static List<String> rows(Connection c, String sql) throws SQLException {
        List<String> rows = new ArrayList<String>();
        try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.append(i > 1 ? " " : "").append(rs.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    void childrenOfEveryParentArePagedThrough() throws Exception {
        try (StubServer stub = new StubServer()) {
            String c1 = StubServer.id(stub.post("/v1/customers", "name=One"));
            String s1 = StubServer.id(stub.post("/v1/subscriptions", "customer=" + c1));
            String s2 = StubServer.id(stub.post("/v1/subscriptions", "customer=" + c1 + "&status=past_due"));
            String c2 = null;
            for (int i = 0; i < 100; i++)
                c2 = StubServer.id(stub.post("/v1/customers", "name=None" + i));
            String c3 = StubServer.id(stub.post("/v1/customers", "name=Three"));
            String s3 = StubServer.id(stub.post("/v1/subscriptions", "customer=" + c3));
            String in1 = StubServer.id(stub.post("/v1/invoices", "customer=" + c1));
            stub.post("/v1/invoices/" + in1, "discounts[0][id]=di_1&discounts[0][object]=discount&discounts[0][invoice]=" + in1 + "&discounts[0][coupon][id]=co_1"
                    + "&discounts[1][id]=di_2&discounts[1][object]=discount&discounts[1][invoice]=" + in1 + "&discounts[1][coupon][id]=co_2");
            stub.post("/v1/invoices", "customer=" + c2);
            // The first page of 100 customers ends with one that has no subscription.
            try (Connection c = stub.connect("")) {
                assertEquals(Arrays.asList(s3 + " " + c3 + " active", s2 + " " + c1 + " past_due", s1 + " " + c1 + " active"),
                        rows(c, "SELECT Id, CustomerId, Status FROM CustomerSubscriptions"));
                List<String> discounts = Arrays.asList(in1 + " di_1 co_1", in1 + " di_2 co_2");
                assertEquals(discounts, rows(c, "SELECT InvoiceId, Id, CouponId FROM InvoiceDiscounts"));
                assertEquals(discounts, rows(c, "SELECT InvoiceId, Id, CouponId FROM InvoiceDiscounts WHERE InvoiceId = '" + in1 + "'"));
            }
        }
    }

    @Test
    void singleObjectViewsGiveTheirRows() throws Exception {
        try (StubServer stub = new StubServer()) {
            stub.post("/v1/charges", "amount=4500&currency=gbp");
            stub.post("/v1/charges", "amount=700&currency=gbp&status=pending");
            String customer = StubServer.id(stub.post("/v1/customers", "name=Cash"));
            stub.post("/v1/customers/" + customer + "/cash_balance_transactions", "currency=eur&net_amount=1000");
            stub.post("/v1/invoiceitems", "customer=" + customer + "&amount=300&currency=eur");
            stub.post("/v1/invoiceitems", "customer=" + customer + "&amount=200&currency=eur");
            try (Connection c = stub.connect("")) {
                assertEquals(Arrays.asList("gbp 4500 4500"), rows(c, "SELECT Currency, Amount, SourceTypesCard FROM AvailableBalance"));
                assertEquals(Arrays.asList("gbp 700"), rows(c, "SELECT Currency, Amount FROM PendingBalance"));
                assertEquals(Arrays.asList(customer + " {\"eur\":1000} automatic"),
                        rows(c, "SELECT CustomerId, Available, SettingsReconciliationMode FROM CashBalance WHERE CustomerId = '" + customer + "'"));
                assertEquals(Arrays.asList(customer + " 500 500"),
                        rows(c, "SELECT CustomerId, AmountDue, Total FROM Invoices WHERE CustomerId = '" + customer + "' AND Upcoming = true"));
            }
        }
    }
}
