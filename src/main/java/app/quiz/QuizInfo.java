/*
 * Plain data holder describing one quiz, parsed from the JSON quiz arguments.
 */
package app.quiz;

public class QuizInfo {
    public String quizId;
    public String title;
    public String category;
    public String level;
    public String note;
}
