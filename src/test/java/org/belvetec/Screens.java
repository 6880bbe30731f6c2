package org.belvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
    private Screens() {
    }

    /** A later start: the tour is done, so the launcher hands on to BottomNav. */
    public static BottomNav startMain() {
        Neso.preferences.edit().putBoolean(ActivityOnboarding.ONBOARDING_DONE, true).apply();
        Activity launcher = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        BottomNav main = Robolectric.buildActivity(BottomNav.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** Runs what the main looper has queued, with the clock moving on so animations and posts finish. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The texts of the visible views under the activity's window, laid out at phone size. */
    public static List<String> texts(Activity activity) {
        settle();
        View root = layout(activity);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Clicks the first visible view that shows the text. */
    public static void click(Activity activity, String text) {
        View view = find(layout(activity), text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        view.performClick();
        settle();
    }

    /** Taps the first visible text as a finger does: the click goes to it or its nearest clickable parent (a bar item, a list row). */
    public static void tap(Activity activity, String text) {
        View view = find(layout(activity), text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Prints the screen's texts and writes it, with the dialogs shown over it, as a PNG under target/. */
    public static List<String> show(Activity activity, String png) throws Exception {
        List<String> texts = texts(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // a full-screen dialog covers the screen; a floating one sits in the middle
                View window = dialog.getWindow().getDecorView();
                boolean full = dialog.getWindow().getAttributes().height == ViewGroup.LayoutParams.MATCH_PARENT;
                window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                window.layout(0, 0, 720, window.getMeasuredHeight());
                canvas.save();
                canvas.translate(0, (1280 - window.getMeasuredHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File out = new File("target", png);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts + " (" + out + ")");
        return texts;
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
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
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
