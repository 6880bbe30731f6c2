// Stand-in for com.google.firebase.database.DataSnapshot under its real name: the class of every snapshot made.
package com.google.firebase.database;

public class DataSnapshot extends e.g.d.s.DataSnapshot {
    public DataSnapshot(DatabaseReference ref, Object value) {
        super(ref, value);
    }
}
