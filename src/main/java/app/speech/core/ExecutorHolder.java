/*
 * Holds one process-wide cached thread pool, created with the static instance. The pool starts
 * threads on demand and reuses idle ones.
 */
package app.speech.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public final ExecutorService executor;
    public static ExecutorHolder instance = new ExecutorHolder();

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
