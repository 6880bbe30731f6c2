/*
 * Holds a billing address as public string fields and turns it into a string-keyed map, with or
 * without the name. It can also rebuild an address from a caret-delimited string. The argument
 * constructors turn a null country into an empty string; the empty constructor leaves every field
 * null.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

public class BillingAddress {
    public String address;
    public String city;
    public String state;
    public String country;
    public String zipcode;
    public String name;

    public BillingAddress() {
    }

    /**
     * Builds on the name-free map and adds the name, so both maps share the same five address
     * keys.
     */
    @e.g.d.s.g_2
    public Map<String, Object> toMap() {
        Map<String, Object> map = toMap_nameExcluded();
        map.put("name", name);

        return map;
    }

    @e.g.d.s.g_2
    public  Map<String, Object> toMap_nameExcluded() {
        Map<String, Object> result = new HashMap<>();
        result.put("address", address);
        result.put("city", city);
        result.put("state", state);
        result.put("country", country);
        result.put("zipcode", zipcode);
        return result;
    }

    public BillingAddress(String address, String city, String state, String country, String zipcode) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country == null ? "" : country;
        this.zipcode = zipcode;
    }

    public BillingAddress(String name, String address, String city, String state, String country, String zipcode) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country == null ? "" : country;
        this.zipcode = zipcode;
    }

    /**
     * Splits on a caret, escaped because ^ is a regex anchor, and reads six fields in order: name,
     * address, city, state, country, zipcode; "a^b^c^d^e^f" gives name a and zipcode f. Fewer than
     * six fields throws ArrayIndexOutOfBoundsException. A trailing empty zipcode counts as
     * missing, because split drops it.
     */
    @Deprecated
    @e.g.d.s.g_2
    public static BillingAddress decodeOldWay(String raw) {

        String[] vals = raw.split("\\^");
        return new BillingAddress(vals[0], vals[1], vals[2], vals[3], vals[4], vals[5]);
    }
}
