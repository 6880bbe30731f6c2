/*
 * Named item with a key and a paid flag, ordered by the number that follows the first underscore
 * in its key.
 */
package app.model;

public class KeyedItem implements Comparable<Object> {
    public String key;
    public String name;
    public Boolean isPaid;


    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Boolean getPaid() {
        return isPaid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaid(Boolean paid) {
        isPaid = paid;
    }

    /**
     * Parses the second underscore-separated part of each key as an int and subtracts, e.g. "x_3"
     * vs "x_10" gives -7, so x_3 sorts first. Throws if the key has no underscore, that part is
     * not numeric, or o is not a KeyedItem.
     */
    @Override
    public int compareTo(Object o) {
        KeyedItem li1 = (KeyedItem)  o;
        return Integer.parseInt(this.getKey().split("_")[1]) - Integer.parseInt(li1.getKey().split("_")[1]);//Ascending order
    }
}
