package GalveRen;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The SQLException side of the driver's errors, and unwrapping of its JDBC objects.
 */
public final class JdbcSupport {
    private JdbcSupport() {
    }

    public static SQLException create(String message) {
        return new SQLException(message);
    }

    /**
     * An SQLException passes unchanged; a DriverException keeps its message and code.
     */
    public static SQLException wrap(Exception e) {
        if (e instanceof SQLException)
            return (SQLException) e;
        int code = e instanceof DriverException ? ((DriverException) e).getCode() : 0;
        return new SQLException(StringUtil.getMessage(e), null, code, e);
    }

    public static Object unwrapStatement(Statement statement) {
        return statement;
    }

    public static Object unwrap(Connection connection) {
        return connection;
    }

    /**
     * Undoes the percent-encoding (%XX, UTF-8) that a URL may carry; nothing else changes.
     */
    public static String decodeConfig(String config) {
        if (config.indexOf('%') < 0)
            return config;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < config.length(); i++) {
            char c = config.charAt(i);
            int hex = i + 2 < config.length() ? hexValue(config.substring(i + 1, i + 3)) : -1;
            if (c == '%' && hex >= 0) {
                out.write(hex);
                i += 2;
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hexValue(String s) {
        try {
            return Integer.parseInt(s, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
