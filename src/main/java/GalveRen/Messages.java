package GalveRen;

/**
 * Fills {0}, {1}, ... in a message with the given arguments.
 */
public final class Messages {
    private Messages() {
    }

    public static String format(String pattern, Object... args) {
        String text = pattern;
        for (int i = 0; args != null && i < args.length; i++)
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        return text;
    }
}
