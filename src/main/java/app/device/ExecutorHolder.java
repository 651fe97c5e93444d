/*
 * Eagerly created holder of one cached thread pool that adds threads on demand and reuses idle
 * ones; getInstance().getExecutor() returns that same pool on each call.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorHolder instance = new ExecutorHolder();
    public ExecutorService executor;

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public ExecutorHolder() {
        this.executor = Executors.newCachedThreadPool();
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
