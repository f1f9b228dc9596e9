/*
 * Checks that the splash hands over to the main screen, and that readData still fills the static
 * book list when it is called on a splash that has already been replaced.
 */
package eu.dalmelor.murakami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import eu.dalmelor.murakami.fragment.FragmentMain;
import eu.dalmelor.murakami.fragment.FragmentSplash;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import pl.galmevio.murakami.R;

public class MainActivityTest extends AppTestBase {

	@Test
	public void splashLoadsAndHandsOverToTheMainScreen() {
		start();
		assertNotNull(view(R.id.notes_list));
	}

	@Test
	public void aSplashAlreadyLeftStillReadsTheBooks() {
		// Built step by step rather than with setup, so the splash can be captured while it is
		// still the current fragment.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		// Runs the pending add so that current() returns the splash.
		activity.getSupportFragmentManager().executePendingTransactions();
		FragmentSplash splash = (FragmentSplash) current();
		controller.start().resume().visible();
		waitFor(FragmentMain.class);
		// Called by hand after the splash is gone, because its own thread can finish after the
		// handover.
		splash.readData(AppHelper.readQuotes());
		assertEquals(R.drawable.cover_sea, StaticFields.getBooks().get(0).getDrawableId());
	}
}
