// Stand-in for com.bumptech.glide.RequestBuilder: keeps model, options and listeners, and loads local images
// (bitmaps, drawables, resource ids, files, file/content/android.resource URIs, storage references) into targets.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import e.b.a.s.h.e_2;
import e.b.a.s.h.i_2;
import e.b.a.s.h.j_2;

public class RequestBuilder<T> implements Cloneable {
    /** Listeners added through a(RequestListener) / b(RequestListener). */
    public List<Object> G;
    /** Listeners added through addListener / listener. */
    protected List<Object> requestListeners;
    protected Object model;
    protected boolean isModelSet;
    protected Context context;
    protected Class<T> transcodeClass;
    protected RequestOptions options = new RequestOptions();

    protected RequestBuilder(RequestManager manager, Class<T> transcodeClass, Context context) {
        this.context = context;
        this.transcodeClass = transcodeClass;
        options.merge(manager.defaultOptions);
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions requestOptions) {
        options.merge(requestOptions);
        return this;
    }

    public RequestBuilder<T> transition(DrawableTransitionOptions transitionOptions) {
        // The transition is ignored, so images appear without Glide's cross-fade.
        return this;
    }

    /** addListener */
    public RequestBuilder<T> a(RequestListener listener) {
        if (listener != null) {
            if (G == null) G = new ArrayList<>();
            G.add(listener);
        }
        return this;
    }

    /** listener: replaces the listeners added so far */
    public RequestBuilder<T> b(RequestListener listener) {
        G = null;
        requestListeners = null;
        return a(listener);
    }

    public j_2 into(ImageView view) {
        return run(new e_2(view));
    }

    @Override
    public RequestBuilder<T> clone() {
        try {
            RequestBuilder<T> copy = (RequestBuilder<T>) super.clone();
            copy.options = options.clone();
            if (G != null) copy.G = new ArrayList<>(G);
            if (requestListeners != null) copy.requestListeners = new ArrayList<>(requestListeners);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Loads now on the main thread, or posts the load to it. */
    protected <Y extends i_2> Y run(final Y target) {
        // Glide decodes on background threads, but here decoding always runs on the main thread,
        // so a large file blocks it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(target);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(target));
        }
        return target;
    }

    private void deliver(i_2 target) {
        if (target instanceof e_2) {
            Drawable placeholder = drawable(options.placeholderId);
            if (placeholder != null) target.c(placeholder);
        }
        Object resource;
        try {
            // There is no memory or disk cache, so every load decodes the model again.
            resource = decode(isModelSet ? model : null);
        } catch (Exception e) {
            e.b.a.o.n.r failure = new e.b.a.o.n.r("Failed to load " + model, e);
            boolean handled = false;
            for (Object l : listeners()) {
                if (l instanceof RequestListener) {
                    handled |= ((RequestListener) l).onLoadFailed(failure, model, target, true);
                } else if (l instanceof e.b.a.s.RequestListener) {
                    handled |= ((e.b.a.s.RequestListener) l).a(failure, model, target, true);
                }
            }
            if (!handled) {
                Drawable error = drawable(options.errorId);
                target.a(error != null ? error : drawable(options.placeholderId));
            }
            return;
        }
        // The data source is always LOCAL and isFirstResource is always true, because this stub
        // has no network or cache.
        boolean handled = false;
        for (Object l : listeners()) {
            if (l instanceof RequestListener) {
                handled |= ((RequestListener) l).onResourceReady(resource, model, target, DataSource.LOCAL, true);
            } else if (l instanceof e.b.a.s.RequestListener) {
                handled |= ((e.b.a.s.RequestListener) l).a(resource, model, target, e.b.a.o.a.LOCAL, true);
            }
        }
        if (!handled) target.a(resource, null);
    }

    private List<Object> listeners() {
        List<Object> all = new ArrayList<>();
        if (G != null) all.addAll(G);
        if (requestListeners != null) all.addAll(requestListeners);
        return all;
    }

    private Drawable drawable(int resourceId) {
        if (resourceId == 0) return null;
        try {
            return context.getResources().getDrawable(resourceId, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Turns the model into the resource (a Drawable, or a Bitmap for asBitmap) with the options applied. */
    private Object decode(Object source) throws Exception {
        source = localModel(source);
        Drawable drawable = null;
        Bitmap bitmap = null;
        if (source instanceof Bitmap) {
            bitmap = (Bitmap) source;
        } else if (source instanceof Drawable) {
            drawable = (Drawable) source;
        } else if (source instanceof Integer) {
            drawable = context.getResources().getDrawable((Integer) source, context.getTheme());
        } else if (source instanceof byte[]) {
            byte[] bytes = (byte[]) source;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (source instanceof File) {
            bitmap = decodeFile((File) source);
        } else if (source instanceof Uri) {
            Uri uri = (Uri) source;
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) {
                bitmap = decodeFile(new File(uri.getPath()));
            } else if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                drawable = resourceDrawable(uri);
            } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                // Glide fetches http and https addresses, but this stub fails them, so listeners
                // get onLoadFailed and the error drawable is shown.
                throw new IOException("Cannot reach " + uri);
            }
        } else {
            throw new IOException("Cannot load a model of " + (source == null ? "null" : source.getClass()));
        }
        if (bitmap == null && drawable == null) throw new IOException("Not an image: " + source);
        boolean wantBitmap = transcodeClass == Bitmap.class;
        if (drawable != null && !wantBitmap && !options.circleCrop && options.width <= 0) return drawable;
        if (bitmap == null) bitmap = toBitmap(drawable);
        // Glide sizes to the target view when no size is set and picks fit or crop from the
        // ImageView scale type, but this stub scales only for an explicit size and always fits
        // inside it.
        if (options.width > 0) bitmap = fitInside(bitmap, options.width, options.height);
        if (options.circleCrop) bitmap = circle(bitmap);
        return wantBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Strings become URIs or file paths; storage references become their local file URIs. */
    private static Object localModel(Object source) throws IOException {
        if (source instanceof String) {
            String s = (String) source;
            if (s.isEmpty()) throw new IOException("Empty image address");
            return s.contains(":") ? Uri.parse(s) : new File(s);
        }
        if (source instanceof StorageReference) return ((StorageReference) source).localFile();
        return source;
    }

    private static Bitmap decodeFile(File file) throws IOException {
        if (!file.isFile()) throw new IOException("No such file: " + file);
        return BitmapFactory.decodeFile(file.getPath());
    }

    private Drawable resourceDrawable(Uri uri) {
        Resources res = context.getResources();
        List<String> segments = uri.getPathSegments();
        int id = segments.size() == 1 ? Integer.parseInt(segments.get(0))
                : res.getIdentifier(segments.get(1), segments.get(0), uri.getAuthority());
        return res.getDrawable(id, context.getTheme());
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap fitInside(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static Bitmap circle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix shift = new android.graphics.Matrix();
        shift.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
