// Stand-in for FragNav's FragNavTransactionOptions: the custom animations of a navigator transaction.
package e.h.a;

public class c_2 {
    int enter, exit, popEnter, popExit;

    /** FragNavTransactionOptions.Builder */
    public static class a {
        private final c_2 options = new c_2();

        public a() { }

        /** customAnimations(enter, exit, popEnter, popExit) */
        public a a(int enter, int exit, int popEnter, int popExit) {
            options.enter = enter;
            options.exit = exit;
            options.popEnter = popEnter;
            options.popExit = popExit;
            return this;
        }

        /** build */
        public c_2 a() { return options; }
    }
}
