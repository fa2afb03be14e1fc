/*
 * Defines the two log levels, FULL and NONE, as an enum.
 */
package com.belderen.client.library.logger;

public enum LogLevel {
    FULL,
    NONE
}
