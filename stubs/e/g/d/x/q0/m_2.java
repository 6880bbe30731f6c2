// Stand-in for the Firestore Executors helper (obfuscated m_2): a = the default callback executor (main thread).
package e.g.d.x.q0;

import java.util.concurrent.Executor;

public class m_2 {
    public static final Executor a = e.g.b.d.n.l_2.a;
}
