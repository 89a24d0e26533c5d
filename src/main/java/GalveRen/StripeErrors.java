/*
 * Builds driver exceptions for API failures. The overload with a cause always uses code 262145,
 * and the overload with a pattern formats through DriverErrors.
 */
package GalveRen;

/**
 * Errors reported by the Stripe API, as DriverExceptions of the data-source category.
 */
public final class StripeErrors {
    public static final String source = "Stripe";

    private StripeErrors() {
    }

    public static DriverException create(String message, Exception cause) {
        return new DriverException(262145, ErrorCategory.DATA_SOURCE, message, cause);
    }

    public static DriverException create(int code, String pattern, Object[] args) {
        return DriverErrors.createWithCategory(code, ErrorCategory.DATA_SOURCE, pattern, args);
    }

    /**
     * Here the caller's category is used as given, and no cause is attached.
     */
    public static DriverException create(int code, ErrorCategory category, String message) {
        return new DriverException(code, category, message, null);
    }
}
