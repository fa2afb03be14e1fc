/*
 * Base observer for network changes whose connect and disconnect callbacks do nothing, so a
 * subclass overrides only the one it needs.
 */
package com.belderen.client.library.netstatus;

/**
 * 网络状态变化观察者
 */
public class NetChangeObserver {
    /**
     * 网络连接连接时调用
     *
     * @param type 网络类型
     */
    public void onNetConnected(NetUtils.NetType type) {
    }

    /**
     * 当前没有网络连接
     */
    public void onNetDisConnect() {
    }

    public NetChangeObserver() {
        super();
    }
}
