// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawable: draws a bitmap through a shader, as a circle when set circular.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    /** mBitmap */
    public final Bitmap a;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final int width, height;
    private boolean circular;

    protected RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        a = bitmap;
        int density = res != null ? res.getDisplayMetrics().densityDpi : Bitmap.DENSITY_NONE;
        width = bitmap != null ? bitmap.getScaledWidth(density) : -1;
        height = bitmap != null ? bitmap.getScaledHeight(density) : -1;
        if (bitmap != null) paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /** setCircular */
    public void a(boolean circular) {
        this.circular = circular;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (a == null) return;
        Rect bounds = getBounds();
        // One scale covers the bounds, centred and cropped, where AndroidX stretches: a 100x50
        // bitmap in 80x80 bounds scales 1.6 to 160x80, shifted 40 left.
        float scale = Math.max(bounds.width() / (float) a.getWidth(), bounds.height() / (float) a.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - a.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - a.getHeight() * scale) / 2f);
        paint.getShader().setLocalMatrix(matrix);
        if (circular) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() { return width; }

    @Override
    public int getIntrinsicHeight() { return height; }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
