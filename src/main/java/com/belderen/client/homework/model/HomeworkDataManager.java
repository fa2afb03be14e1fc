/*
 * Holds the exercises of the homework being worked on or reviewed in one shared instance, and
 * derives one answer card per question from them. setExercises() replaces everything and builds
 * the cards in exercise-then-question order, storing each in a list and in a map keyed by question
 * id; the update methods find cards through the map and the queries walk the list. getExercises()
 * and the card getters hand out the live collections, so callers see later updates and a later
 * clear().
 */
package com.belderen.client.homework.model;

import android.text.TextUtils;

import com.belderen.client.homework.model.entity.AnswerCardEntity;
import com.belderen.client.homework.model.entity.ExerciseEntity;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.homework.model.entity.QuestionLogEntity;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前作业（做题或解析）的习题与答题卡：每道小题一张答题卡，exerciseIndex 与
 * exerciseQuestionIndex 是它在习题页与小题页中的位置（从0开始）
 */
public class HomeworkDataManager {

    /**
     * Created eagerly with the class, so every caller of getInstance() shares the same exercises
     * and cards.
     */
    private static final HomeworkDataManager INSTANCE = new HomeworkDataManager();

    private final List<ExerciseEntity> exercises = new ArrayList<>();
    private final List<AnswerCardEntity> answerCards = new ArrayList<>();
    /**
     * Insertion-ordered; a question id repeated across exercises keeps only its last card here,
     * while answerCards holds both.
     */
    private final Map<Long, AnswerCardEntity> answerCardMap = new LinkedHashMap<>();

    private HomeworkDataManager() {
    }

    public static HomeworkDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存习题并为每道小题建立答题卡（带上已保存的答案和照片）
     */
    public void setExercises(List<ExerciseEntity> list) {
        // Clearing first makes each call replace the previous homework, and a null list leaves
        // everything empty.
        clear();
        if (list == null) {
            return;
        }
        exercises.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            ExerciseEntity exercise = list.get(i);
            List<QuestionEntity> questions = exercise.getQuestionInfoViews();
            if (questions == null) {
                // An exercise without a question list is still kept in exercises but gets no
                // cards.
                continue;
            }
            for (int j = 0; j < questions.size(); j++) {
                QuestionEntity question = questions.get(j);
                AnswerCardEntity card = new AnswerCardEntity();
                card.setExerciseId(exercise.getExerciseId());
                // Example: exercise A with two questions and B with one give cards with indexes
                // (0,0), (0,1) and (1,0).
                card.setExerciseIndex(i);
                card.setExerciseQuestionIndex(j);
                card.setQuestionId(question.getQuestionId());
                card.setQuestionNo(question.getQuestionNo());
                card.setQuestionIndexNo(String.valueOf(question.getQuestionIndex()));
                card.setObjective(question.isObjective());
                // The saved answers are copied, so later edits to the card leave the question's
                // list alone; a missing answer becomes an empty list.
                card.setStudentAnswer(question.getUserAnswer() == null
                        ? new ArrayList<String>() : new ArrayList<>(question.getUserAnswer()));
                card.setAnswerPhoto(new ArrayList<String>());
                card.setRealQuestionInfos(realQuestionInfos(exercise, question.getQuestionId()));
                answerCards.add(card);
                answerCardMap.put(question.getQuestionId(), card);
            }
        }
    }

    /**
     * Returns the real-question info of the first log with this question id, or null when there
     * are no logs or none match.
     */
    private List<QuestionLogEntity.RealQuestionInfo> realQuestionInfos(ExerciseEntity exercise, long questionId) {
        if (exercise.getQuestionInfoLogs() != null) {
            for (QuestionLogEntity log : exercise.getQuestionInfoLogs()) {
                if (log.getQuestionId() == questionId) {
                    return log.getRealQuestionsInfo();
                }
            }
        }
        return null;
    }

    public List<ExerciseEntity> getExercises() {
        return exercises;
    }

    public void clear() {
        exercises.clear();
        answerCards.clear();
        answerCardMap.clear();
    }

    /**
     * 全部答题卡，按题目顺序
     */
    public List<AnswerCardEntity> getAnswerCards() {
        return answerCards;
    }

    /**
     * Returns the same list object as getAnswerCards().
     */
    public List<AnswerCardEntity> getAnswerCardList() {
        return answerCards;
    }

    /**
     * 小题ID到答题卡
     */
    public Map<Long, AnswerCardEntity> getAnswerCardMap() {
        return answerCardMap;
    }

    /**
     * 与该小题同属一道习题的主观题（需拍照作答）的答题卡
     */
    public List<AnswerCardEntity> getAnswerCards(long questionId) {
        List<AnswerCardEntity> cards = new ArrayList<>();
        AnswerCardEntity current = answerCardMap.get(questionId);
        for (AnswerCardEntity card : answerCards) {
            // An unknown question id leaves current null, so every subjective card of every
            // exercise is returned; a question in exercise 1 limits the result to subjective cards
            // with exerciseIndex 1.
            if (!card.isObjective() && (current == null || card.getExerciseIndex() == current.getExerciseIndex())) {
                cards.add(card);
            }
        }
        return cards;
    }

    public void updateUserAnswer(long questionId, List<String> answers) {
        AnswerCardEntity card = answerCardMap.get(questionId);
        if (card != null) {
            // A question id with no card is ignored; null answers become an empty list and any
            // other list is copied.
            card.setStudentAnswer(answers == null ? new ArrayList<String>() : new ArrayList<>(answers));
        }
    }

    public void updateAnswerPhotos(long questionId, List<String> photos) {
        AnswerCardEntity card = answerCardMap.get(questionId);
        if (card != null) {
            card.setAnswerPhoto(photos == null ? new ArrayList<String>() : new ArrayList<>(photos));
        }
    }

    /**
     * 还有没作答（既没有答案也没有照片）的小题
     */
    public boolean hasUnansweredQuestion() {
        for (AnswerCardEntity card : answerCards) {
            // A card counts as done with either a non-empty answer or a non-empty photo list; with
            // no cards at all the method returns false.
            boolean answered = card.getStudentAnswer() != null && !card.getStudentAnswer().isEmpty();
            boolean photographed = card.getAnswerPhoto() != null && !card.getAnswerPhoto().isEmpty();
            if (!answered && !photographed) {
                return true;
            }
        }
        return false;
    }

    /**
     * 照片地址转为可显示的地址：本地裁剪图保持原样，已上传的文件key换成图片地址
     */
    public List<String> convertPhotoUrls(List<String> photos) {
        List<String> urls = new ArrayList<>();
        if (photos == null) {
            return urls;
        }
        for (String photo : photos) {
            if (TextUtils.isEmpty(photo)) {
                continue;
            }
            // Null or empty entries are dropped, entries under Constants.CROP_PIC_DIR or starting
            // with http are kept unchanged, and every other entry goes through
            // ImageUrlUtils.getImageUrl.
            urls.add(photo.startsWith(Constants.CROP_PIC_DIR) || photo.startsWith("http")
                    ? photo : ImageUrlUtils.getImageUrl(photo));
        }
        return urls;
    }

    /**
     * 按答题卡记录的原题（realQuestionInfos）找到它在习题页与小题页中的位置并写回答题卡
     */
    public void resolveQuestionPosition(AnswerCardEntity card) {
        List<QuestionLogEntity.RealQuestionInfo> realInfos = card.getRealQuestionInfos();
        if (realInfos == null || realInfos.isEmpty()) {
            return;
        }
        // Only the first real-question entry is used.
        QuestionLogEntity.RealQuestionInfo realInfo = realInfos.get(0);
        for (int i = 0; i < exercises.size(); i++) {
            ExerciseEntity exercise = exercises.get(i);
            if (exercise.getExerciseId() != realInfo.getRealExerciseId() || exercise.getQuestionInfoViews() == null) {
                continue;
            }
            card.setExerciseIndex(i);
            // Set to 0 first, so a question id not found in the exercise still leaves a valid
            // position; a match at the third question gives 2.
            card.setExerciseQuestionIndex(0);
            List<QuestionEntity> questions = exercise.getQuestionInfoViews();
            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j).getQuestionId() == realInfo.getRealQuestionId()) {
                    card.setExerciseQuestionIndex(j);
                    break;
                }
            }
            // Stops at the first exercise whose id matches and has questions; if none does, the
            // card keeps its old indexes.
            return;
        }
    }
}
