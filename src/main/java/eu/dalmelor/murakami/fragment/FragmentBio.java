/*
 * Shows the biography screen: a bold HTML name line followed by the bio text, under a title in the
 * brand typeface. A back button hands control to the activity's Back handling.
 */
package eu.dalmelor.murakami.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import pl.galmevio.murakami.R;

public class FragmentBio extends SherlockFragment {
	private TextView tv, tvBack;
	private LinearLayout btnBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_bio, parent, false);
		String name = "<br/><b>Haruki Murakami</b>";
		// Skips the first 18 characters of the stored bio; a shorter bio throws
		// StringIndexOutOfBoundsException.
		String body = StaticFields.getBio().substring(18);
		tv = (TextView) v.findViewById(R.id.bio);
		tv.setTypeface(AppHelper.getHelveticaRegularTypeFace());
		tv.setText(Html.fromHtml(name));
		// append adds the body as plain text after the styled name, so only the name line is
		// parsed as HTML.
		tv.append(" " + body.trim());
		((TextView) v.findViewById(R.id.title)).setTypeface(AppHelper.getBrandonTypeFace());
		tvBack = (TextView) v.findViewById(R.id.tv_back);
		tvBack.setTypeface(AppHelper.getBrandonTypeFace());
		btnBack = (LinearLayout) v.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back pops the entry that switchFragment pushed, returning to the previous
				// screen.
				getSherlockActivity().onBackPressed();
			}
		});
		return v;
	}
}
