/*
 * Carries the summary of one analysed exercise as a Serializable bean: task and exercise ids,
 * content, subject, type, difficulty, position and question counts. It also holds the tutoring
 * teacher's details and a tutoring state drawn from the three constants. Every accessor only reads
 * or writes its field, with no validation or derived value. All fields are primitives or Strings,
 * so an instance can be written whole through Java serialization, for example as a Bundle or
 * Intent extra.
 */
package com.belderen.client.analysis.model.entity;

import java.io.Serializable;

public class AnalysisExerciseBaseInfo implements Serializable {

    /**
     * The values setTutorState is expected to receive; the setter itself accepts any int, so a
     * value outside 0 to 2 is stored unchanged.
     */
    public static final int TUTOR_STATE_NONE = 0; // 无老师辅导
    public static final int TUTOR_STATE_REQUESTED = 1; // 请求辅导
    public static final int TUTOR_STATE_DONE = 2; // 辅导完毕

    private long taskId;
    /**
     * 习题信息
     */
    private long exerciseId;
    private String taskName;
    private String exerciseContent;
    /**
     * The field is named isSingle but its accessors are isSingle()/setSingle(), so bean-style
     * tools call the property single; the same holds for isEWrong (property EWrong) and isCollapse
     * (property collapse).
     */
    private boolean isSingle;
    private boolean isEWrong;
    private String subjectName;
    private int subjectCode;
    private String source;
    /**
     * Plain int with no range check; this class does not relate it to questionTotal or
     * taskQuestionSumTotal.
     */
    private int position;
    private int tutorState; // 辅导状态 0-没找老师 1-请求辅导 2-辅导完毕
    private int questionTotal; // 习题下题目列表的长度
    private int taskQuestionSumTotal; // 答题卡所有题目数量
    /**
     * Kept as a String, not an int, and never parsed here, so it is returned exactly as set.
     */
    private String defindIndex;
    private int exerciseTypeCode; // 习题类型代号
    private String exerciseTypeName; // 习题类型名
    /**
     * No scale is defined in this class; both values are stored as given.
     */
    private int difficultyDegree;
    private int doCount;
    /**
     * Defaults to false for a new instance, like every other boolean here.
     */
    private boolean isCollapse;

    /**
     * 老师信息
     */
    private boolean hasTeacher;
    /**
     * These ids default to 0 when unset; hasTeacher is a separate flag and is not derived from
     * teacherId.
     */
    private long teacherId;
    private long tutorExerciseId;
    private long reqTutorialId;
    private String teacherName;
    /**
     * Stored as a key string rather than image data; this class never resolves it.
     */
    private String teacherAvatarKey;


    public int getDifficultyDegree() {
        return difficultyDegree;
    }

    public void setDifficultyDegree(int difficultyDegree) {
        this.difficultyDegree = difficultyDegree;
    }

    public int getDoCount() {
        return doCount;
    }

    public void setDoCount(int doCount) {
        this.doCount = doCount;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The accessor repeats the "is" prefix, giving isHasTeacher for the hasTeacher field.
     */
    public boolean isHasTeacher() {
        return hasTeacher;
    }

    public void setHasTeacher(boolean hasTeacher) {
        this.hasTeacher = hasTeacher;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getTutorExerciseId() {
        return tutorExerciseId;
    }

    public void setTutorExerciseId(long tutorExerciseId) {
        this.tutorExerciseId = tutorExerciseId;
    }

    public long getReqTutorialId() {
        return reqTutorialId;
    }

    public void setReqTutorialId(long reqTutorialId) {
        this.reqTutorialId = reqTutorialId;
    }

    /**
     * Returns whatever was last set, which is 0 (TUTOR_STATE_NONE) for a new instance.
     */
    public int getTutorState() {
        return tutorState;
    }

    public void setTutorState(int tutorState) {
        this.tutorState = tutorState;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatarKey() {
        return teacherAvatarKey;
    }

    public void setTeacherAvatarKey(String teacherAvatarKey) {
        this.teacherAvatarKey = teacherAvatarKey;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public boolean isEWrong() {
        return isEWrong;
    }

    public void setEWrong(boolean EWrong) {
        isEWrong = EWrong;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }

    public int getTaskQuestionSumTotal() {
        return taskQuestionSumTotal;
    }

    public void setTaskQuestionSumTotal(int taskQuestionSumTotal) {
        this.taskQuestionSumTotal = taskQuestionSumTotal;
    }

    public String getExerciseContent() {
        return exerciseContent;
    }

    public void setExerciseContent(String exerciseContent) {
        this.exerciseContent = exerciseContent;
    }

    public String getDefindIndex() {
        return defindIndex;
    }

    public void setDefindIndex(String defindIndex) {
        this.defindIndex = defindIndex;
    }

    public int getExerciseTypeCode() {
        return exerciseTypeCode;
    }

    public void setExerciseTypeCode(int exerciseTypeCode) {
        this.exerciseTypeCode = exerciseTypeCode;
    }

    public String getExerciseTypeName() {
        return exerciseTypeName;
    }

    public void setExerciseTypeName(String exerciseTypeName) {
        this.exerciseTypeName = exerciseTypeName;
    }
}
