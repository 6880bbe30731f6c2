// Stand-in for com.google.firebase.database.DataSnapshot under a real-ish name in the obfuscated package.
package e.g.d.s;

import com.google.firebase.database.DatabaseReference;

public class DataSnapshot extends a {
    public DataSnapshot(DatabaseReference ref, Object value) {
        super(ref, value);
    }
}
