/*
 * Carries one downloadable item as nine strings, stored unchanged in constructor order.
 */
package app.dialogs;

/**
 * A lecture or chapter queued for download, in the column order of offvideos_table.
 */
public class DownloadItem {
    /**
     * Every value, including dur, paid and status, is a String, and nothing here parses or checks
     * it; the constructor's argument order must match this declaration order.
     */
    public String id, name, dur, course, quality, paid, status, lv, imgURL;

    public DownloadItem(String id, String name, String dur, String course, String quality,
                        String paid, String status, String lv, String imgURL) {
        this.id = id;
        this.name = name;
        this.dur = dur;
        this.course = course;
        this.quality = quality;
        this.paid = paid;
        this.status = status;
        this.lv = lv;
        this.imgURL = imgURL;
    }
}
