/*
 * Carries an error's category, code and message, filled through Builder, which DriverErrors.wrap
 * turns into a DriverException with a cause.
 */
package GalveRen;

/**
 * The parts of an error: category, code and the message with the name of its source.
 */
public class ErrorInfo {
    final ErrorCategory category;
    final int code;
    final String message;

    private ErrorInfo(Builder b) {
        this.category = b.category;
        this.code = b.code;
        this.message = b.message;
    }

    public static class Builder {
        /**
         * A builder given no category yields an SQL error.
         */
        private ErrorCategory category = ErrorCategory.SQL;
        private int code;
        private String message;

        public Builder category(ErrorCategory category) {
            this.category = category;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        /**
         * Joins source and text with ": ", so source "API" and "Not found" give "API: Not found";
         * without this call the message stays null.
         */
        public Builder detail(String source, String message) {
            this.message = source + ": " + message;
            return this;
        }

        public ErrorInfo build() {
            return new ErrorInfo(this);
        }
    }
}
