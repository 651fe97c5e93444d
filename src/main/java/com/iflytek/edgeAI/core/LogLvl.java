/*
 * Maps log severities to integer codes and back; DEBUG is coded 666, but valueOf(int) also accepts
 * 0 for it.
 */
package com.iflytek.edgeAI.core;

public enum LogLvl implements Const {
    DEBUG(666),
    INFO(1),
    WARN(2),
    ERROR(3),
    FATAL(4),
    OFF(100);
    public final int value;

    LogLvl(int level) {
        this.value = level;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * This overloads the enum's valueOf(String) rather than replacing it, and an unlisted code
     * such as 5 returns null instead of throwing.
     */
    public static LogLvl valueOf(int value) {
        if (value == 100) {
            return OFF;
        } else if (value == 0 || value == DEBUG.value) {
            return DEBUG;
        } else if (value == 2) {
            return WARN;
        } else if (value == 1) {
            return INFO;
        } else if (value == 3) {
            return ERROR;
        } else if (value == 4) {
            return FATAL;
        }
        return null;
    }
}
