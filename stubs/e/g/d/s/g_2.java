// Stand-in for com.google.firebase.database.Exclude (obfuscated g_2); the store maps fields, so it changes nothing.
package e.g.d.s;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface g_2 {
}
