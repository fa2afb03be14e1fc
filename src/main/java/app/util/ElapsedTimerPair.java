/*
 * Holds two independent ElapsedTimers started together, each with its own timeout. resetTimers
 * replaces both with new timers started now, so callers must fetch the timers again after a reset,
 * because instances returned earlier keep their old start time.
 */
package app.util;

import androidx.annotation.NonNull;

public class ElapsedTimerPair {
    private final long firstMillis;
    private final long secondMillis;

    private ElapsedTimer firstTimer;
    private ElapsedTimer secondTimer;

    public ElapsedTimerPair(long firstMillis, long secondMillis) {
        this.firstMillis = firstMillis;
        this.secondMillis = secondMillis;

        firstTimer = ElapsedTimer.start(this.firstMillis);
        secondTimer = ElapsedTimer.start(this.secondMillis);
    }

    public void resetTimers() {
        firstTimer = ElapsedTimer.start(this.firstMillis);
        secondTimer = ElapsedTimer.start(this.secondMillis);
    }

    @NonNull
    public ElapsedTimer getFirstTimer() {
        return firstTimer;
    }

    @NonNull
    public ElapsedTimer getSecondTimer() {
        return secondTimer;
    }
}
