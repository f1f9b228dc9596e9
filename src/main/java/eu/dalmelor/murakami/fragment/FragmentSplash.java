/*
 * Loads the app's data on a background thread while the splash layout is shown, then asks the
 * hosting activity to show FragmentMain. The thread first parses the JSON from
 * AppHelper.readQuotes into StaticFields. It then rebuilds the notes list from the note_N, date_N
 * and quote_N preference keys and stores that list in StaticFields too. FragmentNote reads both
 * quotes and notes from StaticFields.
 */
package eu.dalmelor.murakami.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.model.MyBook;
import eu.dalmelor.murakami.model.MyNote;
import eu.dalmelor.murakami.model.MyQuote;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.galmevio.murakami.R;

public class FragmentSplash extends SherlockFragment {

	private String TAG = FragmentSplash.class.getSimpleName();
	
	/**
	 * Set only when the hosting activity implements FragmentsInterface.
	 */
	private FragmentsInterface listener;
	private Context context;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		
		if(getSherlockActivity() instanceof FragmentsInterface){
			listener = (FragmentsInterface) getSherlockActivity();
		}
		
		// Kept for the thread, which may still read books after the fragment has been detached.
		context = getSherlockActivity().getApplicationContext();
		
		View v = inflater.inflate(R.layout.fragment_splash, parent, false);
		
		Thread t = new Thread(){
			public void run() {
				// read file with quotes
				readData(AppHelper.readQuotes());
				
				ArrayList<MyNote> notes = new ArrayList<MyNote>();

				// Keys are numbered from 1, and reading stops at the first note that is missing or
				// empty. For example, note_1 and note_2 set with no note_3 gives two notes,
				// whatever higher keys hold; a missing quote key defaults to index 0.
				int i = 1;
				while(true){
				if(!AppHelper.getSharedPreferences().getString("note_"+Integer.toString(i), "").equals("")){
				String note = AppHelper.getSharedPreferences().getString("note_"+Integer.toString(i), "");
				String date = AppHelper.getSharedPreferences().getString("date_"+Integer.toString(i), "");
				int quote = AppHelper.getSharedPreferences().getInt("quote_"+Integer.toString(i), 0);
				MyNote myNote = new MyNote(note, date, quote);
				notes.add(myNote);
				} else break;
				i++;
				}
				
				StaticFields.setNotes(notes);
				
				// Called on the background thread, after notes and quotes are in StaticFields, unless
				// the splash was left meanwhile.
				if(isAdded()) listener.switchTitleFragment(new FragmentMain());
			};
		}; t.start();
		
		return v;
	}
	
	/**
	 * Each top-level entry (shop-link, bio, quotes, books) is optional. A JSONException at any
	 * point stops the rest of the parsing, and values already stored in StaticFields stay set.
	 * context must be assigned before this runs, because book covers are resolved through it.
	 */
	public void readData(String json){
		try {
			// reading JSON with quotes
			JSONObject obj = new JSONObject(json);
			
			// check if there is shop link
			if(obj.has("shop-link")){
				StaticFields.setShopLink(obj.getString("shop-link"));
				Log.d(TAG, "shop link added");
			}
			
			if(obj.has("bio")){
				StaticFields.setBio(obj.getString("bio"));
			}
						
			JSONArray quotes;
			JSONArray books;
			
			if(obj.has("quotes")){
			ArrayList<MyQuote> myQuotes = new ArrayList<MyQuote>();
			quotes = obj.getJSONArray("quotes");
			for(int i = 0; i<quotes.length(); i++){
				JSONObject jObj = quotes.getJSONObject(i);
				String text = "";
				String source = "";
				
				// missing fields stay empty
				if(jObj.has("text")){
					text = jObj.getString("text");
				}
				if(jObj.has("source")){
					source = jObj.getString("source");
				}								
				// MyQuote takes the source before the text.
				myQuotes.add(new MyQuote(source, text));
			}
			StaticFields.setQuotes(myQuotes);
			}
			
			if(obj.has("books")){
			books = obj.getJSONArray("books");
			ArrayList<MyBook> myBooks = new ArrayList<MyBook>();
			for(int i = 0; i<books.length(); i++){
				JSONObject jObj = books.getJSONObject(i);
				String name = "";
				String cover = "";
				String link = "";
				String description = "";
				String translation = "";
				String coverAuthor = "";
				int coverId;
				
				// missing fields stay empty
				if(jObj.has("name")){
					name = jObj.getString("name");
				}
				if(jObj.has("cover")){
					cover = jObj.getString("cover");
				}
				if(jObj.has("link")){
					link = jObj.getString("link");
				}
				if(jObj.has("description")){
					description = jObj.getString("description");
				}
				if(jObj.has("translation")){
					translation = jObj.getString("translation");
				}
				if(jObj.has("cover-author")){
					coverAuthor = jObj.getString("cover-author");
				}
				
				Log.d(TAG, cover);
				// Looks up the cover name as a drawable in this package; getIdentifier returns 0
				// when no such drawable exists.
				coverId = context.getResources().getIdentifier(cover, "drawable", context.getPackageName()); 
				
				// The constructor order is name, cover, description, link, cover author,
				// translation, then the resolved resource id.
				myBooks.add(new MyBook(name, cover, description, link, coverAuthor, translation, coverId));
			}	
			StaticFields.setBooks(myBooks);
			Log.d(TAG, "books loading complete "+Integer.toString(StaticFields.getBooks().size()));
			}
			
			Log.d(TAG, "reading quotes complete "+Integer.toString(StaticFields.getQuotes().size()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
