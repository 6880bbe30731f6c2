/*
 * Shows a PDF of lecture notes or slides in a PDFView. If f has a "page" key, onCreateView
 * downloads the file at "url" directly. Otherwise it splits "id", waits half a second and observes
 * the matching Notes or PPTs record; each snapshot sets the title, wires the ellipsis button to
 * toggleBookmark and downloads the record's "pdf" URL. PdfLoader fetches the bytes on a background
 * thread and configures the viewer with the stream when done. Back handling goes through
 * BackKeyListener to onBackKey, while B() and E() show and hide host views around this screen.
 */
package app.notes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import d.i.m.r;

import e.f.a.a.i.f_2;
import e.f.a.a.i.h_2;
import e.g.d.s.a;

import app.comments.LectureOptionsDialog;
import app.auth.FirestoreLiveData;
import app.auth.FirestoreOnceQuery;
import app.binding.NotesBinding;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.belvetec.Neso;
import org.belvetec.R;

public class NotesFragment extends Fragment {

    public NotesBinding binding;

    /**
     * Only an entering slide_in_right animation takes the 100 branch; every other case with G
     * present, entering or not, takes 0f.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if(G != null && enter && nextAnim == R.anim.slide_in_right)
            r.a(G, 100.0f);
        else if(G != null)
            r.a(G, 0f);
        return null;
    }

    @Override
    public void B(){
        E = true;
        if(i() != null){
            i().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
            i().findViewById(R.id.neso_fuel).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void E(){
        E = true;
        if(i() != null) {
            i().findViewById(R.id.nav_view).setVisibility(View.GONE);
            i().findViewById(R.id.topBar).setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        ImageView backButton = view.findViewById(R.id.notesBack);
        if (backButton == null)
            throw new NullPointerException("Missing required view with ID: notesBack");
        ImageView ellipse = view.findViewById(R.id.notesEllip);
        if (ellipse == null)
            throw new NullPointerException("Missing required view with ID: notesEllip");
        FrameLayout frame = view.findViewById(R.id.notes_frame);
        if (frame == null)
            throw new NullPointerException("Missing required view with ID: notesFrame");
        ProgressBar progressBar = view.findViewById(R.id.notesPrg);
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: notesPrg");
        TextView title = view.findViewById(R.id.notesTitle);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: notesTitle");
        PDFView pdfView = view.findViewById(R.id.pdfView);
        if (pdfView == null)
            throw new NullPointerException("Missing required view with ID: pdfView");
        View divider = view.findViewById(R.id.topBarDivider3);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: topBarDivider3");

        binding = new NotesBinding((FrameLayout) view, backButton, ellipse, frame, progressBar, title, pdfView, divider);

        // With "page" present, the "url" string is downloaded at once and the title stays empty;
        // no record is observed, so the ellipsis button gets no click listener in this branch.
        if(f.containsKey("page")){
            binding.title.setText("");
            String url = f.getString("url");
            PdfLoader webTask = new PdfLoader();
            webTask.execute(url);
        } else {
            binding.title.setText("");
            String id_ = f.getString("id");
            // id_ must hold at least three underscore-separated parts, or p[2] throws when the
            // delayed task runs. For example, "abc_12_n" reads "Notes/abc_12", while "abc_12_p"
            // reads "PPTs/abc_12".
            String[] p = id_.split("_");
            // Load the notes or slides record after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only "n" selects Notes, and any other suffix selects PPTs. Both branches
                    // require G to be non-null when the delay ends.
                    if (G == null)
                        return;
                    if(p[2].equals("n"))
                        FirestoreLiveData.observeSnapshot(Neso.database.d("Notes/" + p[0] + "_" + p[1]))
                                .observe(NotesFragment.this.t(), snapshot -> {

                                    binding.title.setText(e.g.d.s.x.a1.p.a.a(snapshot.a("name").a_5.a.getValue(), String.class));

                                    binding.title.setVisibility(View.VISIBLE);

                                    binding.ellipse.setOnClickListener((v) -> toggleBookmark(NotesFragment.this, id_,
                                            e.g.d.s.x.a1.p.a.a(snapshot.a("name").a_5.a.getValue(), String.class)));

                                    PdfLoader webTask = new PdfLoader();
                                    webTask.execute(e.g.d.s.x.a1.p.a.a(snapshot.a("pdf").a_5.a.getValue(), String.class));

                                });
                    else if (G != null)
                        FirestoreLiveData.observeSnapshot(Neso.database.d("PPTs/" + p[0] + "_" + p[1]))
                                .observe(NotesFragment.this.t(), snapshot -> {

                                    binding.title.setText(e.g.d.s.x.a1.p.a.a(snapshot.a("name").a_5.a.getValue(), String.class));

                                    binding.title.setVisibility(View.VISIBLE);

                                    binding.ellipse.setOnClickListener((v) -> toggleBookmark(NotesFragment.this, id_,
                                            e.g.d.s.x.a1.p.a.a(snapshot.a("name").a_5.a.getValue(), String.class)));

                                    PdfLoader webTask = new PdfLoader();
                                    webTask.execute(e.g.d.s.x.a1.p.a.a(snapshot.a("pdf").a_5.a.getValue(), String.class));

                                });
                }
            }, 500);
        }

        binding.backButton.setOnClickListener((v) -> {
            Neso.appSetup.navigateBack();
        });

        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener(BackKeyListener.INSTANCE);

        // The root was inflated with attachToRoot false, so it normally has no parent here; if it
        // does have one, endViewTransition is called on that parent for the root first.
        if (binding.root.getParent() != null)
            ((ViewGroup) binding.root.getParent()).endViewTransition(binding.root);

        return binding.root;

    }

    /**
     * Consumes every key event: non-ACTION_DOWN events return true before any check, and any key
     * on ACTION_DOWN returns true as well, so keys other than back do nothing else while the root
     * has focus.
     */
    public static boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Neso.appSetup.navigateBack();
        }
        return true;
    }

    /**
     * The dialog always gets option 2, and also gets option 4 only when a bookmark entry matches
     * id_. If the bookmarks query fails, the error path shows the dialog with option 2 alone, so
     * the menu still opens.
     */
    public static void toggleBookmark(NotesFragment fragment, String id_, String name_) {
        LectureOptionsDialog dialog = new LectureOptionsDialog(id_, (b) -> {});
        dialog.subjectName = name_;
        dialog.addOption(2);
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.a() + "/bookmarks"),
                (error) -> Neso.appSetup.showDialogFragment(dialog)).whenLoaded((q) -> {
            // Switch the dialog state when this id is among the user's bookmarks
            for(a snap : q.b()){
                // requireNonNull throws if an entry's d() is null; the loop stops at the first
                // match, so option 4 is added at most once.
                if(Objects.requireNonNull(snap.d()).toString().equals(id_)){
                    dialog.addOption(4);
                    break;
                }
            }
            Neso.appSetup.showDialogFragment(dialog);
        });
    }

    public class PdfLoader extends AsyncTask<String, Void, InputStream> {

        /**
         * Returns a buffered stream only for HTTP 200. Any other status or any exception, a
         * malformed URL included, yields null, and onPostExecute builds the viewer source from
         * that value without a check.
         */
        @Override
        public InputStream doInBackground(String... strings) {

            InputStream inputStream = null;

            try {
                URL url = new URL(strings[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                if (urlConnection.getResponseCode() == 200)
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());

            } catch (Exception ex) {
                // A failed download leaves the stream null
            }

            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream stream) {

            // All viewer setup is skipped when l() returns null; otherwise the stream is wrapped
            // and configured whether it is open or null.
            if (l() != null) {
                PDFView pdfView = binding.pdfView;
                PDFView.b configurator = pdfView.new b(new e.f.a.a.l.a(stream), null);
                configurator.n = 20;
                configurator.i = false;
                // This lambda hides the progress bar. It is passed to the view at the PDFView.a
                // call below, while the other listener slots there get null.
                configurator.g = (nbPages, pageWidth, pageHeight) -> binding.progressBar.setVisibility(View.GONE);
                configurator.e = (page) -> {
                };
                configurator.f = (t) -> {
                    Neso.appSetup.navigateBack();
                    Toast.makeText(l(),
                            "Coming soon!",
                            Toast.LENGTH_SHORT)
                            .show();
                };

                // Apply the configuration to the viewer and start loading the document
                pdfView.f();
                PDFView.a(pdfView, (e.f.a.a.i.a) null);
                PDFView.b(pdfView, null);
                PDFView.a(pdfView, (e.f.a.a.i.d_2) null);
                PDFView.a(pdfView, (f_2) null);
                PDFView.a(pdfView, configurator.g);
                PDFView.a(pdfView, (h_2) null);
                PDFView.a(pdfView, (e.f.a.a.i.e_2) null);
                // configurator.d decides whether the touch handler receives double taps: it is
                // registered as the double-tap listener when true and cleared when false.
                e.f.a.a.d_2 touchHandler = pdfView.g;
                touchHandler.e_4 = configurator.c;
                if (configurator.d) {
                    touchHandler.c.setOnDoubleTapListener(touchHandler);
                } else {
                    touchHandler.c.setOnDoubleTapListener(null);
                }
                PDFView.c(pdfView, configurator.h);
                pdfView.setSwipeVertical(!configurator.i);
                pdfView.S = configurator.j;
                PDFView.a(pdfView, configurator.l);
                pdfView.U = configurator.m;
                PDFView.a(pdfView, configurator.n);
                PDFView.b(pdfView, configurator.o);
                // The last step posts e_2 with the configurator to the view's message queue, so it
                // runs on the UI thread after this method returns.
                pdfView.post(new e.f.a.a.e_2(configurator));
            }
        }
    }
}
