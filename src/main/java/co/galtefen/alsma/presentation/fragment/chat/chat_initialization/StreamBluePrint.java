/*
 * Holds the options a discussion board is built from, fixed once built. The private constructor
 * accepts only a Builder, which is filled field by field or by fromStyles, where each stream style
 * writes its part into one shared builder. A missing feed type becomes FLAT. The two colours stay
 * null inside and are wrapped in Optional only when read.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.style.stream.IStreamStyle;
import co.galtefen.alsma.data.models.chat.SynergyStream;

import com.annimon.stream.Optional;

import java.util.List;

/**
 * What a discussion board is built from: the stream, its feed type, whether it is a widget on
 * another screen, whether replying is off, and the widget's colours.
 */
public class StreamBluePrint {

    private final String mStreamId;
    private final SynergyStream.StreamFeedType mType;
    private final boolean mIsWidget;
    private final boolean mNoReply;
    @Nullable
    private final Integer mBgColor;
    @Nullable
    private final Integer mBubbleColor;

    private StreamBluePrint(Builder builder) {
        mStreamId = builder.mStreamId;
        // Defaulting here means getType never returns null, so code that switches on it never
        // meets a null type; a builder with no type call, or with type(null), yields FLAT.
        mType = builder.mType != null ? builder.mType : SynergyStream.StreamFeedType.FLAT;
        mIsWidget = builder.mIsWidget;
        mNoReply = builder.mNoReply;
        mBgColor = builder.mBgColor;
        mBubbleColor = builder.mBubbleColor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** A blue print made from the stream styles of a view (a feed without a type style is flat). */
    public static StreamBluePrint fromStyles(@NonNull List<IStreamStyle> styles, boolean isWidget) {
        // The widget flag is set before the styles run, so a style that sets it itself wins; an
        // empty list gives FLAT type, a null stream id, replying on and both colours absent.
        Builder builder = newBuilder().setIsWidget(isWidget);
        for (IStreamStyle style : styles) {
            style.applyToBuilder(builder);
        }
        return builder.build();
    }

    public String getStreamId() {
        return mStreamId;
    }

    public SynergyStream.StreamFeedType getType() {
        return mType;
    }

    public boolean isWidget() {
        return mIsWidget;
    }

    public boolean isNoReply() {
        return mNoReply;
    }

    /**
     * Empty when bgColor was never called or was given null.
     */
    public Optional<Integer> getWidgetBgColor() {
        return Optional.ofNullable(mBgColor);
    }

    public Optional<Integer> getBubbleColor() {
        return Optional.ofNullable(mBubbleColor);
    }

    /**
     * Mutable and reusable: build copies the current values into final fields, so setter calls
     * made afterwards do not change a blue print already built.
     */
    public static class Builder {
        private String mStreamId;
        private SynergyStream.StreamFeedType mType;
        private boolean mIsWidget;
        private boolean mNoReply;
        private Integer mBgColor;
        private Integer mBubbleColor;

        private Builder() {
        }

        public Builder streamId(String streamId) {
            mStreamId = streamId;
            return this;
        }

        public Builder type(SynergyStream.StreamFeedType type) {
            mType = type;
            return this;
        }

        public Builder setIsWidget(boolean isWidget) {
            mIsWidget = isWidget;
            return this;
        }

        public Builder setNoReply(boolean noReply) {
            mNoReply = noReply;
            return this;
        }

        public Builder bgColor(Integer color) {
            mBgColor = color;
            return this;
        }

        public Builder bubbleColor(Integer color) {
            mBubbleColor = color;
            return this;
        }

        public StreamBluePrint build() {
            return new StreamBluePrint(this);
        }
    }
}
