/*
 * Glide listener for the instructor image. A successful load makes subjInstImg in the owning
 * SubjectFragment's binding visible. Both callbacks return false, so Glide still applies the
 * result or the failure to the target as usual.
 */
package app.chapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CourseImageListener implements RequestListener {

    /**
     * Only its binding is used, and only once an image is ready, so that binding must already
     * exist by then.
     */
    public final SubjectFragment subjectFragment;

    public CourseImageListener(SubjectFragment subjectFragment) {
        this.subjectFragment = subjectFragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable d = (Drawable) resource;
        subjectFragment.binding.subjInstImg.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and set the drawable into the target view.
        return false;
    }
}
