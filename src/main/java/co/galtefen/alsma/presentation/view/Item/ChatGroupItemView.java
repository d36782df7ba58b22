/*
 * Builds a chat group row in code as a vertical column of two single-line texts. On bind it fills
 * the column from a SynergyStream: the group name, then the user count with a localised word. A
 * row with no users leaves the second line blank.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;

/**
 * A chat group row: the group's name over the number of its participants.
 */
public class ChatGroupItemView extends BasicItemView<SynergyStream> {

    private final TextView mName;
    private final TextView mParticipants;

    public ChatGroupItemView(Context context) {
        super(context);
        // The padding is 16 dp on the sides and half of that, 8 dp, above and below.
        int padding = DeviceUtils.convertDpToPixel(16, context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        column.setPadding(padding, padding / 2, padding, padding / 2);
        mName = new TextView(context);
        mName.setSingleLine();
        mName.setEllipsize(TextUtils.TruncateAt.END);
        mParticipants = new TextView(context);
        mParticipants.setSingleLine();
        column.addView(mName);
        column.addView(mParticipants);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * "count people" in the UI language, e.g. "3 people".
     */
    public static String getParticipants(Context context, int count) {
        // If the string is not found, the word is dropped, so a count of 3 gives "3 " with a
        // trailing space.
        CharSequence people = App.getString(context, SR.people_text);
        return count + " " + (people != null ? people : "");
    }

    @Override
    protected void onBind(SynergyStream stream, @Nullable Object tag) {
        mName.setText(stream.getGroupName());
        int count = stream.getUsersCount();
        // A zero or negative count shows nothing rather than "0" followed by the word.
        mParticipants.setText(count > 0 ? getParticipants(getContext(), count) : "");
    }
}
