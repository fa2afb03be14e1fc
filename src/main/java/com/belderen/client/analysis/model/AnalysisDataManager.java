/*
 * Process-wide lazy singleton holding two maps keyed by the same segment number: a SpansManager
 * per segment and the answer list for that segment's blanks. Both maps are handed out directly, so
 * callers read and write them in place. clear empties both together, which keeps their keys
 * matched.
 */
package com.belderen.client.analysis.model;

import com.belderen.client.schoolwork.model.entity.AnswerEntity;
import com.daquexian.flexiblerichtextview.SpansManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析页面共享的作答痕迹：每段题干（按题目序号或小题在任务中的序号）的 SpansManager 与各个空的作答。
 * 解析 Presenter 加载一组题目时填入，解析页面打开和关闭时清空。
 */
public class AnalysisDataManager {

    private static AnalysisDataManager instance;

    private final Map<Integer, SpansManager> spansManagerMap = new HashMap<>();
    private final Map<Integer, List<AnswerEntity>> answerMap = new HashMap<>();

    /**
     * synchronized, so the first concurrent callers still share a single instance.
     */
    public static synchronized AnalysisDataManager getInstance() {
        if (instance == null) {
            instance = new AnalysisDataManager();
        }
        return instance;
    }

    public Map<Integer, SpansManager> getSpansManagerMap() {
        return spansManagerMap;
    }

    public Map<Integer, List<AnswerEntity>> getAnswerMap() {
        return answerMap;
    }

    public void clear() {
        spansManagerMap.clear();
        answerMap.clear();
    }
}
