package app.net.api;

/**
 * Holds one shared ApiService, created on first use.
 */
public class SingletonHolder {
    public static ApiService instance = null;

    /**
     * Creates the service on the first call; later calls return that same instance.
     */
    public static ApiService getInstance() {
        if (null == instance) {
            instance = ApiService.factory.create();
        }
        return instance;
    }

}
