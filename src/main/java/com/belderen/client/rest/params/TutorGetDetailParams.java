/*
 * Parameters for fetching tutoring detail by exercise id, image text size and tutored state.
 */
package com.belderen.client.rest.params;

/**
 *  辅导详细内容参数类
 */
public class TutorGetDetailParams extends BaseParams {

    private long tutorialexerciseid;
    /**
     * Written by setImageTextSize.
     */
    private int size;
    //0：未辅导；1：已辅导
    private int istutorial;

    public void setTutorialExerciseId(long tutorialExerciseId) {
        this.tutorialexerciseid = tutorialExerciseId;
    }

    public void setImageTextSize(int size) {
        this.size = size;
    }

    /**
     * Here true maps to 1, the reverse of the student flag in the other tutor parameter classes;
     * setIsTutored(false) gives 0.
     */
    public void setIsTutored(boolean isTutored) {
        this.istutorial = isTutored ? 1 : 0;
    }
}
