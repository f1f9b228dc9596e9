/*
 * Carries a note between screens inside a Parcel. writeToParcel writes note, date and quote in
 * that order, and CREATOR reads them back in the same order through the constructor.
 */
package eu.dalmelor.murakami.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved note: its text, its date in "dd.MM.yy" form and the index of its quote.
 */
public class MyNote implements Parcelable {

	private String note;
	private String date;
	private int quote;

	public MyNote(String note, String date, int quote) {
		this.note = note;
		this.date = date;
		this.quote = quote;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getQuote() {
		return quote;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(note);
		dest.writeString(date);
		dest.writeInt(quote);
	}

	public static final Parcelable.Creator<MyNote> CREATOR = new Parcelable.Creator<MyNote>() {
		@Override
		public MyNote createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so the first readString gives the note
			// and the second gives the date, as writeToParcel wrote them; changing either order
			// swaps the two fields.
			return new MyNote(in.readString(), in.readString(), in.readInt());
		}

		@Override
		public MyNote[] newArray(int size) {
			return new MyNote[size];
		}
	};
}
