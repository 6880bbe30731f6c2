/*
 * Test helpers that start the app's main screen the way a later launch does, run the main looper
 * until pending work has finished, and then read, tap or draw what the user would see. Every
 * reader goes through windows(), which lists the activity's showing dialogs topmost first and then
 * the activity's decor view, measured at 720 by 1280. texts, find, click, tap and tapTopmost walk
 * those views depth first and skip any subtree that is not VISIBLE. show draws the same windows
 * from the bottom up into a bitmap. Most entry points call settle() before they read, so callers
 * need not settle first.
 */
package org.belvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.belvetec.onboarding.ActivityOnboarding;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: starting the main screen as a later start does, letting it settle, and reading what it shows. */
public final class Screens {
    /**
     * Compared with a dialog window's layout width and height in show(), to pick an exact or an
     * at-most measure spec.
     */
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private Screens() {
    }

    /** A later start: the tour is done, so the launcher hands on to BottomNav. */
    public static BottomNav startMain() {
        // The flag is written before the launcher is built, so the launcher treats the tour as
        // done; its next started intent is then what BottomNav is built with, as a real hand-off
        // would pass it.
        Neso.preferences.edit().putBoolean(ActivityOnboarding.ONBOARDING_DONE, true).apply();
        Activity launcher = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        // getNextStartedActivity takes the intent off the launcher's list of started intents, so a
        // later call on the same launcher would not see it again.
        BottomNav main = Robolectric.buildActivity(BottomNav.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** Runs what the main looper has queued, with the clock moving on so animations and posts finish. */
    public static void settle() {
        // Five rounds of 500 ms move the clock 2.5 s in all, and each round runs whatever has come
        // due. Work posted with a short delay by a task in round one therefore runs in a later
        // round, while anything due after 2.5 s stays queued.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The texts of the visible views under the activity's window, laid out at phone size, then those of its showing dialogs. */
    public static List<String> texts(Activity activity) {
        // Settling first lets queued layout passes, posts and animations finish, so the texts read
        // below are the ones a user would see now.
        settle();
        List<View> windows = windows(activity);
        List<String> texts = new ArrayList<>();
        // windows() is topmost first, so the loop runs backwards to list the page before its
        // dialogs. For [dialog B, dialog A, activity] the order is activity texts, then A, then B.
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), texts);
        return texts;
    }

    /** Clicks the first visible view that shows the text, in the topmost window that has one. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // The message lists every text on screen, so a failing test shows what was there instead
        // of the text it wanted.
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        view.performClick();
        settle();
    }

    /** Taps the first visible text as a finger does: the click goes to it or its nearest clickable parent (a bar item, a list row). */
    public static void tap(Activity activity, String text) {
        // Uses the same topmost-window search as click; a text that appears in both a dialog and
        // the page beneath it resolves to the dialog's view.
        View view = find(activity, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // view is now the first view on the way up from the matched text that has a click
        // listener, or the root when none has one. A label inside a bar item has no listener of
        // its own, so the bar item gets the click.
        view.performClick();
        settle();
    }

    /** A finger on the text where views overlap: the topmost view showing it, or its nearest parent that takes clicks, gets the click. */
    public static void tapTopmost(Activity activity, String text) {
        View view = null;
        // The windows come topmost first, and the null check keeps the first window that has a
        // match, so a dialog shadows the page beneath it.
        for (View window : windows(activity)) if (view == null) view = findTopmost(window, text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(activity));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Unlike tap, the walk upward tests isClickable rather than whether a listener is set, so
        // a clickable parent that has no listener can end the walk.
        view.performClick();
        settle();
    }

    /** Prints the screen's texts and writes it as a PNG under target/. */
    public static List<String> show(Activity activity, String png) throws Exception {
        // texts() settles the looper first, so the windows listed next are in their settled state.
        List<String> texts = texts(activity);
        List<View> windows = windows(activity);
        // The bitmap is the same 720 by 1280 size that layout() gives the activity window, so the
        // page fills it exactly.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing runs from the last window (the activity) to the first (the topmost dialog), so
        // each dialog paints over what lies under it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            // Every entry except the last one is a dialog window.
            if (i < windows.size() - 1) { // a dialog, centred over what lies under it
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                // A dialog that dims what lies behind it gets a translucent black fill, with its
                // dimAmount as the alpha (0 to 1), over everything drawn so far.
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(params.dimAmount, 0, 0, 0));
                // A MATCH_PARENT dimension is measured to exactly the screen's size; any other
                // dimension is measured at most that size, so a wrap_content dialog keeps its own
                // size.
                window.measure(View.MeasureSpec.makeMeasureSpec(720, params.width == MATCH ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(1280, params.height == MATCH ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                canvas.save();
                // Centres the dialog on the screen. A 600 by 400 dialog is shifted by (60, 440).
                canvas.translate((720 - window.getWidth()) / 2f, (1280 - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            // restore is only called for dialogs, matching the save above, so the activity window
            // is drawn without any translation.
            if (i < windows.size() - 1) canvas.restore();
        }
        // The path is relative to the working directory the tests run in.
        File out = new File("target", png);
        // mkdirs creates target/ when it is missing; its result is not checked, so a failure to
        // create it shows up when the stream is opened.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts + " (" + out + ")");
        return texts;
    }

    /** The windows a user sees, topmost first: the activity's showing dialogs, then its own window. */
    public static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        // Robolectric lists every dialog shown during the test, in the order they were shown.
        // Walking it backwards puts the most recently shown dialog first, taken as topmost.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
            // The dialog's context is unwrapped down to the activity or to the first context that
            // is not a wrapper. Only dialogs that belong to this activity and are still showing
            // are kept.
            if (dialogs.get(i).isShowing() && context == activity) windows.add(dialogs.get(i).getWindow().getDecorView());
        }
        // The activity's own window goes last, as the bottom layer, and is measured and laid out
        // again on every call.
        windows.add(layout(activity));
        return windows;
    }

    /** The first visible view that shows the text, in the topmost window of the activity that has one. */
    public static View find(Activity activity, String text) {
        // The first window with a match wins, so text in a dialog hides the same text on the page
        // beneath it.
        for (View window : windows(activity)) {
            View found = find(window, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Forces a measure and layout at a fixed phone size each time, so that bounds and
        // layout-driven visibility are current before views are read or drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    private static void collect(View view, List<String> texts) {
        // Only the view's own visibility flag is checked; an INVISIBLE or GONE view hides its
        // whole subtree, because its children are never reached.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; only getText is read, so hints never appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first visible view under view that shows the text. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match exactly, with case, so "Home" does not match
        // "Home page".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The topmost visible view under view that shows the text: the last drawn of those that overlap. */
    public static View findTopmost(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched in reverse index order, which is the default drawing order, so
            // among overlapping siblings that show the text, the one drawn last wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findTopmost(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
