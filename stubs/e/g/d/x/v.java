// Stand-in for com.google.firebase.firestore.MetadataChanges (obfuscated v).
package e.g.d.x;

public enum v {
    EXCLUDE, INCLUDE
}
