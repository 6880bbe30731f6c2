/*
 * Holds one course's name, image and id. priority is not a constructor argument: it starts at 0
 * until setPriority is called, so set it before any sorting by priority.
 */
package app.core.model;

/**
 * A course card of the home screen: name, thumbnail and key, sorted by priority.
 */
public class Course {
    public String name;
    public String img;
    public String id;
    public int priority;

    public Course(String name, String img, String id) {
        this.name = name;
        this.img = img;
        this.id = id;
    }

    /**
     * Returns the name field; the class has no getName.
     */
    public String getTitle() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
