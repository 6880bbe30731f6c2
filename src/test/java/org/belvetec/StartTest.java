package org.belvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.belvetec.onboarding.ActivityOnboarding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host does it: the launcher activity is built, the texts of the screen it shows
 * are printed and a PNG of it is written under target/. A first start shows the tour; its end (and
 * every later start) shows BottomNav with the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartShowsTheTourAndLaterStartsShowTheHomeTabWithTheCourses() throws Exception {
        Activity tour = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        List<String> tourTexts = show(tour, "start-first.png");
        assertTrue(tourTexts.toString(), tourTexts.contains("1 / 7"));

        ((ActivityOnboarding) tour).finishOnboarding();
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(BottomNav.class.getName(), next.getComponent().getClassName());

        Activity later = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        Intent main = shadowOf(later).getNextStartedActivity();
        assertEquals(BottomNav.class.getName(), main.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(BottomNav.class, main).setup().get();
        List<String> homeTexts = show(home, "start-later.png");
        assertTrue(homeTexts.toString(), homeTexts.contains("Data Structures"));
    }

    /** Lays the screen out at phone size, prints its texts and writes it as a PNG. */
    static List<String> show(Activity activity, String png) throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target", png);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts + " (" + out + ")");
        return texts;
    }

    static void collect(View view, List<String> texts) {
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
}
