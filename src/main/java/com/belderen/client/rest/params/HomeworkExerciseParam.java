package com.belderen.client.rest.params;

/**
 * 获取作业习题参数：与 FetchExerciseParams 相同
 */
public class HomeworkExerciseParam extends FetchExerciseParams {
}
