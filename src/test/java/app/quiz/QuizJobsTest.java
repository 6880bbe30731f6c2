/*
 * Takes quiz cs002_1_q through the UI and checks grading, the stored attempt, the quiz-wide
 * statistics and what the back stack holds afterwards. Tests sign in with a Google account through
 * UserManager, navigate with Screens' topmost taps, and read or write backend paths directly with
 * read and write. top peeks the current stack and startDialog casts the navigator's shown dialog,
 * so both are meaningful only after the matching screen has settled. Some tests skip navigation by
 * calling openQuizFragment with a QuizInfo from info, and one grades a bare QuizFragment without
 * any UI.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.auth.UserManager;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J15 take a quiz, J16 its result, analytics and retest. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    private static final String QUIZ = "cs002_1_q";

    @Test
    public void takingTheQuizFromTheCourseGradesItAndSavesTheAttempt() {
        BottomNav main = Screens.startMain();
        String uid = signIn();
        Screens.tapTopmost(main, "Data Structures");
        Screens.tapTopmost(main, "Quizzes");
        Screens.tapTopmost(main, "Arrays quiz");
        Object course = top(); // the start dialog shows over the course
        // The start dialog shows while the course stays on top of the stack.
        assertTrue(startDialog().getDialog().isShowing());
        answerABAAndSubmit(main);

        assertTrue(top() instanceof QuizResultFragment);
        // Answers A, B, A give two correct and one wrong, which the test expects to score 1.67 out
        // of 3.
        assertTrue(Screens.texts(main).contains("Marks: 1.67/3"));
        String attempt = (String) read("Users/" + uid + "/attemptedQuiz/" + QUIZ);
        // The attempt is stored as JSON text, with A, B, A saved as answer ids 0, 1, 0.
        assertTrue(attempt, attempt.contains("\"answerIds\":[\"0\",\"1\",\"0\"]") && attempt.contains("\"correctCount\":2,\"wrongCount\":1"));
        assertEquals(QUIZ, read("Users/" + uid + "/history/0/vid"));
        // The quiz's attempt count becomes 1, and its mean is that single attempt's 1.67.
        assertEquals("1", read("QuizNames/cs002/1/att"));
        assertEquals("1.67", read("QuizNames/cs002/1/mean"));

        // Back from the result goes to the course rather than the quiz, and it neither saves the
        // attempt again nor raises the count.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the result took the quiz's place
        Screens.settle();
        assertSame(course, top());
        assertEquals(attempt, read("Users/" + uid + "/attemptedQuiz/" + QUIZ));
        assertEquals("1", read("QuizNames/cs002/1/att"));
    }

    @Test
    public void aChaptersQuizRowOpensTheStartOverTheChapterAndTheResultsBackArrowReturnsToIt() {
        BottomNav main = Screens.startMain();
        String uid = signIn();
        Screens.tap(main, "Data Structures");
        Screens.tap(main, "Arrays");
        Object chapter = top();
        Screens.tapTopmost(main, "Arrays quiz");
        // Tapping the quiz row keeps the chapter on top, with the start dialog shown over it.
        assertSame(chapter, top());
        assertTrue(startDialog().getDialog().isShowing());
        answerABAAndSubmit(main);
        String attempt = (String) read("Users/" + uid + "/attemptedQuiz/" + QUIZ);

        ((QuizResultFragment) top()).binding.backButton.performClick();
        Screens.settle();
        assertSame(chapter, top());
        assertEquals(attempt, read("Users/" + uid + "/attemptedQuiz/" + QUIZ));
    }

    @Test
    public void anEarlierAttemptOpensItsResultWithTheComparisonAndRetestStartsAgain() {
        BottomNav main = Screens.startMain();
        String uid = signIn();
        // Seeds a full-marks earlier attempt and statistics of 3 attempts, mean 1 and sqmean 2;
        // opening the quiz then shows this result instead of starting.
        write("Users/" + uid + "/attemptedQuiz/" + QUIZ,
                "{\"marks\":[1,1,1],\"answerIds\":[\"0\",\"1\",\"1\"],\"correctCount\":3,\"wrongCount\":0,\"leftCount\":0}");
        write("QuizNames/cs002/1/att", "3");
        write("QuizNames/cs002/1/mean", "1");
        write("QuizNames/cs002/1/sqmean", "2");
        Screens.tapTopmost(main, "Data Structures");
        Screens.tapTopmost(main, "Quizzes");
        Screens.tapTopmost(main, "Arrays quiz");

        List<String> result = Screens.texts(main);
        assertTrue(result.toString(), result.contains("Marks: 3.0/3")
                && result.contains("You did better than 88.97% people taking this test"));
        // Viewing an old result does not count another attempt.
        assertEquals("3", read("QuizNames/cs002/1/att"));
        Screens.tapTopmost(main, "Retest");
        assertTrue(startDialog().getDialog().isShowing());
        Screens.tapTopmost(main, "Start");
        assertTrue(top() instanceof QuizFragment);
        // Retest drops the result page from the stack, so Back cannot reach it.
        assertFalse(Neso.appSetup.getCurrentStack().stream().anyMatch(page -> page instanceof QuizResultFragment));
    }

    @Test
    public void checkboxAnswersKeepTheirChoicesWhenTheUserGoesBackToAPage() {
        BottomNav main = Screens.startMain();
        signIn();
        // Two checkbox questions of qtype 3: the first expects answer 12 and the second expects 1.
        write("QuizQuestions/cs002_1_1", Map.of("q", "Valid indexes of int[2]?", "qtype", "3", "ans", "12", "options", List.of("0", "1", "2")));
        write("QuizQuestions/cs002_1_2", Map.of("q", "Which store elements contiguously?", "qtype", "3", "ans", "1", "options", List.of("Array", "LinkedList")));
        main.openQuizFragment(info("0"));
        Screens.settle();
        Screens.tapTopmost(main, "Start");
        QuizFragment quiz = (QuizFragment) top();
        // Checks A and B on page 0 and A on page 1, then returns to page 0 before submitting; if
        // the choices were lost, the first mark would not count.
        Screens.tapTopmost(main, "A");
        Screens.tapTopmost(main, "B");
        quiz.binding.viewpager.setCurrentItem(1);
        Screens.tapTopmost(main, "A");
        quiz.binding.viewpager.setCurrentItem(0);
        Screens.settle();
        Screens.tapTopmost(main, "Submit");
        // Accept confirms submitting with one question left unanswered.
        Screens.tapTopmost(main, "Accept"); // the third question is left

        // Two marks out of three show that both pages kept their choices.
        assertTrue(Screens.texts(main).contains("Marks: 2.0/3"));
    }

    @Test
    public void calculatorDrawerEvaluatesTheKeyedExpression() {
        BottomNav main = Screens.startMain();
        main.openQuizFragment(info("0"));
        Screens.settle();
        Screens.tapTopmost(main, "Start");
        QuizFragment quiz = (QuizFragment) top();
        quiz.binding.calculatorIcon.performClick();
        TextView display = quiz.binding.calculator.calDisplay;
        // Multiplication binds first: 2 + 3 × 4 gives 14.0, not 20.
        press(main, "2", "+", "3", "×", "4", "=");
        assertEquals("14.0", display.getText().toString());
        // A new operator continues from the last result, so 14.0 + 1 gives 15.0.
        press(main, "+", "1", "=");
        assertEquals("15.0", display.getText().toString());
        // sqrt of 1 ÷ 0 is shown as an error.
        press(main, "sqrt(", "1", "÷", "0", "()", "=");
        assertEquals("Error !", display.getText().toString());
        press(main, "2", "^", "9", "9", "9", "=");
        // The test expects the display to read infinity after keying 2 ^ 999.
        assertEquals("infinity", display.getText().toString());
    }

    @Test
    public void gradingCountsAnswersByQuestionType() {
        QuizFragment quiz = new QuizFragment();
        // Five questions given as type and answer: 1 with 2, 3 with 13, 5 with Heap twice, and 2
        // with 1.
        quiz.questions = new ArrayList<>(Arrays.asList(question("1", "2"), question("3", "13"), question("5", "Heap"), question("5", "Heap"), question("2", "1")));
        quiz.answers = new AnswerTally(5);
        // addAll at index 0 puts the five given answers ahead of anything AnswerTally(5) already
        // placed in answerIds.
        quiz.answers.answerIds.addAll(0, Arrays.asList("1", "31", "Heap", "heap", ""));
        quiz.gradeAnswers();
        // Expected marks: "1" against "2" scores 1, "31" against "13" scores 1, "Heap" and "heap"
        // score 1 and 2, and the empty answer scores 0, with correctCount at 3.
        assertEquals(Arrays.asList(1, 1, 1, 2, 0), quiz.answers.marks);
        assertEquals(3, quiz.answers.correctCount);
    }

    @Test
    public void paidQuizStartsOnlyForSubscribersOrWhileBoughtAttemptsRemain() {
        BottomNav main = Screens.startMain();
        String uid = signIn();
        // Gives the user two bought attempts for this quiz.
        write("UserPurchases/" + uid + "/" + QUIZ, 2);
        // The tests pass 5 as the cost for this paid quiz and 0 for a free one.
        main.openQuizFragment(info("5"));
        Screens.settle();
        Screens.tapTopmost(main, "Start");
        assertTrue(top() instanceof QuizFragment);
        // Starting spends one bought attempt, so 2 becomes 1.
        assertEquals(1L, read("UserPurchases/" + uid + "/" + QUIZ));

        write("UserPurchases/" + uid + "/" + QUIZ, 0);
        Object started = top();
        main.openQuizFragment(info("5"));
        Screens.settle();
        Screens.tapTopmost(main, "Start");
        // With no attempts left, Start shows the toast, and the earlier quiz stays on top.
        assertEquals("Quiz was expired !", ShadowToast.getTextOfLatestToast());
        assertSame(started, top());

        // An active subscription lets the quiz start without spending an attempt, so the count
        // stays at 0.
        write("Subscriptions/" + uid + "/nextpay", System.currentTimeMillis() + 86_400_000L);
        main.openQuizFragment(info("5"));
        Screens.settle();
        Screens.tapTopmost(main, "Start");
        assertTrue(top() instanceof QuizFragment);
        assertEquals(0L, read("UserPurchases/" + uid + "/" + QUIZ));
    }

    /**
     * Builds a quiz info with the quiz id, the cost in the title field, the category shown as the
     * row text, and fixed level and note values.
     */
    private static QuizInfo info(String cost) {
        QuizInfo info = new QuizInfo();
        info.quizId = QUIZ;
        info.title = cost;
        info.category = "Arrays quiz";
        info.level = "10";
        info.note = "3";
        return info;
    }

    /** Starts the shown quiz, answers A, B, A and submits. */
    private static void answerABAAndSubmit(BottomNav main) {
        Screens.tapTopmost(main, "Start");
        QuizFragment quiz = (QuizFragment) top();
        Screens.tapTopmost(main, "A");
        quiz.binding.viewpager.setCurrentItem(1);
        Screens.tapTopmost(main, "B");
        quiz.binding.viewpager.setCurrentItem(2);
        Screens.tapTopmost(main, "A");
        Screens.tapTopmost(main, "Submit");
    }

    private static QuestionModel question(String type, String answer) {
        QuestionModel question = new QuestionModel();
        question.questionType = type;
        question.answer = answer;
        return question;
    }

    /**
     * Signs in through the Google path with a fixed account, settles so the sign-in completes, and
     * returns Neso.auth.a(), which the tests use as the user id in paths.
     */
    private static String signIn() {
        UserManager.firebaseAuthWithGoogle(new GoogleSignInAccount("google.com:quiz@example.org,Quiz Taker",
                "quiz@example.org", "Quiz Taker"), (state, isNew, message) -> { });
        Screens.settle();
        return Neso.auth.a();
    }

    private static QuizStartDialog startDialog() {
        return (QuizStartDialog) Neso.appSetup.navigator.i;
    }

    private static Object top() {
        return Neso.appSetup.getCurrentStack().peek();
    }

    /**
     * Reads a backend value from a slash-separated path, turned into keys by Backend.keys.
     */
    private static Object read(String path) {
        return Backend.get().read(Backend.keys(path));
    }

    /**
     * Writes a value at a slash-separated backend path, turned into keys by Backend.keys.
     */
    private static void write(String path, Object value) {
        Backend.get().write(Backend.keys(path), value);
    }

    /** Calculator keys: found by their tag (the token they add), clicked without waiting. */
    private static void press(Activity activity, String... keys) {
        for (String key : keys) {
            // "()" and "=" are found by id, while other keys are found by their shown text and
            // then by tag when no text matches.
            View view = key.equals("()") ? activity.findViewById(org.belvetec.R.id.bracket) : key.equals("=")
                    ? activity.findViewById(org.belvetec.R.id.answer) : Screens.findTopmost(activity.getWindow().getDecorView(), key);
            if (view == null) view = activity.getWindow().getDecorView().findViewWithTag(key);
            view.performClick();
        }
    }
}
