/*
 * Course listing entry holding title, validity, cost, image URL, id and leccount as strings, plus
 * an optional in-memory Bitmap. Fields are public and are also exposed through plain getters and
 * setters.
 */
package app.model;

import android.graphics.Bitmap;

public class CourseItem {
    public String title;
    public String validity;
    public String cost;
    public String imgurl;
    public String id;
    public String leccount;
    /**
     * Not filled by any constructor, so it stays null until setBitmap is called, separately from
     * imgurl.
     */
    public Bitmap bitmap;

    public CourseItem() {
    }

    /**
     * validity and bitmap are not parameters, so both remain null after this constructor.
     */
    public CourseItem(String title, String cost, String imgurl, String id, String leccount) {
        this.title = title;
        this.cost = cost;
        this.imgurl = imgurl;

        this.id = id;
        this.leccount = leccount;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }

    public String getCost() {
        return cost;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getId() {
        return id;
    }

    public String getLeccount() {
        return leccount;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeccount(String leccount) {
        this.leccount = leccount;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
