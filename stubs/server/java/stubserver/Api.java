/*
 * Stand-in for the app backend's HTTP API, part of the server stand-in: maps each path of the
 * app's Retrofit services to the store, reading the same parameter names the services send.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.ApiException;
import stubserver.StubServer.Request;
import stubserver.Store.Session;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every call but instance registration, session creation and dictionaries needs a known
 * session_id.
 */
class Api {

    private static final Pattern THUMB = Pattern.compile("/api/file/thumb/(\\d+)_(\\d+)x(\\d+)");
    private static final Pattern DOWNLOAD = Pattern.compile("(?:/api)?/file/download/(\\d+)");

    private final Store mStore;

    Api(Store store) {
        mStore = store;
    }

    static class Result {
        final JsonObject json;
        final byte[] bytes;
        final String contentType;

        Result(JsonObject json) {
            this(json, null, null);
        }

        Result(JsonObject json, byte[] bytes, String contentType) {
            this.json = json;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    Result route(Request r) {
        final String path = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        Matcher m = THUMB.matcher(path);
        if (m.matches()) {
            session(r);
            return image(Long.parseLong(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        m = DOWNLOAD.matcher(path);
        if (m.matches()) {
            session(r);
            return image(Long.parseLong(m.group(1)), r.getInt("width", -1), r.getInt("height", -1));
        }
        switch (path) {
            // instance
            case "/api/instance/register":
                return ok(json("instance_id", mStore.registerInstance()));
            case "/api/instance/register_batch":
                return ok(mStore.registerBatch());
            case "/api/instance/get_settings":
                session(r);
                return ok(mStore.settings());
            case "/api/instance/get_terms_and_conds":
                session(r);
                return ok(mStore.termsAndConds(r.get("cond_id")));
            case "/api/instance/get_views_by_context":
                session(r);
                return ok(mStore.viewsByContext());
            case "/api/instance/assembly_views_update_completed":
            case "/api/instance/download_views":
                session(r);
                return ok(null);
            // resources
            case "/api/resources/ui_texts_update":
                session(r);
                return ok(mStore.seedPart("ui_texts_update_package", "ui_texts"));
            case "/api/resources/dict_items":
                return ok(mStore.dictionary(r.require("dict_name")));
            case "/api/resources/time_zones":
                session(r);
                return ok(mStore.dictionary("time_zones"));
            case "/api/resources/ui_langs_update":
            case "/api/resources/data_langs_update":
                session(r);
                return ok(mStore.seedPart("data_langs_update_package", "data_langs"));
            case "/api/resources/settings_update_completed":
                session(r);
                return ok(null);
            // auth
            case "/api/auth/session_create":
                return ok(mStore.createSession(r.require("instance_id")));
            case "/api/auth/seance_start":
                return ok(mStore.startSeance(session(r), r.get("network_id")));
            case "/api/auth/seance_end":
                mStore.endSeance(session(r));
                return ok(null);
            case "/api/auth/user_existence":
                return ok(mStore.userExistence(session(r), r.require("email")));
            case "/api/auth/authenticate":
                return ok(mStore.authenticate(session(r), r.require("password")));
            case "/api/auth/sign_up": {
                final Session session = session(r);
                return ok(mStore.signUp(session, r.require("first_name"), r.require("last_name"), r.require("email"),
                        r.require("password"), r.get("community_code")));
            }
            case "/api/auth/reset_password":
                session(r);
                return ok(mStore.resetPassword(r.require("email")));
            case "/api/auth/logout":
                return ok(mStore.logout(session(r)));
            case "/api/auth/register_device_token":
                mStore.registerDeviceToken(session(r), r.get("device_token"));
                return ok(null);
            case "/api/auth/set_online_status":
                mStore.setOnline(session(r));
                return ok(null);
            case "/api/auth/network_enter":
            case "/api/auth/user_switch":
                return ok(mStore.enterNetwork(session(r), r.require("network_id")));
            case "/api/auth/join_community":
                return ok(mStore.joinCommunity(session(r), r.get("community_id"), r.get("password")));
            case "/api/auth/check_community_password":
                session(r);
                mStore.checkCommunityPassword(r.require("password"));
                return ok(null);
            // views
            case "/api/view/get_view_info":
                session(r);
                return ok(mStore.viewInfo(r.get("view_id"), r.get("view_sn")));
            case "/api/view/download_view_menu":
                session(r);
                return ok(mStore.menu(r.get("view_id"), r.get("view_sn"), r.get("prev_menu_item_id")));
            case "/api/view/explore":
                return explore(r);
            case "/api/view/submit":
                return ok(mStore.submit(session(r), r.get("view_id"), r.get("selector_id"), r.get("item_id"),
                        objectOrNull(r, "fields"), arrayOrNull(r, "items")));
            case "/api/view/submit_activity":
                return ok(mStore.submitActivity(session(r), r.get("view_id"), r.get("item_id"),
                        r.get("activity"), objectOrNull(r, "fields")));
            case "/api/view/list_item_open":
                return ok(mStore.listItemOpen(session(r), r.require("item_id")));
            case "/api/view/get_badge_items":
                session(r);
                return ok(null);
            // users
            case "/api/user/get_users_info":
                mStore.user(session(r));
                return ok(mStore.persons(strings(arrayOrNull(r, "persons_ids"))));
            case "/api/user/get_users_diff":
                mStore.user(session(r));
                return ok(mStore.personsDiff(strings(arrayOrNull(r, "stream_ids")),
                        Long.parseLong(r.params.getOrDefault("since_time", "0"))));
            // chat
            case "/api/chat/get_groups":
                return ok(mStore.groups(session(r), r.get("group_id"), r.get("search"), r.getInt("offset", 0),
                        r.getInt("limit", 0), "1".equals(r.get("not_auth"))));
            case "/api/chat/get_messages":
                return ok(mStore.messages(session(r), Long.parseLong(r.require("group_id")), longOrNull(r, "to_id"),
                        r.get("direction"), "1".equals(r.get("filter_unread")), r.getInt("limit", 0)));
            case "/api/chat/get_unread_messages":
                return ok(mStore.messages(session(r), Long.parseLong(r.require("group_id")), null, null, true,
                        r.getInt("limit", 0)));
            case "/api/chat/create_group":
                return ok(mStore.createGroup(session(r), r.get("name"), strings(arrayOrNull(r, "participants"))));
            case "/api/chat/edit_group":
                return ok(mStore.editGroup(session(r), Long.parseLong(r.require("group_id")), r.get("name"),
                        r.json != null && r.json.has("participants") ? participantIds(r.json.get("participants")) : null));
            case "/api/chat/send_message":
                return ok(mStore.sendMessage(session(r), Long.parseLong(r.require("group_id")), r.get("msg"),
                        r.get("guid"), longOrNull(r, "device_timestamp"), r.get("parent_id"), null));
            case "/api/chat/send_media_message":
                mStore.sendSignal(session(r), Long.parseLong(r.require("group_id")), r.get("media_ref"),
                        r.require("recipient"), r.require("sub_data"));
                return ok(null);
            case "/api/chat/send_messages_batch":
                return sendBatch(r);
            case "/api/chat/update_message":
                mStore.updateMessage(session(r), Long.parseLong(r.require("group_id")), Long.parseLong(r.require("id")),
                        r.require("msg"));
                return ok(null);
            case "/api/chat/remove_message":
                mStore.removeMessage(session(r), Long.parseLong(r.require("group_id")), Long.parseLong(r.require("id")));
                return ok(null);
            case "/api/chat/read_messages": {
                // No message ids mark the whole group read.
                final List<String> ids = strings(arrayOrNull(r, "msgs"));
                mStore.readMessages(session(r), Long.parseLong(r.require("group_id")), ids.isEmpty() ? null : ids);
                return ok(null);
            }
            case "/api/chat/invite_person":
                mStore.invite(session(r), Long.parseLong(r.require("group_id")), r.require("user_id"));
                return ok(null);
            case "/api/chat/accept_invite":
                mStore.answerInvite(session(r), Long.parseLong(r.require("group_id")), r.get("user_id"), "accept");
                return ok(null);
            case "/api/chat/block_invite":
                mStore.answerInvite(session(r), Long.parseLong(r.require("group_id")), r.get("user_id"), "block");
                return ok(null);
            case "/api/chat/delete_invite":
                mStore.answerInvite(session(r), Long.parseLong(r.require("group_id")), null, "delete");
                return ok(null);
            case "/api/chat/delete_contact":
                mStore.contact(session(r), r.require("user_id"), "delete");
                return ok(null);
            case "/api/chat/block_contact":
                mStore.contact(session(r), r.require("user_id"), "block");
                return ok(null);
            case "/api/chat/unblock_contact":
                mStore.contact(session(r), r.require("user_id"), "unblock");
                return ok(null);
            case "/api/chat/is_contact":
                return ok(mStore.isContact(session(r), r.require("user_id")));
            case "/api/chat/leave_group":
                mStore.leaveGroup(session(r), Long.parseLong(r.require("group_id")));
                return ok(null);
            case "/api/chat/remove_participants":
                mStore.removeParticipants(session(r), Long.parseLong(r.require("group_id")),
                        strings(arrayOrNull(r, "participants")));
                return ok(null);
            // media chat
            case "/api/media_chat/create":
                return ok(mStore.mediaChat(session(r), r.require("group_id"), null, null, "create_chat"));
            case "/api/media_chat/ready":
                return ok(mStore.mediaChat(session(r), r.get("group_id"), r.require("media_chat_id"), null, "ready"));
            case "/api/media_chat/reject":
                return ok(mStore.mediaChat(session(r), r.get("group_id"), r.require("media_chat_id"), null, "reject"));
            case "/api/media_chat/offer":
                return ok(mStore.mediaChat(session(r), null, r.require("media_chat_id"), r.get("user_id"), "offer"));
            // schedules
            case "/api/schedule/create":
                return ok(mStore.saveSchedule(session(r), body(r), false));
            case "/api/schedule/update":
                return ok(mStore.saveSchedule(session(r), body(r), true));
            case "/api/schedule/delete":
                return ok(mStore.deleteSchedule(session(r), r.require("id")));
            case "/api/schedule/get_my_schedule":
                return ok(mStore.mySchedules(session(r), r.get("start_dt"), r.get("end_dt")));
            case "/api/schedule/get_participants":
                session(r);
                return ok(mStore.scheduleParticipants(r.require("plan_id")));
            // files and locations
            case "/api/file/upload": {
                session(r);
                final byte[] file = r.files.get("file");
                if (file == null) throw new ApiException(400, Store.ERR_REQUIRED, "Missing required field file");
                return ok(mStore.storeFile(file, r.fileNames.get("file")));
            }
            case "/api/location/check_address":
                session(r);
                return ok(mStore.checkAddress(objectOrNull(r, "fields")));
            default:
                throw new ApiException(404, Store.ERR_NOT_FOUND, "No such call " + r.path);
        }
    }

    private Result explore(Request r) {
        final Session session = session(r);
        String selector = r.get("selector_id") != null ? r.get("selector_id") : r.get("selector_name");
        if (selector == null && r.get("view_id") != null) {
            selector = Store.string(mStore.viewInfo(r.get("view_id"), null).getAsJsonObject("view_info"), "selector_id");
        }
        if (selector == null) {
            throw new ApiException(400, Store.ERR_REQUIRED, "Missing required field selector_id");
        }
        final String search = r.get("search_value") != null ? r.get("search_value") : r.get("autocomplete_value");
        return ok(mStore.explore(session, selector, r.get("item_id"), search, arrayOrNull(r, "filters"),
                r.getInt("page", 1), r.getInt("limit", 0)));
    }

    private Result sendBatch(Request r) {
        final Session session = session(r);
        final JsonArray ids = new JsonArray();
        for (JsonElement e : arrayOrEmpty(r, "messages")) {
            final JsonObject m = e.getAsJsonObject();
            ids.add(mStore.sendMessage(session, Long.parseLong(Store.string(m, "group_id")), Store.string(m, "msg"),
                    Store.string(m, "guid"), m.has("dt") && !m.get("dt").isJsonNull() ? m.get("dt").getAsLong() : null,
                    Store.string(m, m.has("parent_message_id") ? "parent_message_id" : "parent_guid"), Store.string(m, "file_id")).get("id"));
        }
        return ok(json("ids", ids));
    }

    /**
     * The stored file; a width and height ask for a scaled copy of an image.
     */
    private Result image(long id, int width, int height) {
        final Store.StoredFile file = mStore.file(id);
        if (width <= 0 || height <= 0) {
            return new Result(null, file.bytes, "application/octet-stream");
        }
        try {
            final BufferedImage source = ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (source == null) {
                throw new ApiException(415, Store.ERR_NOT_FOUND, "File " + id + " is not an image");
            }
            final BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            scaled.getGraphics().drawImage(source.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "png", out);
            return new Result(null, out.toByteArray(), "image/png");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Session session(Request r) {
        return mStore.session(r.get("session_id"));
    }

    private static Result ok(JsonObject json) {
        return new Result(json);
    }

    private static JsonObject json(String key, Object value) {
        final JsonObject json = new JsonObject();
        if (value instanceof JsonElement) json.add(key, (JsonElement) value);
        else json.addProperty(key, String.valueOf(value));
        return json;
    }

    private static JsonObject body(Request r) {
        if (r.json == null) throw new ApiException(400, Store.ERR_REQUIRED, "Missing JSON body");
        return r.json;
    }

    private static JsonObject objectOrNull(Request r, String key) {
        return r.json != null && r.json.has(key) && r.json.get(key).isJsonObject() ? r.json.getAsJsonObject(key) : null;
    }

    private static JsonArray arrayOrNull(Request r, String key) {
        return r.json != null && r.json.has(key) && r.json.get(key).isJsonArray() ? r.json.getAsJsonArray(key) : null;
    }

    private static JsonArray arrayOrEmpty(Request r, String key) {
        final JsonArray array = arrayOrNull(r, key);
        return array == null ? new JsonArray() : array;
    }

    private static Long longOrNull(Request r, String key) {
        final String value = r.get(key);
        return value == null ? null : Long.parseLong(value);
    }

    private static List<String> strings(JsonArray array) {
        final List<String> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) if (!e.isJsonNull()) list.add(e.getAsString());
        return list;
    }

    /**
     * Participants arrive as ids or as person objects with an id.
     */
    private static List<String> participantIds(JsonElement participants) {
        final List<String> ids = new ArrayList<>();
        if (participants != null && participants.isJsonArray()) {
            for (JsonElement e : participants.getAsJsonArray()) {
                ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
            }
        }
        return ids;
    }
}
