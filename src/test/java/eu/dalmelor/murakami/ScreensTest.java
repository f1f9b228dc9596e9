/*
 * Checks the bio, info and shop screens opened from the main screen. viewed takes the next started
 * activity, asserts that it is an ACTION_VIEW and returns its address.
 */
package eu.dalmelor.murakami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import eu.dalmelor.murakami.fragment.FragmentBio;
import eu.dalmelor.murakami.fragment.FragmentInfo;

import pl.galmevio.murakami.R;

public class ScreensTest extends AppTestBase {

	private String viewed() {
		// getNextStartedActivity takes each intent off the record, so successive calls read the
		// started intents in order.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void bioShowsTheNameAndTheBioWithoutItsFirst18Characters() {
		start();
		click(R.id.btn_bio);
		waitFor(FragmentBio.class);
		// Only the start of the bio is compared, so the rest of the text can change freely.
		assertTrue(text(R.id.bio).startsWith("\nHaruki Murakami a Japanese writer, born in Kyoto"));
		back();
	}

	@Test
	public void infoShowsItsTextsAndItsLogosOpenTheirAddresses() {
		start();
		click(R.id.btn_info);
		waitFor(FragmentInfo.class);
		// Compared with the string resources, so changes to the wording there do not break the
		// test.
		assertEquals(activity.getString(R.string.info_one), text(R.id.info_one));
		assertEquals(activity.getString(R.string.info_four), text(R.id.info_four));
		click(R.id.muza);
		assertEquals("http://www.publisher.example/", viewed());
		click(R.id.culture);
		assertEquals("http://www.app-studio.example/", viewed());
		back();
	}

	@Test
	public void shopOpensTheShopLink() {
		start();
		click(R.id.btn_shop);
		// There is no back step: the shop button stays on the main screen and only sends an
		// external VIEW intent.
		assertEquals("http://shop.example/murakami", viewed());
	}
}
