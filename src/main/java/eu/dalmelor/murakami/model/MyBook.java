/*
 * Immutable record of one book's display data: the constructor fixes seven values and each is read
 * back unchanged through its own getter, with no setters and no validation.
 */
package eu.dalmelor.murakami.model;

public class MyBook {

    private String name;
    private String cover;
    private String description;
    private String link;
    private String cover_author;
    private String translation;
    private int drawable;


    /**
     * Arguments are stored exactly as given, so swapping two String arguments silently swaps those
     * fields; null is accepted for any of them.
     */
    public MyBook(String name, String cover, String description, String link, String cover_author, String translation, int drawable) {
        this.name = name;
        this.cover = cover;
        this.description = description;
        this.link = link;
        this.cover_author = cover_author;
        this.translation = translation;
        this.drawable = drawable;
    }

    public int getDrawableId(){
        return drawable;
    }

    public String getCoverAuthor(){
        return cover_author;
    }

    public String getTranslation(){
        return translation;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }
}
