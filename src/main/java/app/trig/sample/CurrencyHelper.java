/*
 * Holds app-wide pricing state plus a set of unrelated helpers. loadPaymentMethods fills the plan
 * map from the query result, then queues a GET request. The fillDetails callback acts on the
 * response: it picks the country group and currency, sets the static fields and, when the currency
 * differs from the base, reads a rate document and passes the rate to applyDiscount on three plan
 * codes. The other helpers cover sample statistics (variance calls mean; standardDeviation calls
 * variance), callback-based lookups, image loading, an initial-letter avatar bitmap and a
 * relative-time label.
 */
package app.trig.sample;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import d.c0.u;

import e.a.c.w.h_2;
import e.b.a.s.e_2;
import e.g.d.p.k0.v0;
import e.g.d.s.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.callbacks.PairCallback;
import app.callbacks.TripleCallback;
import app.callbacks.ValueCallback;
import app.auth.ImageRequestManager;
import app.auth.JsonBodyRequest;
import app.auth.ShimmerImageListener;
import app.auth.TokenSuccessListener;
import app.auth.FirestoreOnceQuery;
import app.subscription.Plan;
import app.trig.Geom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belvetec.Neso;
import org.belvetec.R;

public final class CurrencyHelper {
	/**
	 * Set by loadPaymentMethods: true when the reported ioc is in the iocs list, or when the
	 * lookup fails and the device country is not IN.
	 */
	public static boolean usdMode;
	/**
	 * Holds the reported currency after any code outside the accepted list is replaced with USD;
	 * the fallback path sets INR or USD instead.
	 */
	public static String currencyCode;
	/**
	 * Set only once a rate is known: at once when the currency equals the base, otherwise inside
	 * the snapshot callback, so it can lag behind currencyCode.
	 */
	public static String displayCurrency;

	/**
	 * Rate from the base currency (USD or INR) to displayCurrency; 1 when they are the same.
	 */
	public static double exchangeRate;
	/**
	 * Rebuilt as a new map on every loadPaymentMethods call, keyed by each entry's c() value; a
	 * repeated key keeps the last Plan.
	 */
	public static HashMap<String, Plan> paymentMethodsByCode;

	public static void loadPaymentMethods(a query) {
		paymentMethodsByCode = new HashMap<>();

		Iterator<a> documents = query.b();
		while (documents.hasNext()) {
			a method = documents.next();
			paymentMethodsByCode.put(method.c(), new Plan(method));
		}

		// A null ioc marks a failed lookup; the device locale then picks INR or USD, no rate is
		// fetched, and exchangeRate and the plans keep their previous values.
		TripleCallback<String, String, Boolean> fillDetails = (ioc, currency_code, isUS) -> {
			if (ioc != null) {
				// For example, ioc GBR with GBP gives base USD and the rate key USD_GBP, while an
				// unlisted country reporting INR matches its base and takes rate 1.
				String  baseCurrency = isUS ? "USD" : "INR";

				if (!baseCurrency.equals(currency_code)) {
					// Reads Currency/<base>_<target> once and parses its value as a double, so a
					// missing value throws inside the callback before exchangeRate or
					// displayCurrency change.
					FirestoreOnceQuery.fetchSnapshotOnce(Neso.database.d("Currency").d(baseCurrency + "_" + currency_code)).whenLoaded(r -> {
						exchangeRate = Double.parseDouble(Objects.requireNonNull(r.d()).toString());
						displayCurrency = currency_code;

						// Only the codes radium, uranium and plutonium receive the rate; any other
						// plans in the map stay as loaded.
						if (paymentMethodsByCode.get("radium") != null)
							paymentMethodsByCode.get("radium").applyDiscount(exchangeRate);
						if (paymentMethodsByCode.get("uranium") != null)
							paymentMethodsByCode.get("uranium").applyDiscount(exchangeRate);
						if (paymentMethodsByCode.get("plutonium") != null)
							paymentMethodsByCode.get("plutonium").applyDiscount(exchangeRate);
					});
				} else {
					// Currency equals the base here, so displayCurrency becomes that base and the
					// plans get a rate of 1.
					displayCurrency = baseCurrency.equals("INR") ? "INR" : "USD";
					exchangeRate = 1;

					if (paymentMethodsByCode.get("radium") != null)
						paymentMethodsByCode.get("radium").applyDiscount(exchangeRate);
					if (paymentMethodsByCode.get("uranium") != null)
						paymentMethodsByCode.get("uranium").applyDiscount(exchangeRate);
					if (paymentMethodsByCode.get("plutonium") != null)
						paymentMethodsByCode.get("plutonium").applyDiscount(exchangeRate);
				}

			} else {
				// Lookup failed: fall back to the device's country.
				String deviceLocale = Neso.appContext.getResources().getConfiguration().locale.getCountry();
				Log.e("PaymentStaticsLogs", "API Failed - " + deviceLocale);
				// Country IN selects INR; any other country, including an empty one, selects USD.
				if (deviceLocale.equalsIgnoreCase("IN")) {
					usdMode = false;
					currencyCode = "INR";
					displayCurrency = "INR";
				} else {
					usdMode = true;
					currencyCode = "USD";
					displayCurrency = "USD";
				}
			}
		};

		// Countries in this list form the USD group, which drives both usdMode and the base
		// currency used for the rate key.
		List<String> iocs = new ArrayList<>(Arrays.asList("USA", "AUS", "NOR", "GBR", "NZL", "CAN", "SUI", "GER", "DEN", "SWE", "NED", "FRA", "IRL", "FIN", "JPN", "BEL", "ISR", "AUT", "SGP", "ITA", "HKG", "ISL", "ESP", "UAE", "EST", "KUW", "QAT", "KOR", "KSA", "CHN", "GRE", "POR"));
		// Currencies accepted as reported; any other code is replaced with USD before use.
		List<String> currency = new ArrayList<>(Arrays.asList("USD", "EUR", "GBP", "SGD", "AED", "AUD", "CAD", "CNY", "SEK", "NZD", "MXN", "HKD", "NOK", "RUB", "ALL", "AMD", "ARS", "AWG", "BBD", "BDT", "BMD", "BND", "BOB", "BSD", "BWP", "BZD", "CHF", "COP", "CRC", "CUP", "CZK", "DKK", "DOP", "DZD", "EGP", "ETB", "FJD", "GIP", "GMD", "GTQ", "GYD", "HNL", "HRK", "HTG", "HUF", "IDR", "ILS", "INR", "JMD", "KES", "KGS", "KHR", "KYD", "KZT", "LAK", "LBP", "LKR", "LRD", "LSL", "MAD", "MDL", "MKD", "MMK", "MNT", "MOP", "MUR", "MVR", "MWK", "MYR", "NAD", "NGN", "NIO", "NPR", "PEN", "PGK", "PHP", "PKR", "QAR", "SAR", "SCR", "SLL", "SOS", "SSP", "SVC", "SZL", "THB", "TTD", "TZS", "UYU", "UZS", "YER", "ZAR", "GHS"));

		e.a.c.p mRequestQueue = u.c(Neso.appContext);

		// The response and error lambdas run later, so the static fields keep their earlier values
		// until the request completes.
		try {
			// 0 = GET
			mRequestQueue.a(new h_2(0, "https://api.example/fetchCurrencyDetails", null, response -> {
				try {
					String ioc = response.getString("ioc");
					String currency_code = response.getString("currency_code");
					Log.e("SDHHH", ioc + " " + currency_code);
					// These fields are set before fillDetails runs, so they hold even if the rate
					// read fails; e.g. ioc IND with currency XYZ gives usdMode false, currencyCode
					// USD, base INR and rate key INR_USD.
					usdMode = iocs.contains(ioc);
					currency_code = currency.contains(currency_code) ? currency_code : "USD";
					currencyCode = currency_code;
					fillDetails.accept(ioc, currency_code, iocs.contains(ioc));
				} catch (Exception e) {
					// A missing ioc or currency_code key ends up here and takes the same locale
					// fallback as a network error.
					fillDetails.accept(null, null, null);
				}
			}, error -> {
				fillDetails.accept(null, null, null);
			}));
		} catch (Exception e) {
			// If building or queuing the request throws, the locale fallback runs at once, before
			// any response.
			e.printStackTrace();
			fillDetails.accept(null, null, null);
		}
	}

	/**
	 * Null or empty input and any NaN sample give NaN; a single sample is returned as is. For
	 * example, mean(2, 4, 9) sums to 15 and returns 5.
	 */
	public static final double mean(double... samples) {
		if (samples == null) return Double.NaN;
		if (samples.length == 0) return Double.NaN;
		if (samples.length == 1) return samples[0];

		double sum = 0.0d;
		for (double sample : samples) {
			if (Geom.VALIDATE) return Double.NaN;
			if (Double.isNaN(sample)) return Double.NaN;
			sum += sample;
		}

		return sum / samples.length;
	}

	/**
	 * A single sample gives 0, or NaN when that sample is NaN; otherwise the n - 1 variance is
	 * passed to MathUtil.sqrt, e.g. samples 2, 4, 9 give variance 13.
	 */
	public static final double standardDeviation(double... samples) {
		if (samples == null) return Double.NaN;
		if (samples.length == 0) return Double.NaN;
		if (samples.length == 1) {
			if (Double.isNaN(samples[0])) return Double.NaN;
			return 0.0d;
		}

		double variance = variance(samples);
		return MathUtil.sqrt(variance);
	}

	/**
	 * Takes the mean first, then sums squared deviations. For 2, 4, 9 the mean is 5, the
	 * deviations -3, -1 and 4 give 26, and 26 / 2 = 13.
	 */
	public static final double variance(double... samples) {
		if (samples == null) return Double.NaN;
		if (samples.length == 0) return Double.NaN;
		if (samples.length == 1) {
			if (Double.isNaN(samples[0])) return Double.NaN;
			return 0.0d;
		}

		double sumOfSquares = 0.0d;
		double avg = mean(samples);

		for (double sample : samples) {
			if (Geom.VALIDATE) return Double.NaN;
			if (Double.isNaN(sample)) return Double.NaN;
			double error = sample - avg;
			sumOfSquares += error * error;
		}

		// Sample variance (n - 1 in the denominator).
		return sumOfSquares / (samples.length - 1);
	}

	public static void refreshInstanceId() {
		// Does nothing while Neso.auth.f is null; otherwise attaches a TokenSuccessListener to the
		// result of FirebaseInstanceId.i().c().
		if (Neso.auth.f != null) {
			FirebaseInstanceId.i().c().a(new TokenSuccessListener());
		}
	}

	public static ImageRequestManager getRequestManager(Context context) {
		// Casts the result of e.b.a.c_2.c to ImageRequestManager; any other runtime type throws
		// ClassCastException.
		return (ImageRequestManager) e.b.a.c_2.c(context);
	}

	/**
	 * Reports START before queuing, then DONE with the raw response text or FAILED with the error
	 * message; the JSONException can only come from building the {"code": countryCode} body.
	 */
	public static void fetchStates(String countryCode, PairCallback<ValueCallback.LoadState, String> callback) throws JSONException {
		e.a.c.p queue = u.c(Neso.appContext);
		JSONObject data = new JSONObject();
		data.put("code", countryCode);

		callback.accept(ValueCallback.LoadState.START, null);
		String url = "https://api.example/getStates";

		// 1 = POST
		JsonBodyRequest jsonRequest = new JsonBodyRequest(1, url, response -> {
			callback.accept(ValueCallback.LoadState.DONE, response.toString());
		}, error -> {
			callback.accept(ValueCallback.LoadState.FAILED, error.getMessage());
		}, data.toString());

		queue.a(jsonRequest);
	}

	/**
	 * Reads only the first array element: Status "Error" reports FAILED, anything else takes
	 * District and State from the first PostOffice entry, and a missing key or empty array throws
	 * JSONException, which also reports FAILED.
	 */
	public static void parsePincodeResponse(TripleCallback<ValueCallback.LoadState, String, String> callback, JSONArray response) {
		try {
			JSONObject jsonObject = response.getJSONObject(0);
			String status = jsonObject.get("Status").toString();
			if (status.equals("Error")) {
				callback.accept(ValueCallback.LoadState.FAILED, null, null);
			} else {
				JSONObject officeObject = jsonObject.getJSONArray("PostOffice").getJSONObject(0);
				callback.accept(ValueCallback.LoadState.DONE, officeObject.get("District").toString(), officeObject.get("State").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.accept(ValueCallback.LoadState.FAILED, null, null);
		}
	}

	/**
	 * Ignores the error details and reports FAILED with null district and state, matching the
	 * parse-failure path.
	 */
	public static void onPincodeError(TripleCallback<ValueCallback.LoadState, String, String> callback, e.a.c.u error) {
		callback.accept(ValueCallback.LoadState.FAILED, null, null);
	}

	public static void loadImageWithShimmer(String url, ShimmerFrameLayout imageShimmer, ImageView imageView) {
        // Both option calls use darker_gray, and the ShimmerImageListener built from the layout
        // and view is attached before loading into imageView.
        e_2 options = new e_2()
                .b(android.R.color.darker_gray)
                .a(android.R.color.darker_gray);
        e.b.a.c_2.c(Neso.appContext).a(options).a(url).a(e.b.a.o.p.e.c_2.a()).b(
                new ShimmerImageListener(imageShimmer, imageView)).a(imageView);
    }

	public static Bitmap createInitialAvatar() {
		// Falls back to N when there is no session or when ((v0) session).b.c is null or empty;
		// otherwise it uses the first character of that string, uppercased.
		char initial = 'N';
		e.g.d.p.r session = Neso.auth.f;
		if (session != null && ((v0) session).b.c != null && !((v0) session).b.c.isEmpty()) {
			initial = ((v0) session).b.c.toUpperCase().charAt(0);
		}

		float text = Neso.appContext.getResources().getDimension(R.dimen.dpText);
		float size = Neso.appContext.getResources().getDimension(R.dimen.dpRadius);

		Paint bg_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bg_paint.setColor(Color.parseColor("#00B3A6"));
		Paint text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		text_paint.setTextSize(text);
		text_paint.setFakeBoldText(true);
		text_paint.setColor(Color.WHITE);
		text_paint.setTextAlign(Paint.Align.CENTER);

		// Adding 0.5 before the int cast rounds the dpRadius size to the nearest pixel, e.g. 47.6
		// becomes 48.
		Bitmap bmp = Bitmap.createBitmap((int) (size + 0.5F), (int) (size + 0.5F), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		int xPos = (canvas.getWidth() / 2);
		// Shifts the baseline by minus half of descent plus ascent (ascent is negative) so the
		// glyph is centred vertically.
		int yPos = (int) ((canvas.getHeight() / 2) - ((text_paint.descent() + text_paint.ascent()) / 2));
		canvas.drawCircle(xPos, yPos, size, bg_paint);
		canvas.drawText(String.valueOf(initial), xPos, yPos, text_paint);

		return bmp;
	}

	public static String timeAgo(long timestamp) {
		// Both times are cut to whole seconds, and a future timestamp gives a negative diff and
		// "Just now". For example, 7,200 s is 120 minutes, too many, so it gives 2 hours and "2
		// hrs ago"; 10 days gives 1 week and "A week ago".
		timestamp = timestamp / 1000L;
		long now = (long) (Calendar.getInstance().getTimeInMillis() / 1000L);

		long diff = now - timestamp;
		if (diff <= 60) {
			return "Just now";
		}

		int minutes = Math.round(diff / 60L);
		if (minutes <= 60) {
			if (minutes == 1) {
				return "A minute ago";
			} else {
				return minutes + " minutes ago";
			}
		}

		int hours = Math.round(diff / 3600L);
		if (hours <= 24) {
			if (hours == 1) {
				return "An hour ago";
			} else {
				return hours + " hrs ago";
			}
		}

		int days = Math.round(diff / 86400L);
		if (days <= 7) {
			if (days == 1) {
				return "Yesterday";
			} else {
				return days + " days ago";
			}
		}

		int weeks = Math.round(diff / 604800L);
		if (weeks <= 4.3) {
			if (weeks == 1) {
				return "A week ago";
			} else {
				return weeks + " weeks ago";
			}
		}

		// A month is counted as 4.3 weeks, a year as 12 such months.
		int months = Math.round(diff / 2600640L);
		if (months <= 12) {
			if (months == 1) {
				return "A month ago";
			} else {
				return months + " months old";
			}
		}

		// 31207680 s is twelve 2600640 s months; e.g. 400 days is 13 months, above 12, so years =
		// 1 and the label is "An year ago".
		int years = Math.round(diff / 31207680L);

		if(years==1)
			return "An year ago";

		return years + " years old";
	}
}
