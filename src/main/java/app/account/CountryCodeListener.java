/*
 * Selecting position i in an AdapterView sets the owner's countryCode to "+" plus codes.get(i);
 * clearing the selection leaves it unchanged.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class CountryCodeListener implements AdapterView.OnItemSelectedListener {

    public final AccountDialogFragment owner;
    public final ArrayList codes;

    public CountryCodeListener(final AccountDialogFragment owner, final ArrayList codes) {
        this.owner = owner;
        this.codes = codes;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // codes must follow the adapter's positions: position 1 in ["1", "44"] gives "+44".
        owner.countryCode = new StringBuilder("+").append((String) codes.get(i)).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
