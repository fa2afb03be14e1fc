/*
 * Builds the plain strings shown for questions by appending child-question lines after a caller's
 * text. Each public builder copies the given text into a new StringBuilder, or starts empty, walks
 * the children with the one line helper appendLine, and returns the builder. Homework questions go
 * one level deep and use their own numbers. School-work and analysis questions recurse through
 * every level and number each level from (1). Part picks which field of an analysis child is
 * printed.
 */
package com.belderen.client.toolbox.richtext;

import android.content.Context;
import android.text.TextUtils;

import com.belderen.client.analysis.model.entity.AnalysisExerciseEntity;
import com.belderen.client.homework.model.entity.QuestionEntity;
import com.belderen.client.schoolwork.model.entity.SchoolWorkExerciseEntity;

import java.util.List;

/**
 * Desc 拼接交给 FlexibleRichTextView 显示的题目文字：在已有文字后依次附上小题（子题）的内容、
 * 答案或解析，每个小题一行，以小题序号开头；以及题型名称的显示格式
 */
public final class RichTextBuilder {

    /**
     * 附上子题的哪一部分
     */
    private enum Part {
        /**
         * Chosen once per call and passed unchanged down the recursion, so every level prints the
         * same kind of field.
         */
        CONTENT, ANSWER, EXPLAIN
    }

    private RichTextBuilder() {
    }

    /**
     * 题型名称显示为 "【单选题】"，空名称为空串
     */
    public static String formatQuestionType(String questionTypeName) {
        // Example: "单选题" becomes "【单选题】", while null or "" give "", so callers can prepend the
        // result directly.
        return TextUtils.isEmpty(questionTypeName) ? "" : "【" + questionTypeName + "】";
    }

    /**
     * 同 formatQuestionType
     */
    public static String formatQuestionTypeName(String questionTypeName) {
        return formatQuestionType(questionTypeName);
    }

    /**
     * 同 formatQuestionType
     */
    public static String getSimpleTypeName(String questionTypeName) {
        return formatQuestionType(questionTypeName);
    }

    /**
     * 作业题：text 后附上各小题的题号与内容
     */
    public static StringBuilder build(Context context, String text, QuestionEntity question) {
        // The number comes from getQuestionNo as given. A null number prints the content without a
        // prefix, and empty content drops the whole line, number included.
        StringBuilder sb = new StringBuilder(text);
        List<QuestionEntity> littleQuestions = question.getLittleQuestionInfoViews();
        if (littleQuestions != null) {
            for (QuestionEntity little : littleQuestions) {
                appendLine(sb, little.getQuestionNo(), little.getQuestionContent());
            }
        }
        return sb;
    }

    /**
     * 同 build，用于作业解析
     */
    public static StringBuilder buildQuestionContent(Context context, String text, QuestionEntity question) {
        return build(context, text, question);
    }

    /**
     * 作业解析：text 后附上各小题的题号与正确答案
     */
    public static StringBuilder buildRightAnswer(QuestionEntity question, String text) {
        // Each line is the number followed by all right answers joined with no separator; e.g.
        // answers [A, C] give the number then "AC".
        StringBuilder sb = new StringBuilder(text);
        List<QuestionEntity> littleQuestions = question.getLittleQuestionInfoViews();
        if (littleQuestions != null) {
            for (QuestionEntity little : littleQuestions) {
                appendLine(sb, little.getQuestionNo(), join(little.getRightAnswer()));
            }
        }
        return sb;
    }

    /**
     * 作业解析：text 后附上各小题的题号与解析
     */
    public static StringBuilder buildAnalysis(QuestionEntity question, String text) {
        StringBuilder sb = new StringBuilder(text);
        List<QuestionEntity> littleQuestions = question.getLittleQuestionInfoViews();
        if (littleQuestions != null) {
            for (QuestionEntity little : littleQuestions) {
                appendLine(sb, little.getQuestionNo(), little.getAnalysis());
            }
        }
        return sb;
    }

    /**
     * 校本作业题：text 后附上各子题（逐层）的序号与内容
     */
    public static StringBuilder build(Context context, String text,
                                      SchoolWorkExerciseEntity.ResultEntity.QuestionEntity question) {
        StringBuilder sb = new StringBuilder(text);
        // School-work children are numbered by their position at each level: (1), (2), and so on.
        appendSchoolWorkChildren(sb, question.getChildQuestion());
        return sb;
    }

    /**
     * 解析题：text 后附上各子题（逐层）的序号与内容
     */
    public static CharSequence buildQuestionContent(Context context, String text,
                                                    AnalysisExerciseEntity.ResultEntity.QuestionEntity question) {
        StringBuilder sb = new StringBuilder(text);
        appendAnalysisChildren(sb, question.getChildQuestion(), Part.CONTENT);
        return sb;
    }

    /**
     * 只返回子题（逐层）的答案；parentAnswer 不为空时先换行，接在父题答案之后
     */
    public static CharSequence buildChildAnswer(Context context,
                                                List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> childQuestions,
                                                String parentAnswer) {
        StringBuilder sb = new StringBuilder();
        // For a non-empty parent answer only a newline is added, not the answer itself, so the
        // caller places this result right after it.
        if (!TextUtils.isEmpty(parentAnswer)) {
            sb.append("\n");
        }
        appendAnalysisChildren(sb, childQuestions, Part.ANSWER);
        return sb;
    }

    /**
     * 父题解析（不为空时）加上子题（逐层）的解析
     */
    public static StringBuilder buildChildAnalysis(Context context,
                                                   List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> childQuestions,
                                                   String parentAnalysis) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(parentAnalysis)) {
            // Unlike buildChildAnswer, the parent analysis text itself is included here.
            sb.append(parentAnalysis).append("\n");
        }
        appendAnalysisChildren(sb, childQuestions, Part.EXPLAIN);
        return sb;
    }

    /**
     * 助学详情：在 sb 后依次附上每道题的内容及其选项
     */
    public static void appendQuestion(Context context,
                                      List<com.belderen.client.tutor.model.entity.QuestionEntity> questions,
                                      StringBuilder sb) {
        // A null list leaves sb untouched; null questions and null options are skipped further
        // down.
        if (questions == null) {
            return;
        }
        for (com.belderen.client.tutor.model.entity.QuestionEntity question : questions) {
            if (question == null) {
                continue;
            }
            // Empty content skips only the content line; the question's options still follow.
            if (!TextUtils.isEmpty(question.getContent())) {
                sb.append(question.getContent()).append("\n");
            }
            List<com.belderen.client.tutor.model.entity.QuestionEntity.OptionEntity> options = question.getOption();
            if (options != null) {
                for (com.belderen.client.tutor.model.entity.QuestionEntity.OptionEntity option : options) {
                    if (option != null) {
                        // One option per line: name, a dot, a space, then content; e.g. name "A"
                        // and content "3" give "A. 3".
                        sb.append(option.getName()).append(". ").append(option.getContent()).append("\n");
                    }
                }
            }
        }
    }

    private static void appendAnalysisChildren(StringBuilder sb,
                                               List<AnalysisExerciseEntity.ResultEntity.QuestionEntity> children,
                                               Part part) {
        // A null child list ends the recursion at that level.
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            AnalysisExerciseEntity.ResultEntity.QuestionEntity child = children.get(i);
            // An index defined in the data wins; otherwise the position is used, so the third
            // child without one gets "(3)".
            String index = TextUtils.isEmpty(child.getDefindIndex()) ? childIndex(i) : child.getDefindIndex();
            String value;
            if (part == Part.ANSWER) {
                value = join(child.getRightAnswer());
            } else if (part == Part.EXPLAIN) {
                value = child.getExplain();
            } else {
                value = child.getContent();
            }
            // The child's line comes before its descendants, which gives depth-first order: parent
            // (1), then that child's own (1) and (2), then parent (2).
            appendLine(sb, index, value);
            appendAnalysisChildren(sb, child.getChildQuestion(), part);
        }
    }

    private static void appendSchoolWorkChildren(StringBuilder sb,
                                                 List<SchoolWorkExerciseEntity.ResultEntity.QuestionEntity> children) {
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            SchoolWorkExerciseEntity.ResultEntity.QuestionEntity child = children.get(i);
            // Same depth-first order as appendAnalysisChildren, but here numbers always come from
            // the position.
            appendLine(sb, childIndex(i), child.getContent());
            appendSchoolWorkChildren(sb, child.getChildQuestion());
        }
    }

    /**
     * 第 i 个子题的序号 "(1)"
     */
    private static String childIndex(int i) {
        // Numbers start at 1, so position 0 gives "(1)".
        return "(" + (i + 1) + ")";
    }

    /**
     * 追加 "序号内容\n"，内容为空时不追加
     */
    private static void appendLine(StringBuilder sb, String index, String value) {
        // An empty value drops the index too, yet the caller's count still advances; if child (2)
        // is empty, the output goes from (1) straight to (3).
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // A null index prints the value alone.
        if (index != null) {
            sb.append(index);
        }
        sb.append(value).append("\n");
    }

    /**
     * Concatenates the non-empty parts with no separator. Null or all-empty input returns "",
     * which makes appendLine skip the line.
     */
    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}
