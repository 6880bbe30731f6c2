/*
 * Shows the courses of one department. onCreateView reads the "dept" argument, sets up the shared
 * top bar, and binds a RecyclerView to five parallel lists. It fills those lists from a one-time
 * snapshot plus one instructor lookup per course. A focusable frame receives key events so the
 * hardware back key calls Neso.appSetup.navigateBack(), like the top-bar back button. onPause and
 * onResume drop and restore that focus, so they rely on onCreateView having set focusFrame.
 */
package app.chapter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.i.m.r;

import e.g.d.s.h_2;

import java.util.ArrayList;

import app.comments.BranchAdapter;
import app.auth.FirestoreOnceQuery;
import app.callbacks.ValueCallback;

import org.belvetec.Neso;
import org.belvetec.R;

public class BranchFragment extends Fragment {

        public String dept;
        public e.g.d.s.e_2 firestore;
        public View rootView;
        public View.OnKeyListener keyListener;
        public View focusFrame;


    @Override
    public void onPause() {
        focusFrame.clearFocus();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        focusFrame.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            Bundle args = f;
            // args must hold a "dept" string of at least one character, because substring(1) drops
            // the first character: "_Civil" becomes "Civil". The trimmed value builds the Courses
            // path and the title, while the untrimmed one keys CoursesHome.
            dept = args.getString("dept").substring(1);
            rootView = inflater.inflate(R.layout.fragment_branch, container, false);
            // The match ignores case, so any casing of this name shows "ECE"; every other
            // department shows its trimmed name.
            if(dept.equalsIgnoreCase("Electronics & Communication")){
                ((TextView)i().findViewById(R.id.titletv)).setText("ECE");
            }else{
                ((TextView)i().findViewById(R.id.titletv)).setText(dept);
            }
            i().findViewById(R.id.topbarIcon).setVisibility(View.GONE);
            i().findViewById(R.id.notification_btn_container).setVisibility(View.GONE);
            i().findViewById(R.id.latest_btn_container).setVisibility(View.GONE);
            View backButton = i().findViewById(R.id.back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Neso.appSetup.navigateBack();
                }
            });


            RecyclerView branch_rv = rootView.findViewById(R.id.branch_rv);

            // The five lists grow in step, one entry each per loaded course, so index n in every
            // list describes the same course. BranchAdapter receives these list objects while they
            // are still empty.
            ArrayList<String> courseIds = new ArrayList<>();
            ArrayList<String> courseNames = new ArrayList<>();
            ArrayList<String> insNames = new ArrayList<>();
            ArrayList<String> imgNames = new ArrayList<>();
            ArrayList<String> extras = new ArrayList<>();

            BranchAdapter branchAdapter = new BranchAdapter(rootView.getContext(), courseIds, courseNames, insNames, imgNames, extras);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            branch_rv.setLayoutManager(layoutManager);
            branch_rv.setAdapter(branchAdapter);

            firestore = h_2.c().b();
            ValueCallback<e.g.d.s.a> callback = query -> {
                for(e.g.d.s.a course : query.b()) {
                    // Each course starts its own instructor fetch, and its row is appended only
                    // when whenLoaded delivers. Rows therefore follow the order those callbacks
                    // run, and a course whose instructor never arrives is not listed.
                    FirestoreOnceQuery.<String>fetchValueOnce(firestore.d("Courses").d(dept).d(course.c()).d("instructor")).whenLoaded((String ins) -> {
                        courseIds.add(course.c());
                        courseNames.add(course.a("name").d().toString());
                        imgNames.add(course.a("img").d().toString());
                        insNames.add(ins);
                        extras.add(args.getString("dept").substring(1));
                        branchAdapter.notifyDataSetChanged();
                        // Only a delivered row hides branch_loading, so the indicator stays up
                        // until the first row arrives.
                        rootView.findViewById(R.id.branch_loading).setVisibility(View.GONE);
                    });
                }
            };
            FirestoreOnceQuery coursesQuery = FirestoreOnceQuery.fetchSnapshotOnce(firestore.d("CoursesHome").d(args.getString("dept")));
            // deliver at once if the snapshot is already there, otherwise keep the callback for later
            Object loaded = coursesQuery.result;
            if (loaded != null) {
                callback.accept((e.g.d.s.a) loaded);
            } else {
                coursesQuery.pendingCallback = callback;
            }

            focusFrame = rootView.findViewById(R.id.branch_frame);

            // Focusable in touch mode so requestFocus() succeeds without a keyboard, letting the
            // frame receive the back key.
            focusFrame.setFocusableInTouchMode(true);
            focusFrame.requestFocus();
            keyListener = new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // On ACTION_DOWN, back navigates and is consumed, while other keys return
                    // false and pass on. Every non-down event, including back's ACTION_UP, returns
                    // true and is consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        if (keyCode == KeyEvent.KEYCODE_BACK)
                        {
                            Neso.appSetup.navigateBack();
                            return true;
                        }
                        return false;
                    }
                    return true;
                }
            };
            focusFrame.setOnKeyListener(keyListener);
            return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int nextAnim) {
        // Calls r.a(G, 100f) only when G exists and this fragment enters with slide_in_right,
        // otherwise r.a(G, 0f). Returning null supplies no Animation from here.
        if(G != null && enter && nextAnim == R.anim.slide_in_right) {
            r.a(G, 100f);
        } else {
            if(G != null)
                r.a(G, 0f);
        }

        return null;
    }
}
