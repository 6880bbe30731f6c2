/*
 * Opens a SubjectFragment for one BranchAdapter row, passing arguments taken from that row's
 * imageNames and extras entries.
 */
package app.comments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.chapter.SubjectFragment;

import org.belvetec.Neso;

public class OpenCourseClickListener implements View.OnClickListener {
    public final BranchAdapter owner;
    public final int position;

    @Override
    public void onClick(View view) {
        Fragment subjectFragment = new SubjectFragment();
        Bundle args = new Bundle();
        args.putString("course", this.owner.imageNames.get(position));
        // The subject argument is the row's extras entry with "1" in front, for example "Algebra"
        // becomes "1Algebra".
        args.putString("subject", "1" + this.owner.extras.get(position));
        subjectFragment.setArguments(args);
        Neso.appSetup.pushFragment(subjectFragment);
    }

    public OpenCourseClickListener(BranchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
