/*
 * Serves a fixed list of fragments to a view pager by position. The pager asks getCount for the
 * number of pages and getItem for each page it builds.
 */
package eu.dalmelor.murakami.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

/**
 * Pages are the list's fragments, in order. A state pager adapter adds each page anew, so a new
 * pager over new fragments shows its pages even while an earlier pager's pages stay in the
 * activity's fragment manager.
 */
public class AdapterPager extends FragmentStatePagerAdapter {
	/**
	 * The caller's list itself, not a copy, so the adapter sees later changes to it.
	 */
	private ArrayList<SherlockFragment> list;

	public AdapterPager(FragmentManager fm, ArrayList<SherlockFragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions run from 0 to size - 1; any other position throws IndexOutOfBoundsException
		// from the ArrayList.
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
