/*
 * Static facade that maps log to Logger.d and logError to Logger.e, so both follow Logger's shared
 * settings.
 */
package com.belderen.client.library.logger;

/**
 * Desc 业务日志：转给 Logger，随 Logger 的日志级别输出
 */
public final class AppLogger {

    private AppLogger() {
    }

    /**
     * 普通日志
     */
    public static void log(String tag, String message) {
        Logger.d(tag, message);
    }

    /**
     * 错误日志
     */
    public static void logError(String tag, String message) {
        Logger.e(tag, message);
    }
}
