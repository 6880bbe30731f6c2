// Stand-in for the Realtime Database KeyIndex (obfuscated s): a is the instance that means "order by key".
package e.g.d.s.z;

public class s {
    public static final s a = new s();

    @Override
    public String toString() {
        return ".key";
    }
}
