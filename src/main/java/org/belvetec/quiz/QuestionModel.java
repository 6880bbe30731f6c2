/*
 * Holds one quiz question: its text, an optional image reference, a type tag, an explanation, the
 * answer string and a list of options. Every field except options stays null until its setter
 * runs.
 */
package org.belvetec.quiz;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
class QuestionModel {

    private ArrayList<String> options;
    private String ans;
    private String question;
    private String questionimg;
    private String qtype;
    private String explanation;
    /**
     * The options list starts empty and has no setter, so callers fill it through getOptions.
     */
    public QuestionModel() {
        options = new ArrayList<String>();
    }
    public String getQuestion() {
        return question;
    }
    public String getQuestionimg() {
        return questionimg;
    }
    public String getType() {
        return qtype;
    }
    public String getExplanation() { return explanation; }
    /**
     * Returns the list itself, which is the only way options get added.
     */
    public ArrayList<String> getOptions() {
        return options;
    }
    public String getAnswer() {
        return ans;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
    public void setQuestionimg(String image) { this.questionimg = image; }
    public void settype(String type) {
        this.qtype = type;
    }
    public void setExplanation(String exp) {
        this.explanation = exp;
    }

    public void setAnswer(String ans) {
        this.ans = ans;
    }
}
