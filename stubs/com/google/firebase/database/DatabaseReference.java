// Stand-in for com.google.firebase.database.DatabaseReference under its real name (real-named members).
package com.google.firebase.database;

import e.g.b.d.n.j_2;
import e.g.d.s.e_2;
import e.g.d.s.h_2;

public class DatabaseReference extends e_2 {
    public DatabaseReference(h_2 database, String path) {
        super(database, path);
    }

    public DatabaseReference push() {
        return (DatabaseReference) e();
    }

    public String getKey() {
        return d();
    }

    public j_2<Void> setValue(Object value) {
        return a(value);
    }
}
