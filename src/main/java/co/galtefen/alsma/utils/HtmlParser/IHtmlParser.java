/*
 * Contract for turning an HTML string into a styled Android Spanned.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.text.Spanned;

public interface IHtmlParser {

	Spanned parse(String html);

}
