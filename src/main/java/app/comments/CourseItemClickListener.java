/*
 * Opens a SubjectInfoDialog for one BranchAdapter row, built from that row's imageNames, extras
 * and courseNames entries, so all three lists must hold an entry at position when the row is
 * clicked.
 */
package app.comments;

import android.view.View;

import app.chapter.SubjectInfoDialog;

import org.belvetec.Neso;

public class CourseItemClickListener implements View.OnClickListener {
    public final BranchAdapter owner;
    public final int position;

    @Override
    public void onClick(View view) {
        SubjectInfoDialog chapterInfo = new SubjectInfoDialog(owner.imageNames.get(position), owner.extras.get(position), owner.courseNames.get(position));
        Neso.appSetup.showDialogFragment(chapterInfo);
    }

    public CourseItemClickListener(BranchAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
