/*
 * An immutable pair of name and value strings, set once in the constructor and read through two
 * getters.
 */
package GalveRen;

/**
 * A named value under a NamedNode.
 */
public class NodeEntry {
    private final String name;
    private final String value;

    public NodeEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
