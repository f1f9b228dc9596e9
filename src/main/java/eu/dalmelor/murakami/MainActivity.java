/*
 * Hosts every screen as a fragment inside one full-screen container. It starts with the splash
 * fragment, and other fragments swap screens through the three switch methods, which they reach
 * via FragmentsInterface. Each switch asks getCurrentFragment for the fragment now attached,
 * removes it and adds the new one in a single transaction, then records the new one with
 * setCurrentFragment. fragmentsList is the shared state: it keeps one entry per fragment class,
 * and its order decides which attached fragment counts as current. Only switchFragment puts the
 * swap on the back stack, so Back undoes it.
 */
package eu.dalmelor.murakami;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.view.WindowManager;

import com.actionbarsherlock.R;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.testflightapp.lib.TestFlight;

import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.fragment.FragmentBio;
import eu.dalmelor.murakami.fragment.FragmentBooks;
import eu.dalmelor.murakami.fragment.FragmentMain;
import eu.dalmelor.murakami.fragment.FragmentNote;
import eu.dalmelor.murakami.fragment.FragmentSplash;
import eu.dalmelor.murakami.fragment.FragmentsInterface;
import eu.dalmelor.murakami.widget.AppHelper;

import java.util.ArrayList;

public class MainActivity extends SherlockFragmentActivity implements FragmentsInterface {
	private String TAG = "MainActivity";

	/**
	 * Holds one entry per fragment class; setCurrentFragment keeps that rule, and
	 * getCurrentFragment scans the entries in order.
	 */
	private ArrayList<SherlockFragment> fragmentsList;
	private SherlockFragment fragmentMain, fragmentSplash, fragmentNote, fragmentBooks, fragmentBio;

	private FragmentManager fm;
	private ActionBar ab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before setContentView so the inflated layout picks it up.
		setTheme(R.style.Theme_Sherlock_Light);

		// Window features must be requested before setContentView or the platform throws; the flag
		// then hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(pl.galmevio.murakami.R.layout.activity_main);

		TestFlight.takeOff(this.getApplication(), "YOUR_TESTFLIGHT_APP_TOKEN");

		AppHelper.initAppHelper(this);

		fm = getSupportFragmentManager();
		fragmentMain = new FragmentMain();
		fragmentNote = new FragmentNote();
		fragmentBooks = new FragmentBooks();
		fragmentSplash = new FragmentSplash();
		fragmentBio = new FragmentBio();

		fragmentsList = new ArrayList<SherlockFragment>();
		fragmentsList.add(fragmentMain);
		fragmentsList.add(fragmentNote);
		fragmentsList.add(fragmentBooks);
		fragmentsList.add(fragmentSplash);
		fragmentsList.add(fragmentBio);

		// Only the splash fragment is attached at first, with no back stack entry, so the first
		// getCurrentFragment returns it. commitAllowingStateLoss lets the commit run even after
		// state is saved, at the risk of losing the change on restore.
		fm.beginTransaction().add(pl.galmevio.murakami.R.id.fragment_container, fragmentSplash)
				.commitAllowingStateLoss();

	}

	/**
	 * Replaces the entry whose class matches fragment's class and moves the new instance to the
	 * end; a class not yet listed is appended. Example: from [Main, Note, Books, Splash, Bio], a
	 * new FragmentMain gives [Note, Books, Splash, Bio, Main'].
	 */
	public void setCurrentFragment(SherlockFragment fragment) {
		for (int i = 0; i < fragmentsList.size(); i++)
			if (fragment.getClass() == fragmentsList.get(i).getClass()) {
				fragmentsList.remove(i);
				fragmentsList.add(fragment);
				return;
			}
		Log.d(TAG, "new Fragment added to list");
		fragmentsList.add(fragment);
	}

	/**
	 * Returns the first listed fragment whose isAdded is true, or null when none is attached.
	 * Because matches are taken in list order, an entry moved to the end ranks after older
	 * attached ones.
	 */
	public SherlockFragment getCurrentFragment() {
		for (int i = 0; i < fragmentsList.size(); i++)
			if (fragmentsList.get(i).isAdded()) {
				Log.d(TAG, "setted currentFragment");
				return fragmentsList.get(i);
			}

		return null;
	}

	@Override
	public void setActionBarTitle(String title, boolean actionbarShowIcons,
			boolean actionbarShowBackIndicator) {
	}

	@Override
	public void switchFragment(SherlockFragment fragment) {
		// Looked up before the transaction, while the list still describes the screen being left.
		SherlockFragment oldFragment = getCurrentFragment();

		// The last two animations play when Back pops this entry, sliding the old screen back in
		// from the left.
		fm.beginTransaction()
				.setCustomAnimations(pl.galmevio.murakami.R.anim.slide_in_right,
						pl.galmevio.murakami.R.anim.slide_out_left,
						android.R.anim.slide_in_left, android.R.anim.slide_out_right)
				.remove(oldFragment).add(pl.galmevio.murakami.R.id.fragment_container, fragment)
				.addToBackStack(null)
				.commitAllowingStateLoss();
		setCurrentFragment(fragment);
	}

	@Override
	public void switchTitleFragment(SherlockFragment fragment) {
		SherlockFragment oldFragment = getCurrentFragment();

		// No back stack entry, so Back will not return to the replaced fragment.
		fm.beginTransaction()
				.setCustomAnimations(pl.galmevio.murakami.R.anim.slide_in_right,
						pl.galmevio.murakami.R.anim.slide_out_left)
				.remove(oldFragment).add(pl.galmevio.murakami.R.id.fragment_container, fragment)
				.commitAllowingStateLoss();
		setCurrentFragment(fragment);
	}

	public void switchMessageFragment(SherlockFragment fragment) {
		SherlockFragment oldFragment = getCurrentFragment();

		// Slides the new fragment in from the left, the opposite direction to the other switches,
		// and also skips the back stack.
		fm.beginTransaction()
				.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
				.remove(oldFragment).add(pl.galmevio.murakami.R.id.fragment_container, fragment)
				.commitAllowingStateLoss();
		setCurrentFragment(fragment);
	}

}
