// Stand-in for com.google.firebase.functions.HttpsCallableResult (obfuscated o): a is the data.
package e.g.d.y;

public class o {
    public final Object a;

    public o(Object data) {
        a = data;
    }
}
