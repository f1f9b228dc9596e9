/*
 * Shows the info screen: four text blocks in the regular typeface, two image buttons that each
 * open a fixed web address through ACTION_VIEW, and a back button. Nothing is passed in.
 * FragmentMain's info button reaches it through switchFragment, which pushes a back stack entry,
 * so the back button returns to the home screen.
 */
package eu.dalmelor.murakami.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.widget.AppHelper;

import pl.galmevio.murakami.R;

public class FragmentInfo extends SherlockFragment {
	private TextView tv1, tv2, tv3, tv4, tvBack;
	private ImageView muza, culture;
	private LinearLayout btnBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_info, parent, false);

		((TextView) v.findViewById(R.id.title)).setTypeface(AppHelper.getBrandonTypeFace());

		btnBack = (LinearLayout) v.findViewById(R.id.btn_back);
		muza = (ImageView) v.findViewById(R.id.muza);
		culture = (ImageView) v.findViewById(R.id.culture);

		tv1 = (TextView) v.findViewById(R.id.info_one);
		tv1.setTypeface(AppHelper.getHelveticaRegularTypeFace());

		tv2 = (TextView) v.findViewById(R.id.info_two);
		tv2.setTypeface(AppHelper.getHelveticaRegularTypeFace());

		tv3 = (TextView) v.findViewById(R.id.info_three);
		tv3.setTypeface(AppHelper.getHelveticaRegularTypeFace());

		tv4 = (TextView) v.findViewById(R.id.info_four);
		tv4.setTypeface(AppHelper.getHelveticaRegularTypeFace());

		tvBack = (TextView) v.findViewById(R.id.tv_back);
		tvBack.setTypeface(AppHelper.getBrandonTypeFace());

		muza.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no installed app handles the intent, startActivity throws
				// ActivityNotFoundException; the same holds for the second image button.
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("http://www.publisher.example/");
				i.setData(uri);
				getSherlockActivity().startActivity(i);
			}
		});
		culture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("http://www.app-studio.example/");
				i.setData(uri);
				getSherlockActivity().startActivity(i);
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pops the entry that switchFragment pushed, so the previous screen slides back in
				// with the pop animations.
				getSherlockActivity().onBackPressed();
			}
		});
		return v;
	}
}
