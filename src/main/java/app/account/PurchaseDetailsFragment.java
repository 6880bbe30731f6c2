/*
 * Shows one purchase receipt, which arrives as a JSON string under the "ITEM" key of f.
 * a(LayoutInflater, ViewGroup, Bundle) inflates the layout, checks that every required view
 * exists, builds the binding and fills in the cost, receipt id, transaction id, user id and a date
 * taken from the receipt id. It then attaches a PurchaseItemAdapter for the purchased items. The
 * topBar view is hidden when the view is built and shown again in A(). The back key and the back
 * button both call Neso.appSetup.navigateBack(). The receipt button either asks for storage write
 * permission or saves a JPEG capture of the screen under StudyDesk on external storage.
 */
package app.account;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import d.i.f.a;
import d.i.m.r;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.PurchaseDetailsBinding;
import app.model.Receipt;

import org.belvetec.Neso;
import org.belvetec.R;

public class PurchaseDetailsFragment extends Fragment {

    public PurchaseDetailsBinding binding;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_purchase_details, container, false);
        ImageView backButton = (ImageView) root.findViewById(R.id.PDback);
        TextView costText = (TextView) root.findViewById(R.id.PDcost);
        TextView dateText = (TextView) root.findViewById(R.id.PDdate);
        MaterialButton receiptButton = (MaterialButton) root.findViewById(R.id.PDreceipt);
        RecyclerView itemsList = (RecyclerView) root.findViewById(R.id.PDrv);
        ConstraintLayout topLayout = (ConstraintLayout) root.findViewById(R.id.PDtop);
        LinearLayout buttonContainer = (LinearLayout) root.findViewById(R.id.buttonContainer);
        TextView currencySymbol = (TextView) root.findViewById(R.id.currencySymbol);
        TextView receiptIdText = (TextView) root.findViewById(R.id.nesoId);
        NestedScrollView scroll = (NestedScrollView) root.findViewById(R.id.scroll);
        TextView transIdText = (TextView) root.findViewById(R.id.transId);
        TextView userIdText = (TextView) root.findViewById(R.id.userID);

        // report the first missing view in layout order
        String missingId = null;
        // The checks follow the order of the lookups above, so only the first missing id is
        // reported, and any missing view stops creation before a binding exists.
        if (backButton == null) missingId = "PDback";
        else if (costText == null) missingId = "PDcost";
        else if (dateText == null) missingId = "PDdate";
        else if (receiptButton == null) missingId = "PDreceipt";
        else if (itemsList == null) missingId = "PDrv";
        else if (topLayout == null) missingId = "PDtop";
        else if (buttonContainer == null) missingId = "buttonContainer";
        else if (currencySymbol == null) missingId = "currencySymbol";
        else if (receiptIdText == null) missingId = "nesoId";
        else if (scroll == null) missingId = "scroll";
        else if (transIdText == null) missingId = "transId";
        else if (userIdText == null) missingId = "userID";
        if (missingId != null)
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        // The inflated root is cast to ConstraintLayout, so the layout's top-level element has to
        // be one.
        binding = new PurchaseDetailsBinding((ConstraintLayout) root, backButton, costText, dateText, receiptButton,
                itemsList, topLayout, buttonContainer, currencySymbol, receiptIdText, scroll, transIdText, userIdText);

        // The topBar is hidden only while this screen's view exists, and A() makes it visible
        // again, so these two steps must stay paired.
        if (i() != null)
            i().findViewById(R.id.topBar).setVisibility(View.GONE);


        // The root has to be focusable in touch mode and hold focus, or its key listener never
        // receives key events.
        binding.rootView.setFocusableInTouchMode(true);
        binding.rootView.requestFocus();
        binding.rootView.setOnKeyListener((v, keyCode, event) -> {

            // A back key-down navigates back and is consumed, and any other key-down returns false
            // so it passes on. Every non-down event is consumed, including the back key's
            // ACTION_UP, so that event does not reach another handler after navigation.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Neso.appSetup.navigateBack();
                    return true;
                }
                return false;
            }
            return true;
        });

        // Every field shown below comes from this parsed Receipt, so a missing or malformed "ITEM"
        // string fails here before anything is displayed.
        Receipt receipt = new Gson().fromJson(f.getString("ITEM"), Receipt.class);
        binding.costText.setText(receipt.getTotalAmount());
        binding.itemsList.setLayoutManager(new LinearLayoutManager(l()));
        binding.receiptIdText.setText(receipt.getReceiptId());
        binding.transIdText.setText(receipt.getTrans_id());
        binding.userIdText.setText(Neso.auth.getUserId());

        binding.backButton.setOnClickListener(v1 -> Neso.appSetup.navigateBack());

        binding.receiptButton.setOnClickListener(v1 -> {

            // Without the permission, a tap only requests it and nothing is saved; the user has to
            // tap again once it is granted.
            if (a.a(i(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The request goes ahead only when s_2 is set; otherwise an IllegalStateException
                // names this fragment.
                d.o.d.n host = s_2;
                if (host == null)
                    throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                d.o.d.e_2 activity = ((d.o.d.e_2.a) host).this$0;
                if (activity == null)
                    throw null;
                d.o.d.e_2.b(987);
                try {
                    activity.l = true;
                    // The + binds tighter than <<, so the code is ((activity.a(this) + 1) << 16) +
                    // 987. For example, when activity.a(this) returns 0 this gives 65536 + 987 =
                    // 66523. The flag l is reset in finally even if the request throws.
                    d.i.e.a.a(activity, permissions, (activity.a(this) + 1 << 16) + 987);
                } finally {
                    activity.l = false;
                }
            }

            else{

                // get current date and time
                Date now = new Date();
                // The stamp becomes the file name; hh is the 12-hour field and the pattern has no
                // AM/PM marker.
                CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

                try {
                    // image naming and path  to include sd card  appending name you choose for file
                    File outputDir = new File(Environment.getExternalStorageDirectory() + "/StudyDesk");
                    // When mkdir fails, only a toast is shown and execution continues, and the
                    // write below then throws into the catch.
                    if (!outputDir.exists())
                        if (!outputDir.mkdir())
                            Toast.makeText(Neso.appContext, "Error saving screenshot", Toast.LENGTH_SHORT).show();

                    String mPath = Environment.getExternalStorageDirectory().toString() + "/StudyDesk/" + stamp + ".jpg";

                    // create bitmap screen capture
                    View screen = binding.rootView;
                    // The drawing cache is enabled only long enough to copy it, and createBitmap
                    // makes a separate bitmap that is kept after the cache is turned off.
                    screen.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(screen.getDrawingCache());
                    screen.setDrawingCacheEnabled(false);

                    File imageFile = new File(mPath);

                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    int quality = 100;
                    // A quality of 100 is the top of JPEG's 0–100 range.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    Toast.makeText(Neso.appContext, "Screenshot saved at StudyDesk/", Toast.LENGTH_LONG).show();

                } catch (Throwable e) {
                    // Any failure, such as missing storage access or an I/O error, is only
                    // printed, so the user sees no success toast.
                    e.printStackTrace();
                }

            }
        });

        // The first 4 and last 3 characters of the receipt id are dropped and the rest is read as
        // epoch milliseconds. For example, a 4-character prefix, then 1600000000000, then 3 more
        // characters, yields 1600000000000. Ids shorter than 7 characters throw
        // StringIndexOutOfBoundsException, and a non-numeric middle throws NumberFormatException.
        String timestamp = receipt.getReceiptId().substring(4, receipt.getReceiptId().length() - 3);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // The date is shown as day/month/year using the device's default locale.
        binding.dateText.setText(df.format(new Date(Long.parseLong(timestamp))));

        PurchaseItemAdapter adapter = new PurchaseItemAdapter(l(), receipt.getPurchasedItems());
        binding.itemsList.setAdapter(adapter);

        return binding.rootView;
    }

    @Override
    public void A() {
        super.A();
        if (i() != null)
            i().findViewById(R.id.topBar).setVisibility(View.VISIBLE);
    }

    @Override
    public Animation a(int transit, boolean enter, int nextAnim) {
        // When G is set, r.a gets 100f only for an entering slide_in_right transition and 0f in
        // every other case; when G is null nothing is done.
        if(G != null && enter && nextAnim == R.anim.slide_in_right)
            r.a(G, 100f);
        else if (G != null)
            r.a(G, 0f);
        return null;
    }
}
