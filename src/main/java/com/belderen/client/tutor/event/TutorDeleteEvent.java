package com.belderen.client.tutor.event;

/**
 * Carries the id of the deleted tutor exercise. The field is public and can be changed.
 */
public class TutorDeleteEvent {

    public long tutorExerciseId;

    public TutorDeleteEvent(long tutorExerciseId) {
        this.tutorExerciseId = tutorExerciseId;
    }
}
