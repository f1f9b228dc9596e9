/*
 * Drives the notes flow through the screens against the default SharedPreferences. Notes are
 * stored as note_N, date_N and quote_N, with N counting from 1 at the head of the list. The tests
 * check how adding, editing, deleting, searching and sending change both the list and that store.
 */
package eu.dalmelor.murakami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import eu.dalmelor.murakami.fragment.FragmentMain;
import eu.dalmelor.murakami.fragment.FragmentNote;
import eu.dalmelor.murakami.model.MyNote;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import pl.galmevio.murakami.R;

public class NotesTest extends AppTestBase {
	/**
	 * Uses the same pattern as the stored dates, so a new or edited note's date equals this
	 * string.
	 */
	private final String today = new SimpleDateFormat("dd.MM.yy").format(new Date());

	private SharedPreferences store() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private void storeNotes(String... notes) {
		SharedPreferences.Editor e = store().edit();
		// Seeds keys 1 to n with the notes in order, each dated 06.03.12 with quote index i - 1,
		// so "second" gets quote 1.
		for (int i = 1; i <= notes.length; i++)
			e.putString("note_" + i, notes[i - 1]).putString("date_" + i, "06.03.12").putInt("quote_" + i, i - 1);
		// commit writes synchronously, so the notes are present before start runs.
		e.commit();
	}

	private ListView list() {
		return view(R.id.notes_list);
	}

	private MyNote row(int position) {
		return (MyNote) list().getAdapter().getItem(position);
	}

	private void open(int position) {
		// A null view is enough here: the click listener gets the position, and the id is also set
		// to the position.
		list().performItemClick(null, position, position);
		waitFor(FragmentNote.class);
	}

	@Test
	public void aNewNoteHeadsTheListAndIsStoredAndAnEmptyOneIsNot() {
		storeNotes("old");
		start();
		click(R.id.note);
		waitFor(FragmentNote.class);
		((TextView) view(R.id.note_box)).setText("new");
		back();
		assertEquals("new", row(0).getNote());
		assertEquals(today, row(0).getDate());
		// The new note takes key 1, and the old note moves to key 2.
		assertEquals("new", store().getString("note_1", null));
		assertEquals(today, store().getString("date_1", null));
		assertEquals(row(0).getQuote(), store().getInt("quote_1", -1));
		assertEquals("old", store().getString("note_2", null));

		// A new note left empty must be neither listed nor stored.
		click(R.id.note);
		waitFor(FragmentNote.class);
		back();
		assertEquals(2, list().getCount());
		assertFalse(store().contains("note_3"));
	}

	@Test
	public void aStoredNoteIsListedShownAndOnlyWhenEditedHeadsTheList() {
		storeNotes("first", "second");
		start();
		assertEquals(2, list().getCount());
		open(1);
		assertEquals("second", text(R.id.note_box));
		// The stored 06.03.12 reads as 6 March 2012; GregorianCalendar months count from 0, hence
		// the 2.
		assertEquals(new SimpleDateFormat("EEEE, dd.MM.yyyy").format(new GregorianCalendar(2012, 2, 6).getTime()),
				text(R.id.tv_date));
		// Quote index 1, taken from the seeding, selects this text.
		assertEquals("Some roads only show themselves after you have walked them twice.", text(R.id.tv_quote_text));
		assertEquals("/Haruki Murakami SAMPLE SOURCE TWO", text(R.id.tv_quote_author));
		back();
		// Opening a note and leaving without an edit keeps its place and its old date.
		assertEquals("second", row(1).getNote());
		assertEquals("06.03.12", row(1).getDate());

		open(1);
		((TextView) view(R.id.note_box)).setText("second, changed");
		back();
		assertEquals("second, changed", row(0).getNote());
		assertEquals(today, row(0).getDate());
		assertEquals("second, changed", store().getString("note_1", null));
		// The edited note moves to key 1 but keeps its quote index 1.
		assertEquals(1, store().getInt("quote_1", -1));
		assertEquals("first", store().getString("note_2", null));
	}

	@Test
	public void trashRemovesTheNoteAndKeepsTheOthersStored() {
		storeNotes("one", "two", "three");
		start();
		open(1);
		click(R.id.trash);
		waitFor(FragmentMain.class);
		// Deleting "two" shifts "three" down to key 2 with its quote 2 and leaves no key 3.
		assertEquals(2, list().getCount());
		assertEquals("three", row(1).getNote());
		assertEquals("one", store().getString("note_1", null));
		assertEquals("three", store().getString("note_2", null));
		assertEquals(2, store().getInt("quote_2", -1));
		assertFalse(store().contains("note_3"));
	}

	@Test
	public void searchNarrowsTheListInAnyCaseOpensAResultAndCancelBringsAllBack() throws Exception {
		storeNotes("Kot i pies", "dog", "KOTY");
		start();
		((TextView) view(R.id.et_search)).setText("kot");
		// Filtering ends on another thread, so the test polls. "kot" matches "Kot i pies" and
		// "KOTY" but not "dog", which shows that case is ignored.
		waitUntil(() -> list().getCount() == 2);
		assertEquals("Kot i pies", row(0).getNote());
		assertEquals("KOTY", row(1).getNote());
		// Position 1 of the filtered list opens "KOTY", not the second stored note.
		open(1);
		assertEquals("KOTY", text(R.id.note_box));
		back();
		click(R.id.tv_cancel);
		waitUntil(() -> list().getCount() == 3);
	}

	@Test
	public void planeSendsTheNoteThroughTheChooser() {
		start();
		click(R.id.note);
		waitFor(FragmentNote.class);
		((TextView) view(R.id.note_box)).setText("to send");
		click(R.id.plane);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("to send", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", send.getType());
	}
}
