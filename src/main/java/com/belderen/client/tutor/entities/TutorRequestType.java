/*
 * Holds one shared, mutable static map from Integer keys to lists of TutorDifficult.CategoryType.
 */
package com.belderen.client.tutor.entities;

import java.util.HashMap;
import java.util.List;

public class TutorRequestType {
    public static HashMap<Integer, List<TutorDifficult.CategoryType>> sTypeMap = new HashMap<>();
}
