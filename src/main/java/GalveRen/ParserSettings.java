package GalveRen;

/**
 * Options of a JsonTextReader; none are needed beyond the defaults.
 */
public class ParserSettings {
    public ParserSettings build() {
        return this;
    }
}
