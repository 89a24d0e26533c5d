import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Connects through DriverManager, adds a customer and prints the customers. Run it with the
 * stand-in started and -Dstripe.apiUrl pointing at it (see README.md).
 */
public class StripeExample {
    public static void main(String[] args) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:stripe:OAuthAccessToken=sk_test_example")) {
            try (PreparedStatement insert = connection.prepareStatement("INSERT INTO Customers (Name, Email) VALUES (?, ?)")) {
                insert.setString(1, "Ada Lovelace");
                insert.setString(2, "ada@example.com");
                insert.executeUpdate();
            }
            try (Statement statement = connection.createStatement();
                 ResultSet rows = statement.executeQuery("SELECT Id, Name, Email, Created FROM Customers")) {
                while (rows.next())
                    System.out.println(rows.getString("Id") + " | " + rows.getString("Name") + " | " + rows.getString("Email") + " | " + rows.getTimestamp("Created"));
            }
        }
    }
}
