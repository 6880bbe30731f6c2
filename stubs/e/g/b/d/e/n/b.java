// Stand-in for com.google.android.gms.common.api.ApiException (obfuscated e.g.b.d.e.n.b).
package e.g.b.d.e.n;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public final Status a;

    public b(Status status) {
        // Leaves out the status message that Play services' ApiException appends after the colon.
        super(status.a + ": ");
        a = status;
    }
}
