// Stand-in for the Baijiayun live SDK's LPRxUtils (not served): disposes a subscription that may be null.
package com.baijiayun.livecore.utils;

import io.reactivex.disposables.Disposable;

public final class LPRxUtils {

    private LPRxUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
