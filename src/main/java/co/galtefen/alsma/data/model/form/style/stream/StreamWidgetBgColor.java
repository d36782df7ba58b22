/*
 * Holds a stream widget background color string, parses it on each getValue call, and passes the
 * int to the builder's bgColor.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import android.graphics.Color;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamWidgetBgColor implements IStreamStyle, IColorStyle {

    public static final String NAME = "stream_widget_bgcolor";

    private String value;

    @Override
    public Integer getValue() {
        // No fallback applies here, so the string must be a color parseColor accepts, such as
        // "#RRGGBB", or the call throws.
        return Color.parseColor(value);
    }

    @Override
    public void applyToBuilder(@NonNull StreamBluePrint.Builder streamBuilder) {
        streamBuilder.bgColor(getValue());
    }
}
