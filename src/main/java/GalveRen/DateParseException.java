package GalveRen;

/**
 * A date or time text that no accepted format reads.
 */
public class DateParseException extends DriverException {
    public DateParseException(String value) {
        super(393218, ErrorCategory.SQL, "Unable to parse the date value '" + value + "'.", null);
    }
}
