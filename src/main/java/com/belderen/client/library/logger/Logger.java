/*
 * Static logging wrapper over android.util.Log whose output is gated by one shared Settings
 * instance. init returns that instance for chained configuration, and every write method checks
 * its level before printing.
 */
package com.belderen.client.library.logger;

import android.util.Log;

/**
 * Desc 日志工具：LogLevel.NONE 时不输出
 */
public final class Logger {

    private static final Settings SETTINGS = new Settings();

    private Logger() {
    }

    public static Settings init() {
        return SETTINGS;
    }

    public static void d(String tag, String message) {
        // Only LogLevel.FULL prints; any other level silences this method and every other write
        // method.
        if (SETTINGS.logLevel == LogLevel.FULL) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(tag, String.valueOf(message));
        }
    }

    /**
     * 同 d
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void i(String tag, String message) {
        if (SETTINGS.logLevel == LogLevel.FULL) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (SETTINGS.logLevel == LogLevel.FULL) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (SETTINGS.logLevel == LogLevel.FULL) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }

    public static final class Settings {
        private int methodCount = 2;
        /**
         * Defaults to FULL, so logging is on until setLogLevel changes it.
         */
        private LogLevel logLevel = LogLevel.FULL;

        public Settings setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
