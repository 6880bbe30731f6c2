/*
 * Adapts Android's TextWatcher so that only onTextChanged does any work: it forwards its four
 * arguments unchanged to the single QuadCallback given at construction, while the before and after
 * hooks are left empty.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;

import app.callbacks.QuadCallback;

public final class CallbackTextWatcher implements TextWatcher {
    public final QuadCallback<CharSequence, Integer, Integer, Integer> callback;
    public CallbackTextWatcher(QuadCallback<CharSequence, Integer, Integer, Integer> callback)
    {
        this.callback=callback;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.accept(s,start,before,count);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void afterTextChanged(Editable s) { }
}
