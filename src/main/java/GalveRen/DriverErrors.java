package GalveRen;

/**
 * Builds the driver's errors from a code, a category and a message pattern.
 */
public final class DriverErrors {
    private DriverErrors() {
    }

    public static DriverException create(int code, String pattern, Object... args) {
        return createWithCategory(code, ErrorCategory.SQL, pattern, args);
    }

    public static DriverException create(String state, String pattern, Object... args) {
        return create(0, pattern, args);
    }

    public static DriverException createWithCategory(int code, ErrorCategory category, String pattern, Object... args) {
        return new DriverException(code, category, Messages.format(pattern, args), null);
    }

    /**
     * A DriverException passes unchanged; anything else is wrapped with its message.
     */
    public static DriverException wrap(Exception e, ErrorCategory category) {
        if (e instanceof DriverException)
            return (DriverException) e;
        return new DriverException(0, category, StringUtil.getMessage(e), e);
    }

    public static DriverException wrap(ErrorInfo info, Exception cause) {
        return new DriverException(info.code, info.category, info.message, cause);
    }
}
