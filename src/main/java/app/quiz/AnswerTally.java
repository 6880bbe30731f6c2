/*
 * Holds one mark per question, with 0 for left, 1 for correct and 2 for wrong, a parallel list of
 * answer ids, and a running count for each mark kind.
 */
package app.quiz;

import java.util.ArrayList;

public class AnswerTally {

    public ArrayList<Integer> marks;
    public ArrayList<String> answerIds;
    public int correctCount;
    public int wrongCount;
    public int leftCount;

    /**
     * Every slot starts as mark 0 with an empty answer id, but the counters start at zero and
     * count only setMark calls.
     */
    public AnswerTally(int size) {
        marks = new ArrayList<>(size);
        answerIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            marks.add(i, 0);
            answerIds.add(i, "");
        }
    }


    /**
     * The counters only go up, so setting the same index twice counts both marks. A mark outside
     * 0–2 is stored but not counted.
     */
    public void setMark(int i, int mark) {
        marks.set(i, mark);
        switch (mark) {
            case 0:
                leftCount++;
                break;
            case 1:
                correctCount++;
                break;
            case 2:
                wrongCount++;
                break;
        }
    }

    public int getMark(int i) {
        return marks.get(i);
    }

    public String getAnswerId(int i) {
        return answerIds.get(i);
    }

}
