package app.util;

import android.widget.TextView;

import e.g.d.s.a;

/**
 * Shared helpers the compiler outlined: snapshot field reads and StringBuilder starts.
 */
public final class FieldReader {
    /** The value of the child at path as text ("null" when it is absent). */
    public static String readString(a snapshot, String path) {
        return String.valueOf(snapshot.a(path).d());
    }

    public static String readField(a snapshot, String path) {
        return readString(snapshot, path);
    }

    public static String childString(a snapshot, String path) {
        return readString(snapshot, path);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void appendAndShow(StringBuilder builder, String text, TextView view) {
        view.setText(builder.append(text).toString());
    }
}
