/*
 * Singleton key listener that forwards every key event on a view to
 * EmailSignInFragment.handleKeyEvent and always reports it as consumed.
 */
package app.account;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();
    private BackKeyListener() {}
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EmailSignInFragment.handleKeyEvent(view, keyCode, keyEvent);
        return true;
    }
}
