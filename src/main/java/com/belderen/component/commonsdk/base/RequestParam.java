/*
 * Empty type with no fields; TokenInterceptor passes a new instance to the token-refresh call.
 */
package com.belderen.component.commonsdk.base;

public class RequestParam {
}
