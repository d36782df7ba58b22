package co.galtefen.alsma.presentation.fragment.universal.form;

/**
 * A text view that can show its text as rich (HTML) text.
 */
public interface IRichText {

    void applyRichTextStyle();
}
