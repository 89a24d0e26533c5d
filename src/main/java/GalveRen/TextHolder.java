package GalveRen;

/**
 * A piece of text that can be replaced.
 */
class TextHolder {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
