/*
 * Collects a billing address (street, city, state, country, zip) and saves it to the database and
 * a preference cache. On view creation it fills the form from the cached "billingdetails" value
 * or, failing that, a one-time database read. It then builds the country list from the platform
 * locales and loads states for the chosen country through CurrencyHelper. Typing a six-character
 * zip while India is selected fills the city through a remote lookup. Back and follow-up
 * navigation depend on mode: 0 goes through Neso.appSetup, and any other value uses the fragment's
 * own calls.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import d.c0.u;
import d.o.d.c_2;

import e.a.c.p;
import e.a.c.w.g_2;

import java.util.ArrayList;
import java.util.Locale;

import app.auth.CallbackTextWatcher;
import app.auth.FirestoreOnceQuery;
import app.auth.PreferenceStore;
import app.binding.LoginFormBinding;
import app.callbacks.ActionCallback;
import app.callbacks.TripleCallback;
import app.callbacks.ValueCallback;
import app.model.BillingAddress;
import app.trig.sample.CurrencyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belvetec.Neso;
import org.belvetec.R;

/**
 * Form state lives in public fields shared by the listeners built in a(): country, state, city and
 * zipCode are the current values, and submit overwrites them from the inputs.
 */
public class BillingAddressFragment extends c_2 {
    public boolean isNewUser = false;
    /**
     * countryCodes and countryNames are parallel, since entry i of each comes from the same ISO
     * code, so an index found in countryNames picks the code for fetchStatesForCountry.
     * countryCodes stays null until b() assigns it, unlike the two lists created here.
     */
    public ArrayList<String> countryCodes,stateNames = new ArrayList<>(),countryNames = new ArrayList<>();
    public ValueCallback<String> resultCallback;
    public boolean isResumed = false;

    /**
     * The callback goes to the constructor, not the bundle, so only isNewUser and mode travel as
     * arguments. Mode 378 makes b() apply themeResId and sends navigation down the non-zero
     * branches.
     */
    public static BillingAddressFragment newInstance(int mode, boolean isNewUser, ValueCallback<String> intentCallback){
        BillingAddressFragment fragment = new BillingAddressFragment(intentCallback);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewUser",isNewUser);
        bundle.putInt("mode",mode);
        fragment.e(bundle);
        Log.d("asdf", "getInstance: "+isNewUser);
        return fragment;
    }

    /**
     * Repeats the focus and back-key setup from a(). It also shows the loading dialog if
     * setLoading(true) ran before isResumed was set, because setLoading only shows the dialog once
     * resumed.
     */
    @Override
    public void E() {
        super.E();
        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            // Every key event is consumed, but only the down event of back acts, so one press
            // calls navigateBack once rather than on both down and up.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                navigateBack();
            }
            return true;
        });
        if(isLoading) loadingDialog.show();
        isResumed = true;
    }

    /**
     * Mode 0 returns through the app-wide navigation; any other mode calls a(false, false)
     * instead.
     */
    public final void navigateBack(){
        if(mode == 0) Neso.appSetup.navigateBack();
        else a(false, false);
    }


    /**
     * For mode 0 the profile picker is pushed onto the app navigation. Otherwise it is created
     * with mode 378 and handed to its own a() with p() and the tag PROFILE_CHOOSER.
     */
    public final void openProfileChooser(){
        if(mode == 0) Neso.appSetup.pushFragment((Fragment) new ProfilePicFragment());
        else {
            ProfilePicFragment fragment = new ProfilePicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("mode",378);
            fragment.e(bundle);
            fragment.a(p(),"PROFILE_CHOOSER");
        }
    }

    /**
     * All four start empty. The load callback fills only the inputs whose value is non-empty, and
     * submit rejects the form if any of them is empty.
     */
    public String country = "", city = "",zipCode = "", state="";
    public int themeResId = R.style.FullscreenTheme_dialog;

    public BillingAddressFragment(ValueCallback<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public int mode = 0;
    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // When f is null, mode stays 0.
        if(f != null) {
            mode = f.getInt("mode");
            // mode 378 shows the dialog with the custom theme
            a(0,mode == 378?themeResId:0);
        }
        // Created here, before a() runs the load callback that appends to it.
        countryCodes = new ArrayList<>();
        // The user cannot dismiss the loading dialog; only setLoading(false) cancels it.
        loadingDialog = new ProgressDialog(l());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading..");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the "Network Error. Retry" text and disables submit. Submit also refuses to save while
     * this text is visible.
     */
    public final void setNetworkErrorVisible(boolean visible){
        binding.signupText.setVisibility(visible?View.VISIBLE:View.GONE);
        binding.submitButton.setEnabled(!visible);
    }

    public boolean isLoading = false;
    public ProgressDialog loadingDialog;
    /**
     * Before the fragment is resumed, only isLoading is recorded and E() shows the dialog later.
     * Hiding always cancels the dialog at once.
     */
    public final void setLoading(boolean loading){
        if(loading){
            isLoading = true;
            if(isResumed)
                loadingDialog.show();
        }else{
            isLoading =false;
            loadingDialog.cancel();
        }
    }


    @NonNull
    @Override
    public Dialog f(@Nullable Bundle savedInstanceState) {
        // Window animations and the fullscreen flag are changed only when the dialog has a window.
        Dialog dialog = super.f(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    public LoginFormBinding binding;
    public ArrayAdapter<String> countryAdapter, stateAdapter;
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_overlay, container, false);
        // Look up every view of the layout, failing on the first missing one
        TextInputEditText addressInput = (TextInputEditText) view.findViewById(R.id.address);
        if (addressInput == null) throw new NullPointerException("Missing required view with ID: address");
        ImageView backButton = (ImageView) view.findViewById(R.id.addressBack);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: addressBack");
        MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.addressSave);
        if (saveButton == null) throw new NullPointerException("Missing required view with ID: addressSave");
        TextView titleView = (TextView) view.findViewById(R.id.addressTitle);
        if (titleView == null) throw new NullPointerException("Missing required view with ID: addressTitle");
        TextInputLayout addressLayout = (TextInputLayout) view.findViewById(R.id.addresslayout);
        if (addressLayout == null) throw new NullPointerException("Missing required view with ID: addresslayout");
        TextInputEditText cityInput = (TextInputEditText) view.findViewById(R.id.city);
        if (cityInput == null) throw new NullPointerException("Missing required view with ID: city");
        TextInputLayout cityLayout = (TextInputLayout) view.findViewById(R.id.citylayout);
        if (cityLayout == null) throw new NullPointerException("Missing required view with ID: citylayout");
        MaterialAutoCompleteTextView countryInput = (MaterialAutoCompleteTextView) view.findViewById(R.id.country);
        if (countryInput == null) throw new NullPointerException("Missing required view with ID: country");
        TextInputLayout countryLayout = (TextInputLayout) view.findViewById(R.id.countryLayout);
        if (countryLayout == null) throw new NullPointerException("Missing required view with ID: countryLayout");
        TextView errorView = (TextView) view.findViewById(R.id.error);
        if (errorView == null) throw new NullPointerException("Missing required view with ID: error");
        TextInputEditText pincodeInput = (TextInputEditText) view.findViewById(R.id.pincode);
        if (pincodeInput == null) throw new NullPointerException("Missing required view with ID: pincode");
        TextInputLayout pincodeLayout = (TextInputLayout) view.findViewById(R.id.pincodelayout);
        if (pincodeLayout == null) throw new NullPointerException("Missing required view with ID: pincodelayout");
        TextInputLayout stateLayout = (TextInputLayout) view.findViewById(R.id.stateLayout);
        if (stateLayout == null) throw new NullPointerException("Missing required view with ID: stateLayout");
        MaterialAutoCompleteTextView statesInput = (MaterialAutoCompleteTextView) view.findViewById(R.id.states);
        if (statesInput == null) throw new NullPointerException("Missing required view with ID: states");
        // As used below, nameInput carries the zip code, emailInput the street address,
        // passwordInput the city, gradeDropdown the state and countryDropdown the country.
        // signupText shows the network error, submitButton saves and logoImage goes back.
        binding = new LoginFormBinding((ConstraintLayout) view, addressInput, backButton, saveButton, titleView,
                addressLayout, cityInput, cityLayout, countryInput, countryLayout, errorView, pincodeInput,
                pincodeLayout, stateLayout, statesInput);
        // Each text change checks the zip field, and the lookup runs only when it holds exactly
        // six characters and country equals "India". For example, typing the sixth digit of 123456
        // with India selected starts it. country holds a getDisplayCountry name, so the match
        // depends on the default locale.
        binding.nameInput.addTextChangedListener(new CallbackTextWatcher((charSequence, start, before, count) -> {
            if(charSequence.length() == 6 && country.equals("India"))
                lookupZipcode(charSequence.toString());
        }));
        // Both adapters wrap the live lists, so entries added to countryNames or stateNames appear
        // only after notifyDataSetChanged.
        countryAdapter = new ArrayAdapter<String>(l(),R.layout.address_spinner_item,countryNames);
        stateAdapter = new ArrayAdapter<String>(l(),R.layout.address_spinner_item,stateNames);
        // Fills the form from a saved address, or from nothing when given null. In both cases it
        // builds the country lists, so it must run after the adapters above exist.
        ValueCallback<BillingAddress> callback = (BillingAddress billAddress) -> {
            String address = "";
            if (billAddress != null) {
                address = billAddress.address;
                country = billAddress.country;
                state = billAddress.state;
                city = billAddress.city;
                zipCode = billAddress.zipcode;
            }
            // State selection stays disabled until a state fetch finishes and re-enables it.
            binding.gradeDropdown.setClickable(false);
            stateAdapter.notifyDataSetChanged();
            final ArrayList<String> countries = countryNames;
            // Runs after the locale loop below, because lastIndexOf needs countryNames filled. An
            // unknown country gives -1, which fetchStatesForCountry treats as no states.
            final ActionCallback loadStates = () -> {
                if(!country.isEmpty()) {
                    fetchStatesForCountry(countryNames.lastIndexOf(country),stateNames,stateAdapter::notifyDataSetChanged);
                }
                countryAdapter.notifyDataSetChanged();
            };
            // One entry per ISO country code: the code goes to countryCodes and its display name
            // to countryNames at the same index.
            String[] localeData = Locale.getISOCountries();
            for (String countryCode : localeData) {
                Locale obj = new Locale("", countryCode);
                countryCodes.add(obj.getCountry());
                countries.add(obj.getDisplayCountry());
            }
            loadStates.call();
            if(!address.isEmpty())
                binding.emailInput.setText(address);
            if(!city.isEmpty())
                binding.passwordInput.setText(city);
            if(!state.isEmpty())
                binding.gradeDropdown.setText(state);
            if(!country.isEmpty())
                binding.countryDropdown.setText(country);
            if(!zipCode.isEmpty())
                binding.nameInput.setText(zipCode);
        };

        // The cached JSON is tried first, with decodeOldWay as the fallback decoder. The database
        // is read only when both give null.
        BillingAddress billingAddress = PreferenceStore.readWithFallback("billingdetails", BillingAddress.class, BillingAddress::decodeOldWay);
        if(billingAddress != null)
            callback.accept(billingAddress);
        else {
            // Reads Users/<a()>/billaddress once. An error still runs the callback with null, so
            // the country list is built and the form stays usable.
            setLoading(true);
            FirestoreOnceQuery.<BillingAddress>fetchValueOnceOrError(Neso.database.d("Users").d(Neso.auth.a()).d("billaddress"), (dErr)->{
                setLoading(false);
                callback.accept(null);
            }).whenLoaded((BillingAddress billAddress) -> {
                // Caches the loaded address under the key read above, so the next open skips the
                // database read.
                PreferenceStore preferenceStore = PreferenceStore.createForDefaultPreferences();
                preferenceStore.editor.putString("billingdetails",PreferenceStore.gson.toJson(billAddress));
                preferenceStore.editor.apply();
                callback.accept(billAddress);
                setLoading(false);
            });
        }
        countryAdapter.setDropDownViewResource(R.layout.address_spinner_item);
        stateAdapter.setDropDownViewResource(R.layout.address_spinner_item);
        binding.countryDropdown.setAdapter(countryAdapter);
        binding.gradeDropdown.setAdapter(stateAdapter);
        // Uses the dropdown text rather than the position, and ignores any text not in
        // countryNames. Picking the current country again (compared case-insensitively) keeps the
        // state and skips the reload.
        binding.countryDropdown.setOnItemClickListener((adapterView, itemView, position, id) -> {
            String text = binding.countryDropdown.getText() == null?"":binding.countryDropdown.getText().toString();

            int index = countryNames.indexOf(text);
            if(index >= 0){
                if(!country.equalsIgnoreCase(countryNames.get(index))) {
                    state = "";
                    country = countryNames.get(index);
                    binding.gradeDropdown.setText(state);
                    countryAdapter.notifyDataSetChanged();
                    fetchStatesForCountry(countryNames.indexOf(country), stateNames, stateAdapter::notifyDataSetChanged);
                }
                binding.gradeDropdown.setClickable(false);
            }
        });
        // Only a different state at a position other than 0 is stored.
        binding.gradeDropdown.setOnItemClickListener((adapterView, itemView, position, id) -> {
            if(position != 0 && !state.equals(stateNames.get(position))) {
                state = stateNames.get(position);
                stateAdapter.notifyDataSetChanged();
            }
        });
        // Read here from f, so it is set before any submit or back click can use it.
        if(f != null)
            isNewUser = f.getBoolean("isNewUser",false);
        // Submit reads the text fields rather than the values recorded by the dropdown listeners,
        // so a country or state typed by hand is saved as typed.
        binding.submitButton.setOnClickListener((v)-> {
            zipCode = binding.nameInput.getText() == null?"":binding.nameInput.getText().toString();
            city = binding.passwordInput.getText() == null?"":binding.passwordInput.getText().toString();
            String address = binding.emailInput.getText() == null?"":binding.emailInput.getText().toString();
            country = binding.countryDropdown.getText() == null?"":binding.countryDropdown.getText().toString();
            state = binding.gradeDropdown.getText() == null?"":binding.gradeDropdown.getText().toString();
            // Any empty field stops the save and only shows the toast, for example a blank zip
            // code.
            if(address.equals("") || city.equals("") || zipCode.equals("") || state.equals("") || country.equals("")) {
                Toast.makeText(l(), "All fields required", Toast.LENGTH_SHORT).show();
            }else {
                // The error text is visible only after a state fetch reported FAILED, and saving
                // is refused until a later fetch starts.
                if(binding.signupText.getVisibility() == View.VISIBLE){
                    Toast.makeText(l(), "Network Error", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Every value is trimmed, and the same object is written to the database and
                    // cached under billingdetails, so both hold the same address.
                    BillingAddress billingAddress1 = new BillingAddress(binding.emailInput.getText().toString().trim(), city.trim(),state.trim(),country.trim(),binding.nameInput.getText().toString().trim());
                    Neso.database.d("Users").d(Neso.auth.a()).d("billaddress").a(billingAddress1);
                    PreferenceStore preferenceStore = PreferenceStore.createForDefaultPreferences();
                    preferenceStore.editor.putString("billingdetails",PreferenceStore.gson.toJson(billingAddress1));
                    preferenceStore.editor.apply();
                    binding.root.requestFocus();
                    // For a new user the profile picker opens before a(false, false) runs, and
                    // resultCallback receives an empty string.
                    if(isNewUser) openProfileChooser();
                    if(resultCallback != null) resultCallback.accept("");
                    a(false,false);
                }
            }

        });
        // Back goes back and, for a new user, still opens the profile picker, so the picker
        // follows whether or not an address was saved.
        binding.logoImage.setOnClickListener((v)-> {
            navigateBack();
            if(isNewUser) openProfileChooser();
        });

        // Characters 15 to 20 of this text are "Retry", because "Network Error. " fills indices 0
        // to 14, so only that word is tappable.
        final SpannableString errorText = new SpannableString("Network Error. Retry");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Retry repeats both network steps that can fail: the state fetch for the current
                // country, and the zip lookup when the zip field is non-empty.
                int index = countryNames.lastIndexOf(country);
                if(index >= 0)
                    fetchStatesForCountry(index,stateNames,stateAdapter::notifyDataSetChanged);
                if(binding.nameInput.getText() != null && !binding.nameInput.getText().toString().isEmpty())
                    lookupZipcode(binding.nameInput.getText().toString());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2F80ED"));
                ds.setUnderlineText(false);
            }
        };
        errorText.setSpan(clickableSpan, 15,20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.signupText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.signupText.setText(errorText);

        binding.root.setFocusableInTouchMode(true);
        binding.root.requestFocus();
        // Same back handling as in E(); consuming every key keeps other handlers from seeing them.
        binding.root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return true;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                navigateBack();
            }
            return true;
        });

        return binding.root;
    }


    /**
     * Looks up a zip code and fills in the city. The callback is driven with START here, then with
     * DONE or FAILED by the CurrencyHelper handlers for the response or the error.
     */
    public final void lookupZipcode(String zipcode){
        InputMethodManager imm = (InputMethodManager) l().getSystemService(Context.INPUT_METHOD_SERVICE);
        TripleCallback<ValueCallback.LoadState, String, String> callback = ((loadState, cityName, other) -> {
            switch (loadState){
                case START:{
                    setLoading(true);
                    binding.nameInput.clearFocus();
                    // The keyboard is hidden only when the service exists and G has a window
                    // token.
                    if(imm != null && G != null && G.getWindowToken() != null)
                        imm.hideSoftInputFromWindow(G.getWindowToken(), 0);
                    break;
                }
                case DONE:{
                    setLoading(false);
                    binding.nameLayout.setErrorEnabled(false);
                    // DONE puts the second argument into the city input and records the looked-up
                    // zip; the third argument is not used.
                    binding.passwordInput.setText(cityName);
                    zipCode = String.valueOf(zipcode);
                    break;
                }
                case FAILED:{
                    setLoading(false);
                    // FAILED leaves the city unchanged and marks the zip field with an error.
                    binding.nameLayout.setError("Invalid Zipcode");
                    break;
                }
            }
        });

        String url = "https://api.postalpincode.in/pincode/" + zipcode;
        p requestQueue = u.c(Neso.appContext);
        callback.accept(ValueCallback.LoadState.START,null,null);

        // method 0 is a GET request
        g_2 stringRequest = new g_2(0, url, null,
                res -> CurrencyHelper.parsePincodeResponse(callback,res),
                error -> CurrencyHelper.onPincodeError(callback,error));

        requestQueue.a(stringRequest);

    }
    /**
     * Clears statesArray first. An index outside countryCodes, such as -1 from lastIndexOf for an
     * unknown country, therefore leaves an empty list and sends no request.
     */
    public final void fetchStatesForCountry(int pos, ArrayList<String> statesArray, ActionCallback onLoaded) {
        statesArray.clear();
        if(pos < 0 || pos >= countryCodes.size()) return;
        Log.d("asdf", "fetchStatesForCountry: "+pos+" "+countryCodes.get(pos));
        try{
            CurrencyHelper.fetchStates(countryCodes.get(pos),((loadState, json) -> {
                // Results that arrive while l() is null are dropped.
                if(l() == null) return;
                switch (loadState){
                    case DONE:{
                        try {
                            // Expects an object whose data array holds objects with a name field.
                            // For example, {"data":[{"name":"A"},{"name":"B"}]} appends A and B.
                            JSONObject data = new JSONObject(json);
                            JSONArray states = data.getJSONArray("data");
                            for (int j = 0; j < states.length(); j++){
                                JSONObject states_data = states.getJSONObject(j);
                                String state = states_data.getString("name");
                                statesArray.add(state);
                            }
                            Log.d("asdf", "fetchStatesForCountry: "+statesArray.size());
                            // Binding a new adapter over the filled list and enabling the dropdown
                            // makes the states selectable before onLoaded runs.
                            stateAdapter = new ArrayAdapter<>(l(), R.layout.address_spinner_item, statesArray);
                            binding.gradeDropdown.setAdapter(stateAdapter);
                            binding.gradeDropdown.setClickable(true);
                            onLoaded.call();
                        } catch (JSONException exe) {
                            Log.d("asdf", "fetchStatesForCountry: "+exe.getMessage());
                        }
                        break;
                    }
                    case START:{
                        // START hides the error text and re-enables submit; FAILED shows it and
                        // disables submit.
                        setNetworkErrorVisible(false);
                        break;
                    }
                    case FAILED:{
                        setNetworkErrorVisible(true);
                        break;
                    }
                }
            }));
        }catch (JSONException exe){
            Log.d("asdf", "fetchStatesForCountry: "+exe.getMessage());
        }
    }

}
