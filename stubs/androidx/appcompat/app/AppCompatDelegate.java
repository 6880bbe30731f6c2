// Stand-in for androidx.appcompat.app.AppCompatDelegate; shares its night mode with d.b.k.j_2.
package androidx.appcompat.app;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1, MODE_NIGHT_YES = 2;

    public static int getDefaultNightMode() { return d.b.k.j_2.a_5; }
}
