/*
 * Operation callbacks keyed by an int operation code, reporting success data, an exception message
 * or an error status.
 */
package com.belderen.client.listener;

public interface CommonEventListener<T> {
    public void onOperaSuccess(int opera, T data);

    public void onOperaException(int opera, String msg);

    public void onOperaError(int opera, int status, String msg);
}
