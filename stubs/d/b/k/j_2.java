// Stand-in for androidx.appcompat.app.AppCompatDelegate (obfuscated name): the app-wide default night mode; a change recreates the open activities.
package d.b.k;

public class j_2 {
    /** sDefaultNightMode: -1 follow system, 1 no, 2 yes */
    public static int a_5 = -1;

    /** setDefaultNightMode */
    public static void c(int mode) {
        // Any int is stored here; AppCompat ignores a value that is not one of its night modes.
        if (mode == a_5) return;
        a_5 = mode;
        h_2.recreateAll();
    }
}
