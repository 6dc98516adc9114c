package ir.tapsell.mediation.core.internal;

/**
 * Static slot for the logcat log handler; null until assigned.
 */
public abstract class LogcatHandlerHolder {
    /**
     * A plain static field, null until assigned, so readers must allow for null.
     */
    public static LogcatLogHandler instance;
}
