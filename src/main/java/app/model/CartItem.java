/*
 * Holds one item of a receipt as four strings, stored as given; the class only offers getters, but
 * its fields are public and can still be changed.
 */
package app.model;

/**
 * One bought item of a receipt: content id, name, price and image URL.
 */
public class CartItem {
    public String id;
    public String name;
    /**
     * The price is kept as a String and is never parsed here, so any arithmetic on it is up to the
     * caller.
     */
    public String price;
    public String img;

    public CartItem(String id, String name, String price, String img) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }
}
