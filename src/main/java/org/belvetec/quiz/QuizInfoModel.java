/*
 * Holds listing details of one quiz: key, name, time, question count and cost, all kept as
 * strings.
 */
package org.belvetec.quiz;

import androidx.annotation.Keep;

@Keep
public class QuizInfoModel {

    private String key;
    private String name;
    private String time;
    private String totalQuestion;
    private String cost;
    /**
     * Every field stays null until its setter is called.
     */
    public QuizInfoModel() {

    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Time and question count are plain text here, so no parsing or range check happens in this
     * class.
     */
    public String getT() {
        return time;
    }

    public String getTq() {
        return totalQuestion;
    }

    public String getCost() {return cost; }

    public void setT(String t) {
        this.time = t;
    }

    public void setTq(String tq) {
        this.totalQuestion = tq;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCost(String cost) { this.cost = cost; }

}
