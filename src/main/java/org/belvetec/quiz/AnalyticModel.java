/*
 * Records one quiz attempt. The constructor pre-fills two lists for a fixed number of questions:
 * an outcome code per question, and the chosen option text. setResult keeps running tallies of
 * right, wrong and skipped answers alongside the codes, and getAnalytic reads those tallies.
 * Score, percentage and rank are stored exactly as callers supply them.
 */
package org.belvetec.quiz;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AnalyticModel {
    // 0 -> Skipped
    // 1 -> Right
    // 2 -> Wrong

    private ArrayList<Integer> ResponseFromUser;
    private int correct;
    private int wrong;
    private int left;
    private String score;
    private String Analyticpercent;
    private int level = 1;
    /**
     * Stays -1 until setRank is called; level, by contrast, is always replaced by the constructor
     * argument.
     */
    private int rank = -1;
    private ArrayList<String> chooseSelected;
    // empty string -> no option selected, otherwise contains the selected item
    public AnalyticModel(int number, int level) {
        this.level = level;
        ResponseFromUser = new ArrayList<>(number);
        chooseSelected = new ArrayList<>(number);
        // Each slot is pre-filled with 0 (skipped) and "" (no option chosen), so later set calls
        // work for indexes 0 to number-1. Any other index throws IndexOutOfBoundsException.
        for(int i = 0; i < number;  i++) {
            ResponseFromUser.add(i, 0);
            chooseSelected.add(i,"");
        }
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAnalyticPercent(String percentval) {
        this.Analyticpercent = percentval;
    }

    public String getPercent() {
        return Analyticpercent;
    }

    /**
     * The tallies count calls, not list contents: setting the same index twice counts twice.
     * Values other than 0, 1 or 2 are stored but not counted.
     */
    public void setResult(int index , int value) {
        ResponseFromUser.set(index, value);
        switch (value){
            case 0: left++;
            break;
            case 1: correct++;
            break;
            case 2: wrong++;
            break;
            default:
        }
    }

    public void setChoice(int index , String value) {
        chooseSelected.set(index,value);
    }

    public int getResult(int index) {
        return ResponseFromUser.get(index);
    }
    /**
     * Returns {correct, wrong, skipped, total}. For example, 3 right, 1 wrong and 2 skipped gives
     * {3, 1, 2, 6}.
     */
    public int[] getAnalytic() {
        int[] temp = new int[4];
        temp[0] = correct;
        temp[1] = wrong;
        temp[2] = left;
        temp[3] = correct + wrong + left;

        return temp;
    }
    /**
     * Returns the list itself, so changes made by callers go straight into the model, bypassing
     * the tallies.
     */
    public ArrayList<Integer> getResponseFromUser() {
        return ResponseFromUser;
    }
    public String getChooseSelected(int pos){
        return chooseSelected.get(pos);
    }
        public ArrayList<String> getAllchoose() {
        return chooseSelected;
    }

    public String getScore() {
        return score;
    }
    public int getLevel() {
        return level;
    }
    public int getRank(){
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
}
