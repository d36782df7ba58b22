/*
 * Wraps a string into lines that fit a padded box when measured with a given Paint, then draws
 * those lines on a Canvas. prepare must run first: it fills mTextList, which getHeight and draw
 * read. Line height uses the font metrics read from the Paint at construction.
 */
package co.galtefen.alsma.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class TextRect {

	private Rect bounds = new Rect();
	private String mText = null;
	private Paint paint = null;
	private float padding = 0;
	private Paint.FontMetricsInt mMetrics = null;
	private List<String> mTextList;


	public TextRect(Paint paint) {
		mMetrics = paint.getFontMetricsInt();
		this.paint = paint;
		this.padding = 0;
	}

	public TextRect(Paint paint, float padding) {
		mMetrics = paint.getFontMetricsInt();
		this.paint = paint;
		this.padding = padding;
	}

    public String getText() {
        return mText;
    }

	/**
	 * Example: width 200 and padding 10 give outWidth 180. Ascent -20 and descent 5 give
	 * lineHeight 25. Height 110 gives outHeight 90, and integer division makes countLines 3.
	 */
	public void prepare(String text, float width, float height) {
		mText = text;
		int outWidth = Math.round(width - padding * 2);
		int outHeight = Math.round(height - padding * 2);
		int lineHeight = -mMetrics.ascent + mMetrics.descent;
		int countLines = outHeight / lineHeight;
        mTextList = new ArrayList<>();
        int countAll = text.length();
        for(int lineNo = 0, i = 0; lineNo < countLines; ++lineNo) {
            String lineText = "";
            boolean done = false;
            // Each step measures the line plus one more character. i carries across lines, so the
            // next line resumes where this one stopped.
            while(!done && i < text.length()) {
                String chunk = lineText + text.charAt(i);
                paint.getTextBounds(chunk, 0, chunk.length(), bounds);
                if(bounds.width() > outWidth) {
                    // If the last line overflows and holds more than four characters, its final
                    // three are replaced by "..." and the rest of the text is dropped.
                    if (lineNo == countLines - 1 && lineText.length() > 4) {
                        lineText = lineText.substring(0, lineText.length() - 3);
                        lineText += "...";
                    } else {
                        // Wraps at the last space. A dropped space is taken out of countAll, so
                        // the sum of line lengths can still equal countAll. i rewinds to just
                        // after that space; a line with no space is cut where it overflowed.
                        int indexSpace = lineText.lastIndexOf(" ");
                        if(indexSpace != -1) {
                            --countAll;
                            int len = text.substring(0, i).lastIndexOf(" ") + 1;
                            i = len;
                        }
                        if(indexSpace == -1) {
                            indexSpace = lineText.length();
                        }
                        lineText = lineText.substring(0, indexSpace);
                    }
                    done = true;
                } else {
                    lineText = chunk;
                    ++i;
                }
            }
            if(!lineText.equalsIgnoreCase(""))
                mTextList.add(lineText);
            // When the kept line lengths add up to countAll, all the text is placed and the
            // remaining line slots are skipped.
            int allCharCount = Stream.of(mTextList).map(String::length).reduce(0, (integer, integer1) -> integer + integer1);
            if(allCharCount == countAll)
                break;
		}
	}

    /**
     * Example: three lines at lineHeight 25 give 75; padding and leading are not added.
     */
    public int getHeight() {
        return (-mMetrics.ascent + mMetrics.descent) * mTextList.size();
    }

    public void draw(Canvas cv, float x, float y) {
        float dx = x + padding;
        float dy = y + padding;
        // Each line moves down by the ascent to reach its baseline, is drawn, then moves down by
        // descent plus leading. With y 0, padding 10 and ascent 20, the first baseline is at 30.
        int ascent = -mMetrics.ascent;
        int descent = mMetrics.descent + mMetrics.leading;
        for(String text : mTextList) {
            dy += ascent;
            cv.drawText(text, dx, dy, paint);
            dy += descent;
        }
	}

}
