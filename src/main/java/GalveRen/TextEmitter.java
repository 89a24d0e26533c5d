package GalveRen;

public interface TextEmitter {
    /**
     * Writes this object's text to out. It may fail with TextOutputException.
     */
    void writeTo(TextOutput out) throws TextOutputException;

    String loadSchemaSettings();
}
