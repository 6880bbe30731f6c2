package org.belvetec.models;

/**
 * A comment document of Videos/<vid>/Comments. The one-letter fields are the stored field names:
 * a author name, b text, c time in ms, d author uid, e parent comment id ("None" at top level),
 * f reply count.
 */
public class commentModel {
    public String a;
    public String b;
    public long c;
    public String d;
    public String e;
    public Long f;

    public commentModel() {
    }

    public commentModel(String a, String b, long c, String d, String e, Long f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public void setF(Long f) {
        this.f = f;
    }
}
