/*
 * Declares an empty public class with no fields and no methods of its own.
 */
package com.belderen.client.library.base;

public class BaseParams {
}
