// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions (short names): the options the cropper is started with.
package e.k.a.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.theartofdev.edmodo.cropper.CropImageView;

public class f_2 implements Parcelable {
    /** guidelines */
    public CropImageView.d_2 d;
    /** activityTitle */
    public CharSequence D = "";
    /** cropMenuCropButtonTitle */
    public CharSequence U;
    /** aspectRatioX, aspectRatioY */
    public int m = 1, n = 1;
    /** fixAspectRatio */
    public boolean l;
    /** outputRequestWidth, outputRequestHeight */
    public int I, J;
    /** outputRequestSizeOptions */
    public CropImageView.j_2 K;

    public f_2() {
    }

    /** validate */
    public void a() {
        // Only aspect ratio and requested size are checked; the library also checks zoom, touch
        // radius, border and crop-window sizes.
        if (m <= 0 || n <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        if (I < 0 || J < 0) throw new IllegalArgumentException("Cannot set request width/height value to a number < 0 ");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these fields are parcelled; the library writes every option, such as scale type,
        // colours and output format.
        dest.writeString(d == null ? null : d.name());
        TextUtils.writeToParcel(D, dest, flags);
        TextUtils.writeToParcel(U, dest, flags);
        dest.writeInt(m);
        dest.writeInt(n);
        dest.writeInt(l ? 1 : 0);
        dest.writeInt(I);
        dest.writeInt(J);
        dest.writeString(K == null ? null : K.name());
    }

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            f_2 o = new f_2();
            String guidelines = in.readString();
            o.d = guidelines == null ? null : CropImageView.d_2.valueOf(guidelines);
            o.D = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            o.U = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            o.m = in.readInt();
            o.n = in.readInt();
            o.l = in.readInt() != 0;
            o.I = in.readInt();
            o.J = in.readInt();
            String size = in.readString();
            o.K = size == null ? null : CropImageView.j_2.valueOf(size);
            return o;
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
