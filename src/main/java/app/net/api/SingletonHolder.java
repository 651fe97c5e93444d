package app.net.api;

/**
 * Holds one shared HeadsetApiService, created on first use.
 */
public class SingletonHolder {
    public static HeadsetApiService instance = null;

    /**
     * Creates the service on the first call; later calls return that same instance.
     */
    public static HeadsetApiService getInstance() {
        if (null == instance) {
            instance = HeadsetApiService.Factory.createService();
        }
        return instance;
    }

}
