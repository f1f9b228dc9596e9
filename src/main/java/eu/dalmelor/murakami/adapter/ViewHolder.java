/*
 * Static slots for the two text views of a note row.
 */
package eu.dalmelor.murakami.adapter;

import android.widget.TextView;

class ViewHolder {
	public static TextView note;
	public static TextView date;
}
