package GalveRen;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * What every driver of this product shares: the check of connection property names.
 */
public abstract class BaseDriver implements SqlDriver {
    protected BaseDriver() throws SQLException {
    }

    /**
     * A name that no property carries is refused, so that a typing error does not pass unseen.
     */
    protected void validatePropertyName(HashSet<String> keys, String name) throws SQLException {
        if (!keys.contains(name))
            throw new SQLException(Messages.format("The connection property '{0}' is not valid.", name));
    }
}
