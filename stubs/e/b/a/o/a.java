// Stand-in for com.bumptech.glide.load.DataSource (short names): where a loaded image came from.
package e.b.a.o;

public enum a {
    LOCAL
}
