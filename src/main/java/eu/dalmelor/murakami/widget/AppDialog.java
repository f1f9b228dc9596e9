/*
 * Wraps a plain-text ACTION_SEND intent in a chooser titled with the send string, so the user
 * picks the receiving app each time.
 */
package eu.dalmelor.murakami.widget;

import android.app.Activity;
import android.content.Intent;

import pl.galmevio.murakami.R;

public class AppDialog {

	/**
	 * Offers the text to other apps through the system's chooser.
	 */
	public static void showSendDialog(Activity activity, String text) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(i, activity.getString(R.string.send)));
	}
}
