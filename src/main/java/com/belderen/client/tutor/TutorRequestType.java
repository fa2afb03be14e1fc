/*
 * Holds one static, mutable map from integer keys to TutorDifficult category lists, shared
 * process-wide.
 */
package com.belderen.client.tutor;

import com.belderen.client.tutor.entities.TutorDifficult;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 列表的数据类型
 */
public class TutorRequestType {

    public static HashMap<Integer, List<TutorDifficult.CategoryType>> sTypeMap = new HashMap<>();

}
