// Stand-in for com.bumptech.glide.load.engine.GlideException (short names): why an image failed to load.
package e.b.a.o.n;

import com.bumptech.glide.load.engine.GlideException;

public class r extends GlideException {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
