// Stand-in for com.theartofdev.edmodo.cropper.CropImage.ActivityResult (short names): the crop result sent back.
package e.k.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class d_2 extends CropImageView.b implements Parcelable {
    public d_2(Uri uri, Exception error) {
        super(uri, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the URI and error are parcelled; the library's ActivityResult also carries crop
        // points, rectangles, rotation and sample size.
        dest.writeParcelable(d, flags);
        dest.writeSerializable(e);
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2(in.readParcelable(Uri.class.getClassLoader(), Uri.class),
                    in.readSerializable(Exception.class.getClassLoader(), Exception.class));
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
