/*
 * Parameters holding the id of the tutoring item to delete.
 */
package com.belderen.client.rest.params;

/**
 *  删除辅导内容接口参数类
 */
public class TutorDeleteItemParams extends BaseParams {

    /**
     * Lowercase field name; it is set through the camel-case setTutorialExerciseId.
     */
    private long tutorialexerciseid;

    public void setTutorialExerciseId(long tutorialExerciseId) {
        this.tutorialexerciseid = tutorialExerciseId;
    }
}
