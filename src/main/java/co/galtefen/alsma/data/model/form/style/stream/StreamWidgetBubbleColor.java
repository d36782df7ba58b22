/*
 * Holds a stream widget bubble color string and sets its parsed int as the builder's bubbleColor,
 * parsing anew on every getValue call.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import android.graphics.Color;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamWidgetBubbleColor implements IStreamStyle, IColorStyle {

    public static final String NAME = "stream_widget_bubblecolor";

    private String value;

    @Override
    public Integer getValue() {
        // No empty fallback here; e.g. "#3366CC" gives 0xFF3366CC, while a string parseColor
        // cannot read makes it throw.
        return Color.parseColor(value);
    }

    @Override
    public void applyToBuilder(@NonNull StreamBluePrint.Builder streamBuilder) {
        streamBuilder.bubbleColor(getValue());
    }
}
