package GalveRen;

/**
 * How far the API answers a condition: Ultimate means fully, None means the rows must still be
 * checked.
 */
public class PushdownSupport {
    public enum Level {
        None, Ultimate
    }

    public final Level level;
    public final int cost;

    public PushdownSupport(Level level, int cost) {
        this.level = level;
        this.cost = cost;
    }
}
