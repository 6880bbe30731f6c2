// Stand-in for androidx.lifecycle.MutableLiveData.
package d.r;

import androidx.lifecycle.LiveData;

public class t<T> extends LiveData<T> {
    public t() { }
}
