/*
 * Store entry describing a purchasable item by id, TYPE, cost, validity, subject, image and video
 * data. It also tracks whether the item is purchased and loaded, and an expiry value. Fields are
 * public and mirrored by plain accessors; the Boolean-taking constructors and setters unbox their
 * argument.
 */
package app.model;

public class StoreItem {
    public String  name;
    public String Id;
    public String subject;
    public String imgUrl;
    public String validity;
    public String time;
    public String totalItems;
    public String cost;
    /**
     * -1 until setExpiry is called.
     */
    public long expiry=-1;
    /**
     * 0 unless a constructor or setTYPE supplies another type.
     */
    public int TYPE = 0;
    public boolean isPurchased = false;
    /**
     * Defaults to false, so the no-argument and (id, type) constructors leave the item not loaded.
     */
    public boolean isLoaded;
    public String videoDuration;
    public String EXTRAS;
    public String KEY;

    public StoreItem() {
    }

    /**
     * Passing a null loaded throws NullPointerException when it is unboxed into the boolean field.
     */
    public StoreItem(String id, Boolean loaded) {
        Id = id;
        this.isLoaded = loaded;
        this.isPurchased = false;
    }
    public StoreItem(String id,int type, Boolean loaded) {
        Id = id;
        this.isLoaded = loaded;
        this.TYPE=type;
        this.isPurchased = false;
    }
    /**
     * Sets only id and type; isLoaded and isPurchased keep their false defaults.
     */
    public StoreItem(String id,int type){
        this.Id=id;
        this.TYPE=type;
    }
    public String getTime() {
        return time;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public String getValidity() {
        return validity;
    }

    public String getEXTRAS() {
        return EXTRAS;
    }

    public String getSubject() {
        return subject;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setEXTRAS(String EXTRAS) {
        this.EXTRAS = EXTRAS;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCost() {
        return cost;
    }


    public String getImgUrl() {
        return imgUrl;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getTYPE() {
        return TYPE;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getPurchased() {
        return isPurchased;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }



    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * Unboxes its argument, so setPurchased(null) throws NullPointerException.
     */
    public void setPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public String getName() {
        return name;
    }

    public boolean getLoaded() {
        return isLoaded;
    }

    /**
     * Same unboxing as setPurchased: a null argument throws NullPointerException.
     */
    public void setLoaded(Boolean loaded) {
        isLoaded = loaded;
    }
}
