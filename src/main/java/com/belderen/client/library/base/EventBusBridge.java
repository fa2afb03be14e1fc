/*
 * Registers and unregisters one subscriber on the default instances of both EventBus libraries, so
 * it receives EventCenter events posted on either bus. Register and unregister calls should be
 * paired.
 */
package com.belderen.client.library.base;

/**
 * Desc 页面同时订阅 EventBus 3（新页面发送）与 EventBus 2（旧页面与推送发送）上的 EventCenter
 */
final class EventBusBridge {

    private EventBusBridge() {
    }

    static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }
}
