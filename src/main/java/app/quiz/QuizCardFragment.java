/*
 * Renders one quiz question card. It reads the card's position, its Gson-encoded QuestionModel and
 * an optional result mark from the arguments set by QuizPagerAdapter, builds one HTML page holding
 * the question, image and lettered options, and loads it into the math view. A result mark
 * restyles the plus and minus marks and adds a solution section with the answer letters and any
 * explanation. Math is typeset by the auto-render script at the end of the body, with light or
 * dark colours chosen from the night mode setting. The first card may also hide the parent
 * QuizFragment's loading view and start its countdown.
 */
package app.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import org.belvetec.R;
import org.belvetec.quiz.QuestionWebView;

public class QuizCardFragment extends Fragment {
    /**
     * Labels options by zero-based index, so option 0 is "A. "; answer digits are one-based and
     * are shifted down by one before indexing.
     */
    public final String[] optionLabels = {"A. ", "B. ", "C. ", "D. "};
    /**
     * Set to true only when the arguments carry a "result" mark; it decides whether the solution
     * block is added to the page.
     */
    public boolean answered = false;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_quiz_card, container, false);
        QuestionWebView view = root.findViewById(R.id.mathView);
        TextView minus = root.findViewById(R.id.minusMark);
        TextView positive = root.findViewById(R.id.plusMark);
        TextView questionNo = root.findViewById(R.id.questionNo);
        ConstraintLayout titleCard = root.findViewById(R.id.questiontitle);
        // every view of the layout is required
        String missingId = null;
        // Only the first missing view, in this order, is named in the exception.
        if (view == null) {
            missingId = "mathView";
        } else if (minus == null) {
            missingId = "minusMark";
        } else if (positive == null) {
            missingId = "plusMark";
        } else if (questionNo == null) {
            missingId = "questionNo";
        } else if (titleCard == null) {
            missingId = "questiontitle";
        }
        if (missingId != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any "result" value puts the card in answered mode; values 0, 1 and 2 also restyle the
        // marks and, for 1 and 2, the card background, while other values keep the default look.
        if (getArguments() != null && getArguments().containsKey("result")) {
            answered = true;
            switch (getArguments().getInt("result")) {
                // Both marks take the left-indicator background and colour; the card background
                // stays unchanged.
                case 0:
                    minus.setBackgroundResource(R.drawable.markindicator_left);
                    positive.setBackgroundResource(R.drawable.markindicator_left);
                    minus.setTextColor(requireContext().getColor(R.color.quiz_left_color));
                    positive.setTextColor(requireContext().getColor(R.color.quiz_left_color));
                    break;
                // The card gets the markindicator background and only the minus mark is restyled.
                case 1:
                    root.setBackgroundResource(R.drawable.markindicator);
                    minus.setBackgroundResource(R.drawable.markindicator_left);
                    minus.setTextColor(requireContext().getColor(R.color.quiz_left_color));
                    break;
                // Only the plus mark is restyled, and the card gets the negative indicator
                // background.
                case 2:
                    positive.setTextColor(requireContext().getColor(R.color.quiz_left_color));
                    positive.setBackgroundResource(R.drawable.markindicator_left);
                    root.setBackgroundResource(R.drawable.mark_indicator_negative);
                    break;
            }
        }
        // Position is the zero-based page index put there by QuizPagerAdapter.
        int position = this.getArguments().getInt("position");
        // Pads single digits: (position + 1) / 10 is 0 below 10, so position 4 shows "Q.05" while
        // position 11 shows "Q.12".
        questionNo.setText("Q." + ((position + 1) / 10 == 0 ? "0" + (position + 1) : (position + 1)));
        String jsonquestion = this.getArguments().getString("questionModel");
        // The JSON comes from Gson serializing a QuestionModel in QuizPagerAdapter.createFragment,
        // so the field names match.
        QuestionModel question = new Gson().fromJson(jsonquestion, QuestionModel.class);
        String fontColor;
        String backgroundColorString;
        String scrollColor;
        // Only an explicit MODE_NIGHT_YES gets the dark palette; every other default night mode,
        // follow-system included, gets the light one.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            fontColor = "#ffffff";
            backgroundColorString = "#2E2E2E";
            scrollColor = "rgba(255,255, 255, .2)";
        }
        else{
            fontColor = "#000000";
            backgroundColorString= "#FFFFFF";
            scrollColor = "rgba(0, 0, 0, .2)";
        }
        // htmlText collects the whole page and is copied into html at the end; optionsText holds
        // the option markup built below.
        StringBuilder html = new StringBuilder();
        StringBuilder htmlText = new StringBuilder();
        StringBuilder optionsText = new StringBuilder();
        // Page head: viewport, math stylesheet and scripts, web font, plus scrollbar, text and
        // background styles filled in with the chosen colours. The body opens here and is closed
        // by the script tail appended later.
        String htmlStyle = "<!doctype html><html><head><meta name=\"viewport\" cont   ent=\"width = device-width, initial-scale = 1\">" +
                "<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/KaTeX/0.7.1/katex.min.css\">" +
                "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/KaTeX/0.7.1/katex.min.js\"></script>"
                + "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/KaTeX/0.7.1/contrib/auto-render.min.js\"></script>" +
                "<link href=\"https://fonts.googleapis.com/css2?family=Roboto&display=swap\" rel=\"stylesheet\">" +
                                "<style> ::-webkit-scrollbar-corner{ background: transparent;}  ::-webkit-scrollbar{-webkit-appearance: none;}"
                + "::-webkit-scrollbar:horizontal{height: 8px;}"
                + "::-webkit-scrollbar-thumb{ background-color: " + scrollColor + "; border-radius: 10px; border: 2px solid "
                + backgroundColorString +";}" +
                "::-webkit-scrollbar-track{border-radius: 10px; background-color: " + backgroundColorString + ";} " +
                ".katex-display > .katex{display: inline-block; -webkit-overflow-scrolling: touch ; white-space: nowrap; max-width: 100%; overflow-x: scroll; text-align: initial;}" +
                ".katex{font: normal 1.21em KaTeX_Main, Times New Roman, serif; line-height: 1.2; white-space: normal; text-indent: 0;} div{ color: " +
                fontColor +"; font-size: 14px; }  body{background-color: " + backgroundColorString +
                "; font-family: 'Roboto', 'sans-serif';  }  img{ margin: 7px 7px 7px 7px; max-width: 100%; height: auto;}   " +
                "</style></head><body>";
        // The question text goes in as raw HTML, so markup and math delimiters in it reach the
        // page unchanged.
        String questionHtml = "<div style=\"font-family: 'Roboto', 'sans-serif';font-size: 14px; letter-spacing: 0.25px;\">"
                + question.question + "</div>";

        // The question image is centred at 70% width, with the image field used as its src.
        String questionImage = "<img style = \"display: block; width: 70%; margin-left: auto; margin-right: auto; margin-top: 20px; height: auto;\" src=\""
                + question.image + "\"/>";

        // Types "2" and "4" treat each option as an image URL shown under its letter; every other
        // type shows each option as text beside its bold letter.
        if (question.questionType.equals("2") || question.questionType.equals("4")) {
            for (int i = 0; i < question.options.size(); i++) {
                optionsText.append("<span style=\" margin-right: 16px;\">")
                        .append(optionLabels[i]).append("</span> ") .append
                        ("<img style=\"font-family: 'Roboto'," +
                                "'sans-serif'; display: block; width: 50%; margin-left: auto; margin-right: auto; margin-top: 7pt; height:" +
                                " auto;\" src = \"  ")
                        .append(question.options.get(i)).append("\"/>");
            }
        } else {
            for (int i = 0; i < question.options.size(); i++) {
                optionsText.append("<div style=\"font-size: 14px; min-width: 0;display: flex;flex-direction: row;overflow-wrap:" +
                        " break-word; flex-wrap: nowrap; font-family: 'Roboto','sans-serif'; letter-spacing: 0.25px; margin-top: 7pt;\"> <span>")
                        .append("<b>").append(optionLabels[i]).append("</b>").append("</span> <div  style=\"margin-left: 16px; width: 90%;\" > ").append(question.options.get(i)).append(" </div> </div>\n");
            }
        }

        // Order on the page: head, question, image, then options.
        htmlText.append(htmlStyle + questionHtml + questionImage + optionsText);

        // In answered mode the stored answer is turned into option letters before it is shown.
        if (answered) {
            String answerLabel = question.answer;
            int qtype = Integer.parseInt(question.questionType);
            // Types 1 and 2 store one one-based option number, so answer "3" becomes "C. ".
            if (qtype == 1 || qtype == 2) {
                answerLabel = optionLabels[Integer.parseInt(question.answer) - 1];
            }
            // Types 3 and 4 store one digit per chosen option, and each character must be a digit
            // from 1 to 4. For "13", digit 1 gives "A. ", then ", " is added because it is not the
            // last digit, then 3 gives "C. ", making "A. , C. ". Other types show the answer text
            // unchanged.
            if (qtype == 3 || qtype == 4) {
                String value = answerLabel;
                StringBuilder ansBuilder = new StringBuilder();
                for (int i = 0; i < value.length(); i++) {
                    ansBuilder.append(optionLabels[Integer.parseInt(String.valueOf(value.charAt(i))) - 1]);
                    ansBuilder.append(i == value.length() - 1 ? "" : ", ");
                }
                answerLabel = ansBuilder.toString();
            }
            htmlText.append("<div style=\"  margin-top: 32px; font-family: 'Roboto', 'sans-serif';" +
                    "font-size: 14px; letter-spacing: 0.25px;\"> <b>Solution</b> </div>").append
                    ("<div style=\"  margin-top: 8px;  font-family: 'Roboto', 'sans-serif';font-size: 14px; letter-spacing: 0.25px;\" >").append
                    ("Answer: " + answerLabel + "</div>");
            // The explanation block appears only when the question has one; questions fetched in
            // QuizResultFragment without an "exp" field leave it null.
            if (question.explanation != null) {
                htmlText.append("<div style=\" margin-bottom: 8px ; margin-top: 18px; font-family: " +
                        "'Roboto', 'sans-serif';font-size: 14px; letter-spacing: 0.25px;\"><b>Explanation</b></div>");
                htmlText.append("<div \" letter-spacing: 0.25px;\">");
                htmlText.append(question.explanation).append("</div>");
            }
            // The render script comes last so that it runs after all the content it typesets is in
            // the body; $$ and \[ \] mark display math, and $ and \( \) mark inline math.
            htmlText.append("<script>\n" +
                    "          renderMathInElement(\n" +
                    "              document.body,\n" +
                    "              {\n" +
                    "                  delimiters: [\n" +
                    "                  {left: \"$$\", right: \"$$\", display: true},\n" +
                    "                  {left: \"\\\\[\", right: \"\\\\]\", display: true},\n" +
                    "                  {left: \"$\", right: \"$\", display: false},\n" +
                    "                  {left: \"\\\\(\", right: \"\\\\)\", display: false}\n" +
                    "                  ]\n" +
                    "              }\n" +
                    "          );\n" +
                    "        </script>\n" +
                    "    </body>\n" +
                    "    </html>");
        } else {
            // Unanswered cards get the same render script and closing tags, without the solution
            // block.
            htmlText.append("<script>\n" +
                    "          renderMathInElement(\n" +
                    "              document.body,\n" +
                    "              {\n" +
                    "                  delimiters: [\n" +
                    "                  {left: \"$$\", right: \"$$\", display: true},\n" +
                    "                  {left: \"\\\\[\", right: \"\\\\]\", display: true},\n" +
                    "                  {left: \"$\", right: \"$\", display: false},\n" +
                    "                  {left: \"\\\\(\", right: \"\\\\)\", display: false}\n" +
                    "                  ]\n" +
                    "              }\n" +
                    "          );\n" +
                    "        </script>\n" +
                    "    </body>\n" +
                    "    </html>");
        }

        html.append(htmlText);
        String htmlString = html.toString();

        // Returning true consumes every long press, so the view's own long-press handling never
        // runs.
        view.setLongClickable(false);
        view.setOnLongClickListener(it -> true);
        // Matches the view background to the page background set in the style.
        view.setBackgroundColor(Color.parseColor(backgroundColorString));
        // JavaScript must be on for the render script to typeset the math.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setLoadWithOverviewMode(true);
        // A null base URL and MIME type load the string as HTML, decoded as UTF-8.
        view.loadDataWithBaseURL(null, htmlString, null, "UTF-8",
                null);

        // Only card 0 hides the parent's loading view and starts its countdown. A card 0 view
        // made again later finds the loading view gone and leaves the running countdown alone.
        if (position==0 && getParentFragment()!=null && getParentFragment() instanceof QuizFragment){
            QuizFragment parentFragment = (QuizFragment) getParentFragment();
            if (parentFragment.binding.loadingView.getVisibility() != View.GONE) {
                parentFragment.binding.loadingView.setVisibility(View.GONE);
                parentFragment.countDownTimer.start();
            }
        }
        return root;
    }
}
