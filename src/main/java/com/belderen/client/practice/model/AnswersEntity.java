package com.belderen.client.practice.model;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * Response body whose data holds a list of answers. The list stays null until it is set.
 */
public class AnswersEntity extends BaseEntity<AnswersEntity.DataEntity> {

    public static class DataEntity {
        private List<AnswerEntity> answer;

        public void setAnswer(List<AnswerEntity> answer) {
            this.answer = answer;
        }

        public List<AnswerEntity> getAnswer() {
            return answer;
        }

        /**
         * One answer holds its text, its index and an int rightOrWrong code. Unset ints read as 0.
         */
        public static class AnswerEntity {
            private String answer;
            private int index;
            private int rightOrWrong;

            public void setIndex(int index) {
                this.index = index;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIndex() {
                return index;
            }

            public String getAnswer() {
                return answer;
            }

            public int getRightOrWrong() {
                return rightOrWrong;
            }

            public void setRightOrWrong(int rightOrWrong) {
                this.rightOrWrong = rightOrWrong;
            }
        }
    }
}
