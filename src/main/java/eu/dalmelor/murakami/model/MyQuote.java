/*
 * Immutable quote: its text plus its source.
 */
package eu.dalmelor.murakami.model;

public class MyQuote {

	private String text;
	private String source;
	
	public String getSource() {
		return source;
	}

	public String getText() {
		return text;
	}
	
	/**
	 * Argument order is source first, then text.
	 */
	public MyQuote(String source, String text) {
		this.text = text;
		this.source = source;
	}
}
