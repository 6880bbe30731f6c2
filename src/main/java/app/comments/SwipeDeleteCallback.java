/*
 * Paints a red delete background and an icon behind a row while it is swiped left, as an
 * ItemTouchHelper callback. The class stays abstract, so subclasses supply movement flags, onMove
 * and onSwiped, and this class only draws. The paints and the icon's size are prepared once in the
 * constructor and reused on every frame of a swipe.
 */
package app.comments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.belvetec.Neso;
import org.belvetec.R;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public float textSize = Neso.appContext.getResources().getDimension(R.dimen.text16sp);
    public ColorDrawable background;
    public int backgroundColor;
    public Paint clearPaint;
    public int iconHeight;
    public int iconWidth;
    public Paint textPaint;
    public Drawable deleteIcon;


    /**
     * The icon's intrinsic size is read here, so ic_swipe_delete must resolve to a drawable or
     * construction fails.
     */
    public SwipeDeleteCallback(Context context) {
        background = new ColorDrawable();
        backgroundColor = Color.parseColor("#A11226");
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_swipe_delete);
        clearPaint = new Paint();
        // CLEAR mode erases the pixels it covers. It is used to wipe the swipe area when a swipe
        // is cancelled.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Rows of view type 55 are drawn without the swipe background
        if (viewHolder.getItemViewType() == 55) {
            // Returning before super also skips ItemTouchHelper's default translation, so these
            // rows are not moved by the swipe either.
            return;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View layout = viewHolder.itemView;
        // A dX of 0 with no active touch means the row has settled back in place.
        boolean isCanceled = dX == 0 && !isCurrentlyActive;
        if (isCanceled) {
            c.drawRect(layout.getRight() + dX, layout.getTop(), layout.getRight(), layout.getBottom(), clearPaint);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        background.setColor(backgroundColor);
        // dX is negative on a left swipe, so the strip runs from right + dX to right. For example,
        // right 1080 and dX -200 give 880 to 1080, and the strip grows as the swipe continues.
        background.setBounds(layout.getRight() + (int) dX, layout.getTop(), layout.getRight(), layout.getBottom());
        background.draw(c);

        // The icon is centred vertically and inset from the right edge by the same margin. With
        // row height 120 and icon 48, the margin is 36, the top is at top + 36, and the icon spans
        // right - 84 to right - 36. It stays fixed while the row slides, so the swipe reveals it
        // rather than dragging it.
        int deleteIconMargin = (layout.getHeight() - iconHeight) / 2;
        int deleteIconTop = layout.getTop() + (layout.getHeight() - iconHeight) / 2;

        int deleteIconLeft = layout.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = layout.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;

        // Draw the delete icon
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
