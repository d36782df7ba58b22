/*
 * Carries the parameters for loading the chat messages of one stream, such as its group id, paging
 * cursor and traversal directions. Values are set through the Builder and copied by the private
 * constructor, and the plain setters let a caller change any of them on an existing request. The
 * stream object is kept next to its numeric id in a transient field, so it travels with the
 * request in memory but Gson's default serialization skips it. setStream keeps the object and the
 * id in step.
 */
package co.galtefen.alsma.data.request.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection;
import co.galtefen.alsma.data.models.chat.SynergyStream;

public class GetChatMessagesRequest {
    /**
     * Copies every builder field as it is; build runs no checks, so any value the builder never
     * received, groupId included, stays null.
     */
    private GetChatMessagesRequest(Builder builder) {
        groupId = builder.groupId;
        searchQuery = builder.searchQuery;
        lastMessageId = builder.lastMessageId;
        feedType = builder.feedType;
        sinceTime = builder.sinceTime;
        treeDirection = builder.treeDirection;
        loadDirection = builder.loadDirection;
        depthLimit = builder.depthLimit;
        itemsPerPage = builder.itemsPerPage;
        mStream = builder.mStream;
    }

    /**
     * Stores the stream and then takes groupId from stream.getIdLong(), so right after this call
     * the id matches the stream held; a null stream fails on that call.
     */
    public void setStream(@NonNull SynergyStream stream) {
        this.mStream = stream;

        this.setStreamId(stream.getIdLong());
    }

    @Nullable
    public SynergyStream getStream() {
        return mStream;
    }

    /**
     * Writes groupId despite its name, and calling it after setStream lets the id and the held
     * stream disagree.
     */
    public void setStreamId(@NonNull Long groupId) { this.groupId = groupId; }
    public void setSearchQuery(@Nullable String searchQuery) { this.searchQuery = searchQuery; }
    public void setLastMessageId(@Nullable String lastMessageId) { this.lastMessageId = lastMessageId; }
    public void setFeedType(@Nullable SynergyStream.StreamFeedType feedType) { this.feedType = feedType; }
    public void setSinceTime(@Nullable Long sinceTime) { this.sinceTime = sinceTime; }
    public void setTreeDirection(@Nullable StreamTreeTraverseDirection treeDirection) {this.treeDirection = treeDirection; }
    public void setLoadDirection(@Nullable StreamLoadDirection loadDirection) { this.loadDirection = loadDirection; }
    public void setDepthLimit(@Nullable Long depthLimit) { this.depthLimit = depthLimit; }
    public void setItemsPerPage(@Nullable Integer itemsPerPage) { this.itemsPerPage = itemsPerPage; }

    @NonNull public Long getGroupId() { return groupId; }
    @Nullable public String getSearchQuery() { return searchQuery; }
    @Nullable public String getLastMessageId() { return lastMessageId; }
    @Nullable public SynergyStream.StreamFeedType getFeedType() { return feedType; }
    @Nullable public Long getSinceTime() { return sinceTime; }
    @Nullable public StreamTreeTraverseDirection getTreeDirection() { return treeDirection; }
    @Nullable public StreamLoadDirection getLoadDirection() { return loadDirection; }
    @Nullable public Long getDepthLimit() { return depthLimit; }
    @Nullable public Integer getItemsPerPage() { return itemsPerPage; }

    @NonNull
    private Long groupId;

    @Nullable
    private String searchQuery;

    @Nullable
    private String lastMessageId;

    @Nullable
    private SynergyStream.StreamFeedType feedType;

    @Nullable
    private Long sinceTime;

    @Nullable
    private StreamTreeTraverseDirection treeDirection;

    @Nullable
    private StreamLoadDirection loadDirection;

    @Nullable
    private Long depthLimit;

    @Nullable
    private Integer itemsPerPage;

    /**
     * Kept for in-memory use only; Gson's default serialization leaves out transient fields, so
     * this stream never reaches the request body, unlike groupId.
     */
    @Nullable
    private transient SynergyStream mStream;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The fields mirror the request's one for one, and calls may come in any order, but whichever
     * of setStream and setGroupId runs last decides groupId.
     */
    public static class Builder {
        @NonNull private Long groupId;
        @Nullable private String searchQuery;
        @Nullable private String lastMessageId;
        @Nullable private SynergyStream.StreamFeedType feedType;
        @Nullable private Long sinceTime;
        @Nullable private StreamTreeTraverseDirection treeDirection;
        @Nullable private StreamLoadDirection loadDirection;
        @Nullable private Long depthLimit;
        @Nullable private Integer itemsPerPage;
        @Nullable private SynergyStream mStream;

        /**
         * Unlike the request's setStream, this accepts null: mStream is cleared and groupId keeps
         * whatever was set before.
         */
        public Builder setStream(@Nullable SynergyStream stream) {
            this.mStream = stream;
            if (stream != null) {
                this.setGroupId(stream.getIdLong());
            }

            return this;
        }

        public Builder setGroupId(@NonNull Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setSearchQuery(@Nullable String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public Builder setLastMessageId(@Nullable String lastMessageId) {
            this.lastMessageId = lastMessageId;
            return this;
        }

        public Builder setFeedType(@Nullable SynergyStream.StreamFeedType feedType) {
            this.feedType = feedType;
            return this;
        }

        public Builder setSinceTime(@Nullable Long sinceTime) {
            this.sinceTime = sinceTime;
            return this;
        }

        public Builder setTreeDirection(@Nullable StreamTreeTraverseDirection treeDirection) {
            this.treeDirection = treeDirection;
            return this;
        }

        public Builder setLoadDirection(@Nullable StreamLoadDirection loadDirection) {
            this.loadDirection = loadDirection;
            return this;
        }

        public Builder setDepthLimit(@Nullable Long depthLimit) {
            this.depthLimit = depthLimit;
            return this;
        }

        public Builder setItemsPerPage(@Nullable Integer itemsPerPage) {
            this.itemsPerPage = itemsPerPage;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public GetChatMessagesRequest build() {
            return new GetChatMessagesRequest(this);
        }
    }
}
