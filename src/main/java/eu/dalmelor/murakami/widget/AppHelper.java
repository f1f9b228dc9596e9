/*
 * Static helper that caches app-wide resources and reads a bundled JSON asset as text.
 * initAppHelper must run first: it keeps the Context and builds the shared preferences and the
 * three typefaces that the getters return, and readQuotes opens its asset through that stored
 * Context. Before that call every getter returns null.
 */
package eu.dalmelor.murakami.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;

import eu.dalmelor.murakami.common.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppHelper {
    private static String TAG = "AppHelper";

    private static SharedPreferences pref;
    private static Typeface brandon;
    private static Typeface helvetica;
    private static Typeface helveticaLight;
    private static Context context;

    public static void initAppHelper(Context c) {
        context = c;

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        brandon = Typeface.createFromAsset(context.getAssets(), "brandon_med");
        helvetica = Typeface.createFromAsset(context.getAssets(), "helvetica_neue.ttf");
        helveticaLight = Typeface.createFromAsset(context.getAssets(), "helvetica_neue_light.ttf");


    }

    public static SharedPreferences getSharedPreferences() {
        return pref;
    }

    public static Typeface getBrandonTypeFace() {
        return brandon;
    }

    public static Typeface getHelveticaRegularTypeFace() {
        return helvetica;
    }

    public static Typeface getHelveticaLightTypeFace() {
        return helveticaLight;
    }

    public static String readQuotes() {

        InputStream is;
        BufferedInputStream s;
        BufferedReader br;
        StringBuilder sb = null;

        try {

            is = context.getAssets().open("marukami.json");
            // available() only estimates how many bytes can be read without blocking; it is logged
            // for debugging.
            Log.d(TAG, "input size: " + Integer.toString(is.available()));

            sb = new StringBuilder();

            int size = 0;
            String readline;
            s = new BufferedInputStream(is);
            br = new BufferedReader(new InputStreamReader(s));

            // readLine drops line terminators, so lines are joined with no separator and size
            // counts only the characters kept; lines "ab" and "c" give "abc" with size 3.
            while ((readline = br.readLine()) != null) {

                sb.append(readline);
                size += readline.length();
            }
            // Closing the outer reader also closes the streams it wraps.
            br.close();


            Log.d(TAG, "sb size: " + Integer.toString(size));


        } catch (IOException e) {
            e.printStackTrace();

        }

        // The asset text may contain HTML entities; strip them to plain text
        return Html.fromHtml(sb.toString()).toString();
    }
}
