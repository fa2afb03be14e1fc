/*
 * Fieldless marker event; its type alone is the whole signal.
 */
package com.belderen.client.homework.event;

public class RefreshHomeworkListEvent {
}
