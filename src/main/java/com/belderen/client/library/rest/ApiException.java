/*
 * A checked exception that wraps a cause with an integer code; the constructor leaves the public
 * message field null.
 */
package com.belderen.client.library.rest;

public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
