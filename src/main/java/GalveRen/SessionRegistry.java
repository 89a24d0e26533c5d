package GalveRen;

import java.util.Hashtable;

/**
 * Keeps the open sessions by connection string.
 */
public final class SessionRegistry {
    private static final SessionRegistry instance = new SessionRegistry();
    private final Hashtable<String, ConnectionSettings> sessions = new Hashtable<String, ConnectionSettings>();

    private SessionRegistry() {
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    public synchronized ConnectionSettings find(String config) {
        return sessions.get(config);
    }

    /**
     * A new session for the connection string; an open session of the same string becomes its
     * parent.
     */
    public synchronized ConnectionSession createSettings(String name, String config, Hashtable<String, Object> properties, Hashtable<String, Object> included) {
        ConnectionSettings parent = sessions.get(config);
        ConnectionSettings settings = new ConnectionSettings(parent == null ? properties : included, parent);
        if (parent == null)
            sessions.put(config, settings);
        return settings;
    }

    public synchronized void release(ConnectionSession session) {
        ConnectionSettings settings = (ConnectionSettings) session;
        settings.close();
        sessions.values().remove(settings);
    }
}
