// Stand-in for com.bumptech.glide.request.RequestOptions (short names).
package e.b.a.s;

public class e_2 extends a<e_2> {
    /** circleCropTransform */
    public static e_2 i() {
        e_2 options = new e_2();
        options.circleCrop = true;
        return options;
    }
}
