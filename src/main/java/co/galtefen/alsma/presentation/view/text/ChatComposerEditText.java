/*
 * Chat input that can prefix the message with one recipient's name, kept as a span-marked run of
 * text at position 0. Each add removes any recipient span together with its text, then inserts the
 * first user's name and a trailing space as a new span. The offset that guards the cursor and
 * strips the prefix from the message is derived from that first user's name, so mUsers and the
 * text must stay in step.
 */
package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.spans.ComposerRecipientSpan;

import java.util.ArrayList;
import java.util.List;

public class ChatComposerEditText extends AbsEditText {

    /**
     * Only the element at index 0 ever appears in the text; later entries are kept for getUsers.
     */
    private List<AlsmUser> mUsers;


    public ChatComposerEditText(@NonNull Context context) {
        super(context);

        mUsers = new ArrayList<>();

        init();
    }

    public ChatComposerEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mUsers = new ArrayList<>();

        init();
    }

    private void init() {
        setHintCompat(SR.type_a_message_here);
    }

    public void addSingle(AlsmUser user) {
        // Clearing first leaves exactly this user, so the prefix always shows it.
        mUsers.clear();
        clearRecipientSpan();
        mUsers.add(user);
        updateSpans();
    }

    /**
     * The current recipient span is removed first, so updateSpans inserts a single span at
     * position 0, always built from the first user.
     */
    public void add(AlsmUser user) {
        clearRecipientSpan();
        mUsers.add(user);
        updateSpans();
    }

    public void clear() {
        mUsers.clear();
        // Setting null text drops the prefix too; updateSpans then returns at once since mUsers is
        // empty.
        setText(null);
        updateSpans();
    }

    private void clearRecipientSpan() {
        Editable editable = getEditableText();

        if (editable.length() > 0) {
            int length = editable.length();
            ComposerRecipientSpan spans[] = editable.getSpans(0, length, ComposerRecipientSpan.class);

            for (ComposerRecipientSpan span : spans) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                editable.removeSpan(span);
                // The span's text is deleted along with the span, so no stale name stays at the
                // front to shift the offset.
                editable.replace(start, end, "");
            }
        }
    }

    public void notifyDeletePressed() {
        int start = getSelectionStart();
        // A cursor before the end of the prefix, e.g. at 2 with prefix "Ann ", drops the whole
        // name and every user.
        if (start < getRecicpientSpanOffset()) {
            clearRecipientSpan();
            mUsers.clear();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        if (hasRecipientSpan()) {
            if (selStart <= getRecicpientSpanOffset()) {
                int size = getText().length();
                // Clamping guards against text shorter than name plus space; e.g. with prefix "Ann
                // " a cursor at 1 is moved to 4.
                int offset = getRecicpientSpanOffset() < size ? getRecicpientSpanOffset() : size;
                Selection.setSelection(getText(), offset);
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    private int getRecicpientSpanOffset() {
        // Name length plus one for the trailing space, e.g. "Ann" gives 4; 0 with no users.
        return !mUsers.isEmpty() ? mUsers.get(0).getName().length() + 1 : 0;
    }

    public boolean hasRecipientSpan() {
        Editable editable = getEditableText();

        return editable.length() > 0 &&
                editable.getSpans(0, editable.length(), ComposerRecipientSpan.class).length > 0;
    }

    private void updateSpans() {
        if (mUsers.isEmpty())
            return;

        // Only the first user gets a recipient span
        String usernameText = mUsers.get(0).getName().concat(" ");

        SpannableStringBuilder spannable = new SpannableStringBuilder(usernameText);
        ComposerRecipientSpan replySpan = new ComposerRecipientSpan(getContext(), getTypeface());

        // Exclusive bounds keep text typed right after the name out of the span.
        spannable.setSpan(replySpan, 0, usernameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable editable = getEditableText();
        editable.insert(0, spannable);

        // Moves the cursor past the inserted name so typing continues after it.
        setSelection(usernameText.length());
    }

    public String getMessageText() {

        // Only the recipient span is present, there is no message text:
        if(hasRecipientSpan() && getText().toString().length() <= getRecicpientSpanOffset()) {
            return "";
        } else {
            // With text "Ann hi" and prefix "Ann ", substring(4) returns "hi"; without a span the
            // whole text is returned.
            return getText().toString().substring(hasRecipientSpan() ? getRecicpientSpanOffset() : 0);
        }
    }

    public List<AlsmUser> getUsers() {
        return mUsers;
    }
}
