/*
 * Builds the books screen: a ViewPager with one FragmentBook per entry of StaticFields.getBooks(),
 * and above it a three-tab TabHost used only as a position marker. The fragment listens to its own
 * pager. On each page change it moves the tab highlight to the section the page belongs to. A back
 * button hands control to the activity.
 */
package eu.dalmelor.murakami.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.adapter.AdapterPager;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import java.util.ArrayList;

import pl.galmevio.murakami.R;

public class FragmentBooks extends SherlockFragment implements ViewPager.OnPageChangeListener {
	private ArrayList<SherlockFragment> list;

	private ViewPager pager;
	private AdapterPager adapter;
	private TabHost host;

	private TextView tvBack;
	private LinearLayout btnBack;

	/**
	 * Inflated without a parent, so the layout params of the XML root are dropped; each tab gets
	 * its own copy of the same indicator.
	 */
	private View createTabIndicator(Context context) {
		return LayoutInflater.from(context)
				.inflate(R.layout.books_tab_view, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_books, parent, false);

		btnBack = (LinearLayout) v.findViewById(R.id.btn_back);
		tvBack = (TextView) v.findViewById(R.id.tv_back);
		tvBack.setTypeface(AppHelper.getBrandonTypeFace());
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSherlockActivity().onBackPressed();
			}
		});
		((TextView) v.findViewById(R.id.title)).setTypeface(AppHelper.getBrandonTypeFace());

		pager = (ViewPager) v.findViewById(R.id.pager);
		pager.setId(R.id.pager);

		list = new ArrayList<SherlockFragment>();
		host = (TabHost) v.findViewById(android.R.id.tabhost);
		// setup must run before addTab when the TabHost is found by id rather than provided by a
		// TabActivity.
		host.setup();

		int i;

		// Each page gets its index as the "nr" argument, which FragmentBook uses to pick its book.
		for (i = 0; i < StaticFields.getBooks().size(); i++) {
			FragmentBook fb = new FragmentBook();
			Bundle arg = new Bundle();
			arg.putInt("nr", i);
			fb.setArguments(arg);
			list.add(fb);
		}

		// TabSpec
		for (i = 0; i < 3; i++) {
			// Three tabs are made whatever the book count. Each tab has an identical indicator and
			// blank content.
			TabHost.TabSpec spec = host.newTabSpec(Integer.toString(i))
					.setIndicator(createTabIndicator(getSherlockActivity()))
					.setContent(new TabContent(getSherlockActivity()));
			host.addTab(spec);
		}

		// The pages are managed by the activity's fragment manager, not by a child manager of this
		// fragment.
		adapter = new AdapterPager(getSherlockActivity().getSupportFragmentManager(), list);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);

		return v;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Maps page to tab: page 0 selects tab 0, pages 1 to 15 select tab 1, and anything higher
		// selects tab 2. For example, page 7 selects tab 1 and page 16 selects tab 2.
		if (position == 0)
			host.setCurrentTab(0);

		else if (position > 0 && position <= 15)
			host.setCurrentTab(1);

		else
			host.setCurrentTab(2);
	}

	/**
	 * Returns a blank view for each tab, because the pager, not the tabs, shows the book pages.
	 */
	class TabContent implements TabHost.TabContentFactory {
		private Context context;

		public TabContent(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			return new View(context);
		}
	}
}
