// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (short names): keeps the track choice
// (which renderers are turned off, e.g. 2 = text).
package e.g.b.b.k1;

import android.content.Context;
import android.util.SparseBooleanArray;

public class c_2 {
    private d parameters = new d(new SparseBooleanArray());

    public c_2(g_2.b trackSelectionFactory) {
    }

    public c_2(Context context, g_2.b trackSelectionFactory) {
    }

    /** buildUponParameters */
    public e_2 a() {
        return new e_2(parameters);
    }

    /** setParameters */
    public void a(d parameters) {
        // Only stores them; ExoPlayer's selector also triggers a new track selection when the
        // parameters change.
        this.parameters = parameters;
    }

    /** setParameters(builder) */
    public void a(e_2 builder) {
        a(builder.a());
    }

    /** Parameters */
    public static class d {
        /** rendererDisabledFlags */
        public final SparseBooleanArray A;

        d(SparseBooleanArray disabled) {
            A = disabled;
        }
    }

    /** ParametersBuilder */
    public static class e_2 {
        /** rendererDisabledFlags */
        public final SparseBooleanArray A;

        e_2(d from) {
            A = from.A.clone();
        }

        /** clearSelectionOverrides */
        public e_2 c() {
            return this;
        }

        /** build */
        public d a() {
            return new d(A.clone());
        }
    }
}
