/*
 * Reads and writes JSON-encoded values in SharedPreferences using one shared Gson instance. Each
 * instance holds an editor opened on the preferences it was given, while readWithFallback reads
 * the app-wide Neso.preferences directly and lets a converter handle stored text that is not valid
 * JSON.
 */
package app.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.belvetec.Neso;

public class PreferenceStore {
    public interface Converter<F,J>
    {
        J convert(F from);
    }
    public SharedPreferences.Editor editor;
    public static Gson gson;
    static
    {
        gson=new Gson();
    }
    public PreferenceStore(SharedPreferences preferences)
    {
        // The editor is opened once here; changes made through it reach the preferences only after
        // apply or commit is called on it.
        this.editor =preferences.edit();
    }

    public static PreferenceStore createForDefaultPreferences()
    {
        return new PreferenceStore(Neso.preferences);
    }

    /**
     * A missing key hands null to the parser. If parsing throws JsonSyntaxException, the raw string goes to
     * fallback instead.
     */
    public static <T> T readWithFallback(String key,Class<T> classOfT,Converter<String,T> fallback)
    {
        String data=Neso.preferences.getString(key,null);
        T instance=null;
        try {
            instance=gson.fromJson(data,classOfT);
        } catch (JsonSyntaxException w) {
            instance=fallback.convert(data);
        }
        return instance;
    }
}
