package app.model;

/**
 * One lecture row of a chapter's list: id, name, duration ("mm:ss"), branch and thumbnail URL.
 */
public class Lecture {
    public String id;
    public String name;
    public String dur;
    public String branch;
    public String imgurl;

    public Lecture() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
