package GalveRen;

public interface TextEmitter {
    /**
     * Writes this object's text to out. It may fail with DriverException.
     */
    void writeTo(QueryContext out) throws DriverException;

    String loadSchemaSettings();
}
