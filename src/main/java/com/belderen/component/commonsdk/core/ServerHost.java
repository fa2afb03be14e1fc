/*
 * Single switch for the server base address, read anew on each call.
 */
package com.belderen.component.commonsdk.core;

/**
 * 服务器地址设置：系统属性 belderen.server（如 http://127.0.0.1:8074/）设置时，
 * 程序中所有的服务器地址都指向它；未设置时使用代码中的地址
 */
public final class ServerHost {

    public static final String PROPERTY = "belderen.server";

    private ServerHost() {
    }

    public static String resolve(String host) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return host;
        }
        // A property value lacking a trailing slash gets one; the fallback host is returned as
        // given.
        return server.endsWith("/") ? server : server + "/";
    }
}
