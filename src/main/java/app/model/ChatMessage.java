/*
 * Chat message record holding the text, the sender, an optional image string and a timestamp of
 * type n, read and written through plain accessors.
 */
package app.model;

import e.g.d.n;

public class ChatMessage {
    public String message, user,img;
    public n timestamp;

    //Empty Constructor
    public ChatMessage() {

    }

    /**
     * img is not a parameter here and stays null until setImg is called.
     */
    public ChatMessage(String message, String user, n timestamp) {
        this.message = message;
        this.user = user;
        this.timestamp = timestamp;
    }
    public String getImg() {
        return img;
    }

    public String getMessage() {
        return message;
    }

    public n getTimestamp() {
        return timestamp;
    }

    public String getUser() {
        return user;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(n timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
