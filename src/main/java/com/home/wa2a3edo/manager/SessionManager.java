package com.home.wa2a3edo.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map and the destroyable list are plain HashMap and ArrayList with no locking.
 */
public class SessionManager implements Destroyable {

    private static SessionManager INSTANCE;

    private Map<String, Object> map;

    private List<Destroyable> destroyables;

    private SessionManager() {
        map = new HashMap<String, Object>();
        destroyables = new ArrayList<Destroyable>();
    }

    public static SessionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SessionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionManager();
                    // The session registers itself first, and later additions go to the head. The
                    // session therefore stays last in getDestroyables, after everything registered
                    // later.
                    INSTANCE.addDestroyable(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Place an object in the user session.
     * 
     * @param key
     *            Object key
     * @param object
     *            Actual object
     */
    public void set(String key, Object object) {
        map.put(key, object);
    }

    /**
     * Retrieve an object from the user session.
     * 
     * @param key
     *            Object key
     * @return The object if exists in the session, otherwise null.
     */
    public Object get(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        // Returns null for a missing key and throws ClassCastException if the stored value is not
        // a String.
        return (String) map.get(key);
    }

    /**
     * Add an object at the head of the list of destroyables.
     * 
     * @param object
     *            The destroyable object
     */
    public void addDestroyable(Destroyable object) {
        // Duplicates are not filtered. A manager recreated after its destroy is added again while
        // the old object stays in the list.
        destroyables.add(0, object);
    }

    /**
     * Get a list of destroyables objects, most recently added first.
     * 
     * @return a list of destroyables
     */
    public List<Destroyable> getDestroyables() {
        // This is the live list, not a copy, so callers' changes affect the session.
        return destroyables;
    }

    @Override
    public void destroy() {
        // The map and list are not cleared here. They only go away with this instance.
        SessionManager.INSTANCE = null;
    }

}
