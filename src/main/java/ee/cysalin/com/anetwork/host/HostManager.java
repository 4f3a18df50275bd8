/*
 * Process-wide registry from host name to base URL, created on the first getInstance through the
 * holder class. All access is synchronized on the instance, so a registration on one thread is
 * seen by lookups on another.
 */
package ee.cysalin.com.anetwork.host;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the hosts registered through ZNet.addHost: host name (a HostEnum value) to base URL.
 * A name added again replaces its URL, so readers must look the URL up each time they need it.
 */
public class HostManager {

    private final Map<String, String> hosts = new HashMap<>(4);

    private HostManager() {
    }

    public static HostManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A later call with the same name overwrites the earlier URL; entries are never removed.
     */
    public synchronized void addHost(@NonNull String name, @NonNull String url) {
        hosts.put(name, url);
    }

    /**
     * @return the base URL registered for the name, or null when none is.
     */
    public synchronized String getHost(String name) {
        return hosts.get(name);
    }

    /**
     * @return the base URL registered for the name, or the given default when none is.
     */
    public synchronized String getHost(String name, String defaultUrl) {
        String url = hosts.get(name);
        return url == null ? defaultUrl : url;
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on first access, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final HostManager INSTANCE = new HostManager();
    }
}
