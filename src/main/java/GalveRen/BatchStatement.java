package GalveRen;

import java.sql.SQLException;
import java.util.List;

/**
 * A statement that collects SQL and runs it together, as TransactionAsBatch uses it.
 */
public interface BatchStatement {
    void addBatch(String sql) throws SQLException;

    void addBatch(String sql, List<Object> parameters) throws SQLException;

    int[] executeBatch() throws SQLException;

    void clearBatch() throws SQLException;

    void close() throws SQLException;
}
