/*
 * Video entry with id vid, name, duration string dur, thumbnail URL, and bookmarked and paid
 * flags, read and written through plain accessors.
 */
package app.model;

public class Video {
    public String vid;
    public String name;
    public String dur;
    /**
     * Primitive flags default to false on the empty constructor; isPaid is only changed through
     * setPaid.
     */
    public boolean isBookmarked;
    public String imgUrl;
    public boolean isPaid;

    public Video() {
    }

    /**
     * Takes every field except isPaid, which keeps its false default until setPaid is called after
     * construction.
     */
    public Video(String vid, String name, String dur, boolean isBookmarked, String imgUrl) {
        this.vid = vid;
        this.name = name;
        this.dur = dur;
        this.isBookmarked = isBookmarked;
        this.imgUrl = imgUrl;
        this.isPaid=isPaid;
    }

    public String getDur() {
        return dur;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Getter for isBookmarked, named in the boolean is-style rather than get-style.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }
}
