// Stand-in for com.google.firebase.functions.HttpsCallableOptions (obfuscated m_2).
package e.g.d.y;

public class m_2 {
}
