/*
 * Records SystemClock.elapsedRealtime at start and reports expiry once strictly more than
 * timeoutMillis has passed; for example, a 100 ms timeout is not yet expired at exactly 100 ms.
 */
package app.util;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public class ElapsedTimer {
    private final long timeoutMillis;
    private final long startTime;

    private ElapsedTimer(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.startTime = SystemClock.elapsedRealtime();
    }

    @NonNull
    public static ElapsedTimer start(long timeoutMillis) {
        return new ElapsedTimer(timeoutMillis);
    }

    public boolean isExpired() {
        return SystemClock.elapsedRealtime() - startTime > timeoutMillis;
    }
}
