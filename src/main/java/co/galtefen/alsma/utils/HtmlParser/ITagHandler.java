package co.galtefen.alsma.utils.HtmlParser;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * DefaultTagHandler claims only "color" and "code" tags and returns false for every other tag.
 */
public interface ITagHandler {

	/*
	 * Called when a tag is encountered.
	 * @param opening true if the tag is opening and false if the tag is closing.
	 * @param tag the name of the tag encountered
	 * @param output the editable to which the text of the tag is being appended
	 * @param xmlReader attributes of the tag
	 * @return true if the tag is handled.
	 */
	boolean handleTag(boolean opening, String tag, Editable output, Attributes xmlReader);
	
}
