// Stand-in for com.github.barteksc.pdfviewer.DragPinchManager (short names): the viewer's gesture settings.
package e.f.a.a;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class d_2 implements GestureDetector.OnDoubleTapListener {
    /** swipe enabled */
    public boolean e_4 = true;
    public final GestureDetector c;

    public d_2(Context context) {
        c = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returns false without zooming; the library's DragPinchManager zooms on a double tap.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
