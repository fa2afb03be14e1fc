/*
 * Holds one public exerciseId, set by the constructor and writable afterward.
 */
package com.belderen.client.analysis.event;

public class AnalysisTutorEvent {
    public AnalysisTutorEvent(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public long exerciseId;
}
