/*
 * Builds the launcher twice to show that finishing the tour changes where the app starts. The
 * first build shows page 1 of the tour, finishOnboarding hands on to BottomNav, and a second build
 * forwards straight to BottomNav, whose home tab is then drawn and checked for the course list.
 */
package org.belvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
        // show() writes target/start-first.png and returns the screen's texts.
        assertTrue(Screens.show(tour, "start-first.png").contains("1 / 7"));

        ((ActivityOnboarding) tour).finishOnboarding();
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(BottomNav.class.getName(), next.getComponent().getClassName());

        // finishOnboarding is the only call made between the two builds, so it is what makes this
        // build forward instead of showing page 1 again.
        Activity later = Robolectric.buildActivity(ActivityOnboarding.class).setup().get();
        Intent main = shadowOf(later).getNextStartedActivity();
        assertEquals(BottomNav.class.getName(), main.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(BottomNav.class, main).setup().get();
        Screens.settle();
        // The PNG goes to target/start-later.png.
        List<String> texts = Screens.show(home, "start-later.png");
        assertTrue(texts.toString(), texts.contains("Data Structures"));
    }
}
