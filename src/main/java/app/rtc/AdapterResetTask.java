/*
 * Runnable that, when run, passes its stored adapter to the static BRTCAdapter.reset call with a
 * null second argument.
 */
package app.rtc;

import brtc.engine.NetworkQos;

import org.jaltavia.sdk.adapter.BRTCAdapter;

public final class AdapterResetTask implements Runnable {
    public final BRTCAdapter adapter;

    public AdapterResetTask(BRTCAdapter adapter, NetworkQos networkQos) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        BRTCAdapter.reset(adapter, null);
    }
}
