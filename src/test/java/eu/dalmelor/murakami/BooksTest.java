/*
 * Opens the books screen from the main screen and checks the pager's pages, the link between pages
 * and tabs in both directions, and that the shop button starts a VIEW intent for the book's
 * address. The second test reopens the screen after going back.
 */
package eu.dalmelor.murakami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;

import eu.dalmelor.murakami.adapter.AdapterPager;
import eu.dalmelor.murakami.fragment.FragmentBooks;

import pl.galmevio.murakami.R;

public class BooksTest extends AppTestBase {

	private ViewPager pager() {
		return view(R.id.pager);
	}

	private View page(int position) {
		// Takes the fragment straight from the adapter and asserts that its view sits in this
		// pager, so a page left behind by an earlier pager cannot pass the checks.
		View page = ((AdapterPager) pager().getAdapter()).getItem(position).getView();
		assertSame(pager(), page.getParent());
		return page;
	}

	private String text(int position, int id) {
		return ((TextView) page(position).findViewById(id)).getText().toString();
	}

	private void openBooks() {
		click(R.id.btn_books);
		waitFor(FragmentBooks.class);
	}

	@Test
	public void booksShowEachBookFollowTheTabsAndOpenTheShop() {
		start();
		openBooks();
		assertEquals("Sample book one", text(0, R.id.tv_title));
		assertEquals("Przekład  © Translator One", text(0, R.id.tv_logo));
		assertTrue(text(0, R.id.tv_text).startsWith("Placeholder description: a man walks"));

		// Changing the page in code must move the tab host to the same index.
		pager().setCurrentItem(1);
		idle();
		TabHost host = view(android.R.id.tabhost);
		assertEquals(1, host.getCurrentTab());
		assertEquals("Sample book two", text(1, R.id.tv_title));
		// The shadow records the started intent at once, so no idle is needed before reading it.
		page(1).findViewById(R.id.btn_shop).performClick();
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://shop.example/murakami/book-two", i.getDataString());

		pager().setCurrentItem(0);
		idle();
		assertEquals(0, host.getCurrentTab());
	}

	@Test
	public void booksOpenAgainAfterBack() {
		start();
		openBooks();
		// Going back leaves the first pager's fragments in the fragment manager, and the new pager
		// must still attach its own pages.
		back();
		openBooks();
		assertEquals("Sample book one", text(0, R.id.tv_title));
	}
}
