/*
 * Plain data holder for one quiz question, its options, answer type, image and explanation.
 */
package app.quiz;

import java.util.ArrayList;

public class QuestionModel {
    public ArrayList<String> options = new ArrayList<>();
    public String answer;
    public String explanation;
    public String questionType;
    public String image;
    public String question;
}
