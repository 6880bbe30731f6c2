package org.belvetec.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Shows one question's HTML (with its math) on a quiz card.
 */
public class QuestionWebView extends WebView {
    public QuestionWebView(Context context) {
        super(context);
    }

    public QuestionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
