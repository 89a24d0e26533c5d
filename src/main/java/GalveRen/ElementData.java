package GalveRen;

/**
 * Read access to a request's settings where a name can hold several values (name#).
 */
public interface ElementData {
    int count(String name);

    String get(String name, int index);

    String get(String name);
}
