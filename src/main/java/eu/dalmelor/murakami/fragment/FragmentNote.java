/*
 * Shows one note for editing, or a new blank note under a quote, and saves it when its view is
 * torn down. The fragment arguments decide the mode: a parcelled note means editing, and no
 * arguments means a new note with a randomly picked quote. Notes live in the shared list from
 * StaticFields and are mirrored into shared preferences as note_N, date_N and quote_N keys
 * numbered from 1. onDestroyView and the trash handler rewrite those keys in full after each
 * change. The trash handler sets trashFlag before leaving, so onDestroyView does not save the
 * deleted note again.
 */
package eu.dalmelor.murakami.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.model.MyNote;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppDialog;
import eu.dalmelor.murakami.widget.AppHelper;
import eu.dalmelor.murakami.widget.LinedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import pl.galmevio.murakami.R;

public class FragmentNote extends SherlockFragment {
	
	private String TAG = "FragmentNote";
	
	private LinedEditText noteBox;
	private ImageView plane, trash;
	private TextView tvDate, tvQuoteText, tvQuoteAuthor, tvBack;
	private LinearLayout btnBack;

	private SimpleDateFormat displayDateFormat, storedDateFormat;
	
	/**
	 * True when the fragment was opened with a note to edit; onDestroyView uses it to choose
	 * between the update path and the insert path.
	 */
	private boolean oldNote = false;
	/**
	 * Index into the StaticFields quotes list, picked at random for a new note and saved with it.
	 */
	private int quote;
	private MyNote note;
	/**
	 * Set by the trash handler so that onDestroyView skips saving.
	 */
	private boolean trashFlag = false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, 
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_note, parent, false);
		
		noteBox = (LinedEditText) v.findViewById(R.id.note_box);
		noteBox.setTypeface(AppHelper.getHelveticaRegularTypeFace());
		plane = (ImageView) v.findViewById(R.id.plane);
		trash = (ImageView) v.findViewById(R.id.trash);
		
		tvDate = (TextView) v.findViewById(R.id.tv_date);
		tvDate.setTypeface(AppHelper.getBrandonTypeFace());
		tvQuoteText = (TextView) v.findViewById(R.id.tv_quote_text);
		tvQuoteText.setTypeface(AppHelper.getBrandonTypeFace());
		tvQuoteAuthor = (TextView) v.findViewById(R.id.tv_quote_author);
		tvQuoteAuthor.setTypeface(AppHelper.getBrandonTypeFace());

		btnBack = (LinearLayout) v.findViewById(R.id.btn_back);

		// A stored date such as "05.03.12" is shown as the weekday followed by ", 05.03.2012".
		displayDateFormat = new SimpleDateFormat("EEEE, dd.MM.yyyy");
		storedDateFormat = new SimpleDateFormat("dd.MM.yy");
		
		tvBack = (TextView) v.findViewById(R.id.tv_back);
		tvBack.setTypeface(AppHelper.getBrandonTypeFace());
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getSherlockActivity().onBackPressed();
				
			}
		});
		
		plane.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppDialog.showSendDialog(getSherlockActivity(), noteBox.getText().toString());
				
			}
		});
		
		trash.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// contains compares with MyNote's equals; when the shown note is not found, as
				// with a new note, the click does nothing and the screen stays open.
				if(StaticFields.getNotes().contains(note)){
					StaticFields.getNotes().remove(note);

				// Clearing first drops keys left over from a longer list: after deleting one of
				// three notes, note_3 would otherwise survive and be loaded again at startup.
				// clear removes every entry in these preferences, not only the note keys.
				AppHelper.getSharedPreferences().edit().clear().commit();
				// Writes keys 1 to size, matching the 1-based numbering that the splash loader
				// reads until its first gap.
				for(int i = 1; i<=StaticFields.getNotes().size(); i++){
					MyNote remaining = StaticFields.getNotes().get(i - 1);
					AppHelper.getSharedPreferences().edit().putString("note_"+Integer.toString(i), remaining.getNote()).commit();
					AppHelper.getSharedPreferences().edit().putString("date_"+Integer.toString(i), remaining.getDate()).commit();
					AppHelper.getSharedPreferences().edit().putInt("quote_"+Integer.toString(i), remaining.getQuote()).commit();
				}
				trashFlag = true;
				getSherlockActivity().onBackPressed();
				return;
				}
				
			}
		});
		
		
		// Arguments are present only when an existing note was opened, and the note is read from
		// their "note" entry.
		Bundle arg = getArguments();
		if (arg != null) {
			note = arg.getParcelable("note");
			noteBox.setText(note.getNote());
			oldNote = true;

			try {
				// The note's stored quote index selects its quote, so the quotes list must still
				// hold that index.
				Log.d(TAG, "source: "+StaticFields.getQuotes().get(note.getQuote()).getSource());
				Log.d(TAG, "text: "+StaticFields.getQuotes().get(note.getQuote()).getText());
				
				// If the stored date fails to parse, the quote lines below are skipped and keep their
				// layout text.
				tvDate.setText(displayDateFormat.format(storedDateFormat.parse(note.getDate())));
				tvQuoteText.setText(StaticFields.getQuotes().get(note.getQuote()).getText());
				
				// The author line becomes a coloured "/", then the note_author string and a space,
				// then the quote source in upper case in the same colour.
				SpannableString text = new SpannableString(StaticFields.getQuotes().get(note.getQuote()).getSource().toUpperCase());
				text.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b7ff")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				SpannableString slash = new SpannableString("/");
				slash.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b7ff")), 0, slash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvQuoteAuthor.setText(slash);
				tvQuoteAuthor.append(getResources().getString(R.string.note_author)+" ");
				tvQuoteAuthor.append(text);

			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			tvDate.setText(displayDateFormat.format(Calendar.getInstance().getTime()));
			Random r = new Random();
			// nextInt gives 0 to size-1, so 5 quotes yield an index from 0 to 4; an empty quotes
			// list makes nextInt throw.
			quote = r.nextInt(StaticFields.getQuotes().size());
			tvQuoteText.setText(StaticFields.getQuotes().get(quote).getText());

			SpannableString text = new SpannableString(StaticFields.getQuotes().get(quote).getSource().toUpperCase());
			text.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b7ff")), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString slash = new SpannableString("/");
			slash.setSpan(new ForegroundColorSpan(Color.parseColor("#b0b7ff")), 0, slash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvQuoteAuthor.setText(slash);
			tvQuoteAuthor.append(getResources().getString(R.string.note_author)+" ");
			tvQuoteAuthor.append(text);

		}
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		ArrayList<MyNote> list;
		
		// Falls back to an empty list when no notes are loaded; only the new-note path reads this
		// list.
		if(StaticFields.getNotes() != null){
			list = StaticFields.getNotes();
		} else {
		list = new ArrayList<MyNote>();
		}
		
		// An empty editor saves nothing: a new note is dropped, and an existing note keeps its
		// stored text.
		if(!noteBox.getText().toString().equals("")){
		// A trashed note was already removed and persisted by the trash handler, so nothing more
		// is written.
		if(oldNote && trashFlag) {
			return;
		}
		else if(oldNote){
			if(StaticFields.getNotes().contains(note)){
				int index = StaticFields.getNotes().indexOf(note);
				
				// Only changed text updates the note, refreshes its date and moves it to the
				// front; an unchanged note keeps its date and place.
				if(!noteBox.getText().toString().equals(StaticFields.getNotes().get(index).getNote())){
				StaticFields.getNotes().get(index).setNote(noteBox.getText().toString());
				// Kept in storedDateFormat form so onCreateView can parse it back.
				StaticFields.getNotes().get(index).setDate(storedDateFormat.format(Calendar.getInstance().getTime()));
				
				MyNote n = StaticFields.getNotes().get(index);
				// Moving the edited note to index 0 keeps the most recently saved note first. For
				// example, editing the third of three notes makes it note_1 after the rewrite.
				StaticFields.getNotes().remove(index);
				StaticFields.getNotes().add(0, n);
				
				AppHelper.getSharedPreferences().edit().clear().commit();
				for(int i = 0; i<StaticFields.getNotes().size(); i++){
					AppHelper.getSharedPreferences().edit().putString("note_"+Integer.toString(i+1), StaticFields.getNotes().get(i).getNote()).commit();
					AppHelper.getSharedPreferences().edit().putString("date_"+Integer.toString(i+1), StaticFields.getNotes().get(i).getDate()).commit();
					AppHelper.getSharedPreferences().edit().putInt("quote_"+Integer.toString(i+1), StaticFields.getNotes().get(i).getQuote()).commit();
				}
				}
			}
			return;
		} else if(!oldNote){
			Log.d(TAG, "quote "+Integer.toString(quote));
			// A new note stores today's date and the quote index chosen in onCreateView.
			MyNote newNote = new MyNote(noteBox.getText().toString(), storedDateFormat.format(Calendar.getInstance().getTime()), quote);
			list.add(0, newNote);
			StaticFields.setNotes(list);
			
			// Full rewrite in memory order, so the new note is still first after a reload.
			AppHelper.getSharedPreferences().edit().clear().commit();
			for(int i = 0; i<list.size(); i++){
				AppHelper.getSharedPreferences().edit().putString("note_"+Integer.toString(i+1), list.get(i).getNote()).commit();
				AppHelper.getSharedPreferences().edit().putString("date_"+Integer.toString(i+1), list.get(i).getDate()).commit();
				AppHelper.getSharedPreferences().edit().putInt("quote_"+Integer.toString(i+1), list.get(i).getQuote()).commit();
			}
			
		}
		}
		
		// Reached only for an empty editor or a new note, because the edit and trash paths return
		// earlier.
		Log.d(TAG, "onDestroyView");
	}
	
}
