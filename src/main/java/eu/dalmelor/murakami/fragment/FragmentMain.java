/*
 * Builds the home screen: a searchable list of notes plus buttons for the bio, a note, the books
 * pager, the info page and an external shop link. Navigation goes through the hosting activity as
 * FragmentsInterface, so every in-app button pushes a back stack entry via switchFragment. Typing
 * in the search box runs the adapter's filter on each change. The cancel label empties the box,
 * which runs the filter with an empty query and restores all notes.
 */
package eu.dalmelor.murakami.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import eu.dalmelor.murakami.adapter.AdapterNotes;
import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.model.MyNote;
import eu.dalmelor.murakami.model.StaticFields;
import eu.dalmelor.murakami.widget.AppHelper;

import java.util.ArrayList;

import pl.galmevio.murakami.R;

public class FragmentMain extends SherlockFragment {
	private String TAG = "FragmentMain";

	private ListView lv;
	private ImageView btnBio, btnNote, btnBooks, btnInfo, btnShop;
	private TextView tvCancel;
	private EditText search;

	private AdapterNotes adapter;
	private FragmentsInterface listener;
	private FragmentNote fragmentNote;
	private FragmentInfo fragmentInfo;
	private FragmentBio fragmentBio;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// listener stays null when the host does not implement FragmentsInterface.
		if (getSherlockActivity() instanceof FragmentsInterface)
			listener = (FragmentsInterface) getSherlockActivity();

		View v = inflater.inflate(R.layout.fragment_main, parent, false);

		btnNote = (ImageView) v.findViewById(R.id.note);
		btnBooks = (ImageView) v.findViewById(R.id.btn_books);
		btnInfo = (ImageView) v.findViewById(R.id.btn_info);
		btnShop = (ImageView) v.findViewById(R.id.btn_shop);
		btnBio = (ImageView) v.findViewById(R.id.btn_bio);
		tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
		search = (EditText) v.findViewById(R.id.et_search);
		search.setTypeface(AppHelper.getHelveticaLightTypeFace());
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs asynchronously; the list changes only when the adapter's
				// publishResults runs.
				adapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Bio and info are reused across clicks. fragmentNote is replaced on every list tap, so
		// the note button reopens the last note tapped, or a note fragment with no arguments
		// before any tap.
		fragmentNote = new FragmentNote();
		fragmentInfo = new FragmentInfo();
		fragmentBio = new FragmentBio();

		Log.d(TAG, Integer.toString(StaticFields.getNotes().size()));

		lv = (ListView) v.findViewById(R.id.notes_list);
		// The adapter filters its own copy, so a search never drops notes from the shared list.
		adapter = new AdapterNotes(getSherlockActivity(), new ArrayList<MyNote>(StaticFields.getNotes()));

		lv.setAdapter(adapter);
		lv.setDivider(getResources().getDrawable(R.drawable.list_divider));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A fresh fragment is built per tap, because setArguments throws once a fragment
				// has been added.
				fragmentNote = new FragmentNote();
				Bundle arg = new Bundle();
				// position indexes the adapter's list, which a search may have narrowed.
				arg.putParcelable("note", (Parcelable) parent.getItemAtPosition(position));
				fragmentNote.setArguments(arg);
				listener.switchFragment(fragmentNote);
			}
		});

		btnBio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.switchFragment(fragmentBio);
			}
		});

		btnNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.switchFragment(fragmentNote);
			}
		});

		btnBooks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Books gets a new instance on each click, unlike bio and info.
				listener.switchFragment(new FragmentBooks());
			}
		});

		btnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.switchFragment(fragmentInfo);
			}
		});

		btnShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The shop address comes from StaticFields and is opened by whatever app handles
				// ACTION_VIEW for it.
				Uri uri = Uri.parse(StaticFields.getShopLink());
				i.setData(uri);
				getSherlockActivity().startActivity(i);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged, which filters with an empty string and so
				// restores the full list.
				search.setText("");
			}
		});

		return v;
	}

}
