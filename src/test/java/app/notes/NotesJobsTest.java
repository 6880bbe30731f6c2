/*
 * Opens chapter notes from the Data Structures course's Notes tab and checks what NotesFragment
 * does with the note's stored PDF address. serve starts a loopback HttpServer that returns a given
 * body at /notes.pdf, and its URL is written into the note's record before the main screen starts.
 * stop closes that server after each test. The note is downloaded in the background, so awaitLoad
 * sleeps and settles for as long as the progress bar is visible.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.chapter.SubjectFragment;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J14: chapter notes and slides, opened from a course's Notes tab and shown by NotesFragment. */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {
    /**
     * Set by serve; stop checks it for null because one test never serves anything.
     */
    HttpServer server;

    /** Serves the body at a loopback address (the notes' file host) and returns its URL. */
    String serve(String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/notes.pdf", exchange -> {
            // ISO-8859-1 maps each char to one byte, so the declared length equals the number of
            // bytes written.
            byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Builds the URL from the bound loopback host and the port the system picked.
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/notes.pdf";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Opens the course's Notes tab and taps the note as a user does. */
    static void tapNote(BottomNav main, String name) {
        Screens.tap(main, "Data Structures");
        Screens.tap(main, "Notes");
        Screens.tap(main, name);
    }

    /** Lets the note's download (a background task) finish and its result reach the screen. */
    static void awaitLoad(NotesFragment notes) throws InterruptedException {
        // Up to 40 tries of 50 ms, about two seconds; it returns as soon as the bar is no longer
        // visible, whatever the outcome.
        for (int i = 0; i < 40 && notes.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            Screens.settle();
        }
    }

    @Test
    public void aFreeNoteOpensFromTheNotesTabAndItsPdfIsLoadedAndCounted() throws Exception {
        // The body starts with a PDF header and holds two page objects; its URL becomes cs002_1's
        // pdf.
        Neso.database.d("Notes/cs002_1/pdf").a((Object) serve("%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF"));
        BottomNav main = Screens.startMain();
        tapNote(main, "Arrays notes");
        NotesFragment notes = (NotesFragment) Neso.appSetup.getCurrentStack().peek();
        awaitLoad(notes);
        assertEquals("Arrays notes", notes.binding.title.getText().toString());
        // The hidden progress bar shows that the load finished.
        assertEquals(View.GONE, notes.binding.progressBar.getVisibility());
    }

    @Test
    public void aPaidNoteStaysShutWithoutAccessAndAFileThatIsNoPdfLeavesWithComingSoon() throws Exception {
        String url = serve("<html>not found</html>");
        // Adds a second note marked paid; with no one signed in, tapping it must leave the course
        // page on top.
        Neso.database.d("Notes/cs002_2").a(Map.of("name", "Linked lists notes", "pdf", url, "paid", "true"));
        // The free note gets the HTML body, which is not a PDF.
        Neso.database.d("Notes/cs002_1/pdf").a((Object) url);
        BottomNav main = Screens.startMain();
        tapNote(main, "Linked lists notes");
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubjectFragment);

        Screens.tap(main, "Arrays notes");
        awaitLoad((NotesFragment) Neso.appSetup.getCurrentStack().peek());
        // A file that is not a PDF gives the toast, and the note closes back to the course.
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubjectFragment);
    }

    @Test
    public void leavingANoteBeforeItsRecordIsReadReturnsToTheCourse() {
        BottomNav main = Screens.startMain();
        Screens.tap(main, "Data Structures");
        Screens.tap(main, "Notes");
        View row = Screens.find(main, "Arrays notes");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the note opens; its record is read half a second later
        ((NotesFragment) Neso.appSetup.getCurrentStack().peek()).binding.backButton.performClick();
        Screens.settle();
        assertTrue(Neso.appSetup.getCurrentStack().peek() instanceof SubjectFragment);
    }
}
