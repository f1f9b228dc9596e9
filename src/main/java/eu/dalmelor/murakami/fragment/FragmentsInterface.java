/*
 * Callbacks a host activity gives its fragments for swapping fragments, setting the action bar
 * title and flags, and tracking the current fragment.
 */
package eu.dalmelor.murakami.fragment;

import com.actionbarsherlock.app.SherlockFragment;

public interface FragmentsInterface {
	
	void switchTitleFragment(SherlockFragment fragment);
	void switchFragment(SherlockFragment fragment);
	void setActionBarTitle(String title, boolean actionbarShowIcons, boolean actionbarShowBackIndicator);
	void setCurrentFragment(SherlockFragment fragment);
	SherlockFragment getCurrentFragment();
	
}
