// Stand-in for com.bumptech.glide.Glide under its short package: the object request managers belong to.
package e.b.a;

public class Glide {
}
