// Stand-in for com.google.firebase.firestore.EventListener (obfuscated k_2).
package e.g.d.x;

public interface k_2<T> {
    void a(T value, o error);
}
