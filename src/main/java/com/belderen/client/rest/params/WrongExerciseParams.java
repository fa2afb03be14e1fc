package com.belderen.client.rest.params;

/**
 * 错题列表参数：与 ExerciseListRequestParams 相同
 */
public class WrongExerciseParams extends ExerciseListRequestParams {
}
