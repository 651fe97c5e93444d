/*
 * Logging helper whose info and debug calls forward to printInfo and printDebug. Those have empty
 * bodies, so nothing is printed; only error prints a stack trace, and it skips null.
 */
package speech.recognition;

/**
 * 日志工具类
 */
public class Logger {
    public static void info(String s) {
        printInfo("ASRDemo", s);
    }

    public static void debug(String s) {
        printDebug("ASRDemo", s);
    }

    public static void error(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    // 不输出日志
    public static void printInfo(String tag, String s) {

    }

    // 不输出日志
    public static void printDebug(String tag, String s) {

    }
}
