package app.notes;

import android.view.KeyEvent;
import android.view.View;

// Shared key listener that passes key events to the notes screen's back handling
public final class BackKeyListener implements View.OnKeyListener{
    /**
     * A single shared instance is enough because the listener keeps no state.
     */
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    private BackKeyListener(){}

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return NotesFragment.onBackKey(v, keyCode, event);
    }
}
