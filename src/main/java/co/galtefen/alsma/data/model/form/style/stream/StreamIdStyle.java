/*
 * Carries a stream id string, with NAME "stream_id", and copies it unchanged into the builder's
 * streamId; getValue exposes the same raw string.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import androidx.annotation.NonNull;

import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamIdStyle implements IStreamStyle {

    public static final String NAME = "stream_id";

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public void applyToBuilder(@NonNull StreamBluePrint.Builder streamBuilder) {
        streamBuilder.streamId(value);
    }
}
