package GalveRen;

/**
 * An error raised while a statement runs, with the driver's numeric code and its category.
 */
public class DriverException extends Exception {
    private final int code;
    private final ErrorCategory category;

    public DriverException(int code, ErrorCategory category, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    public ErrorCategory getCategory() {
        return category;
    }
}
