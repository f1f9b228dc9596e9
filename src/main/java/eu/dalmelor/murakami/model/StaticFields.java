/*
 * Process-wide static store shared by every caller: a biography string, a shop link, and lists of
 * notes, quotes and books, each replaced through its setter and read through its getter.
 */
package eu.dalmelor.murakami.model;

import java.util.ArrayList;

public class StaticFields {
	private static String bio;
	private static String shop_link;
	/**
	 * The lists start empty, while bio and shop_link stay null until set.
	 */
	private static ArrayList<MyNote> notes = new ArrayList<MyNote>();
	private static ArrayList<MyQuote> quotes = new ArrayList<MyQuote>();
	private static ArrayList<MyBook> books = new ArrayList<MyBook>();
	
    public static void setBio(String b){
        bio = b;
    }

    public static String getBio(){
        return bio;
    }

    public static void setShopLink(String link){
        shop_link = link;
    }

    public static String getShopLink(){
        return shop_link;
    }
	
	/**
	 * Keeps the given list reference itself, and getters hand out that same list, so any caller's
	 * edits are seen by all.
	 */
	public static void setBooks(ArrayList<MyBook> b) {
		books = b;
	}
	
	public  static ArrayList<MyBook> getBooks() {
		return books;
	}
	
	public static void setNotes(ArrayList<MyNote> n){
        notes = n;
    }
	
	public static ArrayList<MyNote> getNotes(){
        return notes;
    }
	
	public static void setQuotes(ArrayList<MyQuote> q){
        quotes = q;
    }
	
	public static ArrayList<MyQuote> getQuotes(){
        return quotes;
    }
}
