package GalveRen;

/**
 * A piece of text.
 */
class TextHolder {
    private final String text = "";

    public String getText() {
        return text;
    }
}
