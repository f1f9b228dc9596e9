/*
 * Helpers shared by the screen tests. start builds the activity with setup and waits until
 * FragmentMain fills the fragment container, and view, text and click then act on whichever
 * fragment is shown there. Background work is awaited with waitUntil, which sleeps and drains the
 * main looper between checks.
 */
package eu.dalmelor.murakami;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.dalmelor.murakami.fragment.FragmentMain;

import pl.galmevio.murakami.R;

/**
 * Starts the app as a person would and steps through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected MainActivity activity;

	protected void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(FragmentMain.class);
	}

	protected Fragment current() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The splash and the notes filter work on threads of their own, then post to the main looper. */
	protected void waitUntil(Callable<Boolean> done) throws Exception {
		// At most 500 tries of 10 ms each, about five seconds, before giving up.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		// The condition is checked once more so that a timeout fails as an assertion rather than
		// passing silently.
		assertTrue(done.call());
	}

	protected void waitFor(Class<?> screen) {
		try {
			waitUntil(() -> screen.isInstance(current()));
		} catch (Exception e) {
			// Wraps the checked exception so that callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	protected <T extends View> T view(int id) {
		// Throws NullPointerException when no fragment is shown or it has no view yet.
		return current().getView().findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected void click(int id) {
		view(id).performClick();
		// Drains the main looper so that work posted by the click runs before the test reads the
		// screen.
		idle();
	}

	protected void back() {
		click(R.id.btn_back);
		waitFor(FragmentMain.class);
	}
}
