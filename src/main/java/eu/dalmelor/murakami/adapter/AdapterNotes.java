/*
 * Shows notes as rows of note text and date, and filters them by a case-insensitive substring
 * match on the note text. On its first run the filter snapshots the unfiltered list into orig.
 * Each later search picks from orig, so widening or clearing the query brings notes back.
 * performFiltering builds results off the UI thread, and publishResults swaps them into list,
 * which getCount and getView read, and into the ArrayAdapter's own items, which getItem reads.
 */
package eu.dalmelor.murakami.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import eu.dalmelor.murakami.common.Log;
import eu.dalmelor.murakami.model.MyNote;
import eu.dalmelor.murakami.widget.AppHelper;

import java.util.ArrayList;
import java.util.List;

import pl.galmevio.murakami.R;

public class AdapterNotes extends ArrayAdapter implements Filterable {
	private String TAG = "AdapterNotes";

	private Context context;
	/**
	 * list is what rows are drawn from; orig stays null until the first filter and is not changed
	 * afterwards.
	 */
	private ArrayList<MyNote> list, orig;

	public AdapterNotes(Context context, ArrayList<MyNote> list) {
		super(context, R.layout.row_notes, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.row_notes, null);

		ViewHolder.note = (TextView) v.findViewById(R.id.note);
		ViewHolder.date = (TextView) v.findViewById(R.id.date);

		ViewHolder.note.setTypeface(AppHelper.getBrandonTypeFace());
		ViewHolder.date.setTypeface(AppHelper.getBrandonTypeFace());

		v.setTag(null);

		ViewHolder.note.setText(list.get(position).getNote());
		ViewHolder.date.setText(list.get(position).getDate());

		return v;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				list = new ArrayList<MyNote>((ArrayList<MyNote>) results.values);
				AdapterNotes.this.notifyDataSetChanged();
				// The base adapter's items are refilled as well, so getItem and item clicks see
				// the same filtered notes that getView draws.
				AdapterNotes.this.clear();
				for (int i = 0, l = list.size(); i < l; i++)
					add(list.get(i));
				AdapterNotes.this.notifyDataSetInvalidated();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				List<MyNote> filterResults = new ArrayList<MyNote>();
				// The snapshot is taken on the first filter, when list still holds every note.
				if (orig == null)
					orig = new ArrayList<MyNote>(list);
				// An empty query returns the whole snapshot, as happens when the cancel label
				// clears the search box.
				if (constraint == null || constraint.length() == 0) {
					results.count = orig.size();
					results.values = orig;
				} else {
					Log.d(TAG, "constraint " + constraint);
					for (int i = 0; i < orig.size(); i++) {
						MyNote data = orig.get(i);
						if (data.getNote().toLowerCase()
								.contains(constraint.toString().toLowerCase())) {
							filterResults.add(data);
							Log.d(TAG, "data added " + data.getNote());
						}
					}
					Log.d(TAG, "list size " + Integer.toString(filterResults.size()));
					results.count = filterResults.size();
					results.values = filterResults;
				}
				return results;
			}
		};
		return filter;
	}

}
