/*
 * Carries a socket update of the current user's rights in one chat group. getPermissions never
 * returns null: when the event lacks the permissions object, a fresh Permissions is returned whose
 * flag reads false, so the group is treated as not visible.
 */
package co.galtefen.alsma.data.models.chat;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.socket.SocketData;

/**
 * Socket event: the current user's rights in a chat group changed.
 */
public class StreamPermissionsUpdate implements SocketData {

    @SerializedName("stream_id")
    private String stream_id;
    @SerializedName("permissions")
    private Permissions permissions;

    public String getStreamId() {
        return stream_id;
    }

    public Permissions getPermissions() {
        return permissions == null ? new Permissions() : permissions;
    }

    public static class Permissions {
        /**
         * A missing key leaves this false, unlike SynergyStream's visibility flag, which starts
         * true.
         */
        @SerializedName("is_allowed_to_see_stream")
        private boolean is_allowed_to_see_stream;

        public boolean isAllowedToSeeStream() {
            return is_allowed_to_see_stream;
        }
    }
}
