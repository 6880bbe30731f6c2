/*
 * A text field that hides its own background and draws boxCount boxes, painting the i-th character
 * of its text centred in the i-th box. initialize turns the dp sizes into pixels and builds the
 * paint. onMeasure sizes the view to fit the boxes, and onDraw lays them out with the same spacing
 * and width. Clicks move the cursor to the end of the text before the caller's listener runs.
 */
package org.belvetec.ui.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import d.b.p.j_2;
import d.i.m.r;

import org.belvetec.R;

public class OtpEditText extends j_2 {

    /**
     * These sizes are dp until initialize multiplies them by the density; each constructor calls
     * it once, and a second call would scale them again.
     */
    public float boxSpacing = 15;
    public float boxCount = 6; //default 6
    public float boxHeight = 40.0f;
    public float boxWidth = 40.0f;
    public float strokeWidth = 2f;

    public Drawable boxDrawable = getResources().getDrawable(R.drawable.circle_border);

    public Paint paint;
    public View.OnClickListener userClickListener;

    public RectF boxRect = new RectF();
    public PointF boxCenter = new PointF();
    public Rect textBounds = new Rect();

    public OtpEditText(Context context) {
        super(context);
        initialize(context);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public final void initialize(Context context)
    {
        float density = context.getResources().getDisplayMetrics().density;

        boolean isDarkTheme = d.b.k.j_2.a_5 == 2;

        strokeWidth = strokeWidth * density;

        // Copying the field's paint keeps its text size and typeface; the colour is light grey
        // when d.b.k.j_2.a_5 equals 2, dark grey otherwise.
        paint = new Paint(getPaint());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(isDarkTheme ? Color.LTGRAY : Color.DKGRAY);

        setBackgroundResource(0);

        boxSpacing = boxSpacing * density;
        boxHeight = boxHeight * density;
        boxWidth = boxWidth * density;

        boxCount = 6f;

        // super's slot keeps this wrapper, and the overridden setOnClickListener stores the
        // caller's listener instead.
        super.setOnClickListener(v -> {
            setSelection(getText().length());
            if(userClickListener != null)
                userClickListener.onClick(v);
        });
    }


    @Override
    public void onDraw(Canvas canvas) {
        for(int i = 0; i < boxCount; i++)
        {
            // Half the spacing insets the boxes on the left and on the top.
            float boxSpacing = this.boxSpacing / 2;

            // Example at density 1: spacing 15 and width 40 place box 0 at 7.5 and box 1 at 62.5,
            // past the scroll and r.p offsets.
            float left = getScrollX() + r.p(this) + (this.boxSpacing + boxWidth) * i + boxSpacing;
            if(this.boxSpacing == 0 && i > 0)
            {
                left = left - boxWidth * i;
            }
            // The rect is one stroke narrower than the box, and the bounds below add half a stroke
            // on each side, so at density 2 a 76 px rect gives 80 px bounds.
            float right = left + this.boxWidth - strokeWidth;

            float top = getScrollY() + getPaddingTop() + boxSpacing;
            float bottom = top + boxHeight - strokeWidth;
            boxRect.set(left, top, right, bottom);

            float rectMidX = boxRect.left + (Math.abs(boxRect.width() / 2));
            float rectMidY = boxRect.top + (Math.abs(boxRect.height() / 2));
            boxCenter.set(rectMidX, rectMidY);

            canvas.save();
            int topRounded = Math.round(boxRect.top - strokeWidth / 2);
            int leftRounded = Math.round(boxRect.left- strokeWidth / 2);
            int rightRounded = Math.round(boxRect.right + strokeWidth / 2);
            int bottomRounded = Math.round(boxRect.bottom + strokeWidth / 2);
            boxDrawable.setBounds(leftRounded, topRounded, rightRounded, bottomRounded);
            boxDrawable.draw(canvas);
            canvas.restore();

            if(getText() == null)
                continue;

            // Boxes past the end of the text stay empty; characters beyond boxCount are never
            // drawn.
            if(i >= getText().length())
                continue;

            paint.getTextBounds(getText().toString(), i, i + 1, textBounds);

            // Text bounds are relative to the drawing origin, so subtracting left and bottom
            // centres the glyph itself in the box.
            float charMidX = boxCenter.x - Math.abs((float) textBounds.width()) / 2 - textBounds.left;
            float charMidY = boxCenter.y + Math.abs((float) textBounds.height()) / 2 - textBounds.bottom;


            canvas.drawText(getText(), i, (i + 1), charMidX, charMidY, paint);

        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.userClickListener = l;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int desiredHeight = (int) (boxHeight);

        if(widthMode != MeasureSpec.EXACTLY) {
            // Example at density 1: 5 gaps of 15 plus 6 boxes of 40 give 315 px before padding.
            int desiredWidth = (int) ((boxCount - 1) * boxSpacing + boxCount * boxWidth);

            //get padding
            desiredWidth = desiredWidth + r.o(this);
            desiredWidth = desiredWidth + getPaddingStart();

            if(boxSpacing == 0)
                desiredWidth = (int) (desiredWidth - (boxCount - 1) * strokeWidth);

            width = desiredWidth;

        }

        // Any mode but EXACTLY, AT_MOST included, takes the desired size without clamping.
        if(heightMode != MeasureSpec.EXACTLY) {
            height = desiredHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(width, height);

    }

}
