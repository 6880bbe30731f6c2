/*
 * Robolectric tests of the search tab: a result that opens a quiz dialog, a second page loaded
 * after a full first page, and the recent-query history. openSearch taps the Search tab and
 * returns the fragment on top, and search types and then submits a query. search then waits
 * through await, which sleeps in real time between looper runs because pages load on a background
 * executor that settling the main looper alone does not advance.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quiz.QuizStartDialog;
import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the search tab, its results from the search service, paging and recent queries. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void searchShowsTheMatchingQuizAndATapOpensIt() {
        BottomNav main = Screens.startMain();
        SearchFragment search = openSearch(main);
        search("quiz", search);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chapter 1", "Arrays quiz", "Data Structures")));

        Screens.tapTopmost(main, "Arrays quiz");
        QuizStartDialog start = (QuizStartDialog) Neso.appSetup.navigator.i; // a dialog over the results
        assertTrue(start.getDialog().isShowing() && Neso.appSetup.getCurrentStack().peek() == search);
        texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("10 mins") && texts.contains("3"));
        // Opening a result records its id, cs002_1_q, in the recentSearch set, which is separate
        // from the query history kept in recentQueries.
        assertEquals(new HashSet<>(Arrays.asList("cs002_1_q")), Neso.preferences.getStringSet("recentSearch", null));
        // Back closes only the dialog; the search fragment stays on top with its results.
        start.getDialog().onBackPressed();
        Screens.settle();
        assertFalse(start.isAdded());
        assertTrue(Screens.texts(main).contains("Arrays quiz"));
    }

    @Test
    public void aFullPageOfResultsLoadsTheNextPage() {
        BottomNav main = Screens.startMain();
        SearchFragment search = openSearch(main);
        search("lecture", search);
        await(() -> search.navigator.b() == 21);
        // Index 20 is the 21st item of the paged list, which must be there once the wait above has
        // passed.
        assertEquals("Linked Lists", ((SearchItem) search.viewModel.pagedList.getValue().get(20)).title);
    }

    @Test
    public void keepsTheLastFourQueriesAndSaysWhenNothingMatches() {
        BottomNav main = Screens.startMain();
        SearchFragment search = openSearch(main);
        // Five queries are run, so the oldest, "one", drops out and four remain; a set has no
        // order, so only membership is compared.
        for (String query : new String[]{"one", "two", "three", "four", "nothing here"}) search(query, search);
        assertEquals(new HashSet<>(Arrays.asList("two", "three", "four", "nothing here")),
                Neso.preferences.getStringSet("recentQueries", null));
        assertTrue(Screens.texts(main).contains("No results!"));
        // The loader must be hidden after an empty result as well.
        assertFalse(search.binding.searchLoader.getVisibility() == View.VISIBLE);
    }

    private static SearchFragment openSearch(BottomNav main) {
        Screens.tapTopmost(main, "Search");
        return (SearchFragment) Neso.appSetup.getCurrentStack().peek();
    }

    /** Types the query, then submits it, and waits until no request is out and the loader is gone. */
    private static void search(String query, SearchFragment search) {
        search.binding.searchText.a(query, false);
        search.binding.searchText.a(query, true);
        // All three conditions must hold at once: no request in flight, no refresh pending and the
        // loader not VISIBLE.
        SearchSuggestionsFetcher fetcher = search.viewModel.fetcher;
        await(() -> !fetcher.inFlight && !fetcher.pendingRefresh && search.binding.searchLoader.getVisibility() != View.VISIBLE);
    }

    /** Pages load on the paging library's background executor: the main looper runs, with that thread given real time, until the state held three rounds. */
    private static void await(BooleanSupplier done) {
        // At most 200 rounds of 20 ms, about 4 s. held counts consecutive rounds in which done is
        // true and drops back to 0 on any false, so a state that holds for only one round does not
        // end the wait; running out of rounds ends it without failing, leaving the caller's
        // assertions to report.
        for (int i = 0, held = 0; i < 200 && held < 3; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion error, so the test fails rather than going on
                // after a shortened wait.
                throw new AssertionError(e);
            }
            Screens.settle();
            held = done.getAsBoolean() ? held + 1 : 0;
        }
    }
}
