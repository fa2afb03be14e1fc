/*
 * Three-way result callback: data on success, status and message on error, or only a message on
 * exception.
 */
package com.belderen.client.listener;

public interface CommonListener<T> {
    public void onSuccess(T data);

    public void onError(int status, String message);

    public void onException(String message);
}
