/*
 * Carries a stream feed type enum and writes it into the builder's type setting; applyToBuilder
 * reads it through getValue, so both return the same value, null when unset.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamTypeStyle implements IStreamStyle {

    public static final String NAME = "stream_widget_streamtype";

    private SynergyStream.StreamFeedType value;

    public SynergyStream.StreamFeedType getValue() {
        return value;
    }

    @Override
    public void applyToBuilder(@NonNull StreamBluePrint.Builder streamBuilder) {
        streamBuilder.type(getValue());
    }
}
