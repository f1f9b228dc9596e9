/*
 * Shows one book as a page in the book pager: title, translation credit, HTML description and
 * cover. A shop button opens the book's link through the system. The book shown is chosen by the
 * "nr" argument that FragmentBooks sets, which indexes StaticFields.getBooks().
 */
package eu.dalmelor.murakami.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.model.MyBook;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import pl.galmevio.murakami.R;

public class FragmentBook extends SherlockFragment {
	private String TAG = "FragmentBook";
	private MyBook book;
	private ImageView cover, shop;
	private TextView title, logo, text;
	private Bundle arg;
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_book, parent, false);
		title = (TextView) v.findViewById(R.id.tv_title);
		title.setTypeface(AppHelper.getHelveticaLightTypeFace());
		logo = (TextView) v.findViewById(R.id.tv_logo);
		logo.setTypeface(AppHelper.getHelveticaRegularTypeFace());
		text = (TextView) v.findViewById(R.id.tv_text);
		text.setTypeface(AppHelper.getHelveticaRegularTypeFace());
		shop = (ImageView) v.findViewById(R.id.btn_shop);
		cover = (ImageView) v.findViewById(R.id.cover);
		// get arg from viewPager
		arg = getArguments();
		// Without arguments no book is looked up, and the views keep their layout contents.
		if (arg != null) {
			// getInt yields 0 when the key is absent; an index past the end of the list throws.
			index = arg.getInt("nr");
			book = StaticFields.getBooks().get(index);
			title.setText(book.getName());
			logo.setText("Przekład  © " + book.getTranslation());
			text.setText(Html.fromHtml(book.getDescription()));
			Log.d(TAG, book.getCover());
			// The cover comes from a bundled drawable id; getCover is only logged.
			cover.setImageDrawable(getResources().getDrawable(book.getDrawableId()));
		}

		shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW with the book's address lets the system pick an app to open it; if
				// none can, startActivity throws ActivityNotFoundException.
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(book.getLink());
				i.setData(uri);
				getSherlockActivity().startActivity(i);
			}
		});
		return v;
	}
}
