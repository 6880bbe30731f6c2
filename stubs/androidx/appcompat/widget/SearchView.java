// Stand-in for androidx.appcompat.widget.SearchView: a LinearLayout around an EditText that reports query changes and submits.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    /** OnQueryTextListener */
    public interface l_2 {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText input;
    private l_2 listener;

    public SearchView(Context context) { this(context, null); }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, whereas the library's SearchView skips a change that leaves
                // the text equal to the previous query.
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                submit();
                return true;
            }
            return false;
        });
    }

    private void submit() {
        // Blank or all-space text is still submitted here, while the library's SearchView submits
        // nothing when the trimmed query is empty.
        if (listener != null) listener.onQueryTextSubmit(input.getText().toString());
    }

    public CharSequence getQuery() { return input.getText(); }

    /** setQuery(query, submit) */
    public void a(CharSequence query, boolean submit) {
        input.setText(query);
        input.setSelection(input.length());
        if (submit && query != null && query.length() > 0) submit();
    }

    public void setOnQueryTextListener(l_2 listener) { this.listener = listener; }

    public void setOnQueryTextFocusChangeListener(OnFocusChangeListener listener) {
        input.setOnFocusChangeListener(listener);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        input.clearFocus();
    }
}
