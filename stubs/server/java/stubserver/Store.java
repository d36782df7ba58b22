/*
 * Stand-in for the app backend's data and rules, part of the server stand-in: instances,
 * sessions and seances, users and networks, views, menus and explored items, submits, schedules,
 * chat groups and messages, contacts, files and media chats, all in memory from the seed file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.ApiException;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * All state; every public method runs under the store's lock.
 */
public class Store {

    static final int ERR_NO_SESSION = 1;
    static final int ERR_WRONG_PASSWORD = 2;
    static final int ERR_UNKNOWN_EMAIL = 3;
    static final int ERR_REQUIRED = 4;
    static final int ERR_NOT_FOUND = 5;
    static final int ERR_EXISTS = 6;
    static final int ERR_NOT_AUTHENTICATED = 7;
    static final int ERR_FORBIDDEN = 8;

    private final JsonObject mSeed;
    private final SocketHub mSocket;

    private final Set<String> mInstances = new HashSet<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mNetworks = new LinkedHashMap<>();
    private final Map<String, JsonObject> mViews = new LinkedHashMap<>();
    private final Map<String, JsonArray> mMenus = new HashMap<>();
    private final Map<String, List<JsonObject>> mItems = new LinkedHashMap<>();
    private final Map<Long, Group> mGroups = new LinkedHashMap<>();
    private final List<JsonObject> mMessages = new ArrayList<>();
    private final Map<Long, JsonObject> mSchedules = new LinkedHashMap<>();
    private final Map<Long, StoredFile> mFiles = new HashMap<>();
    private final Map<String, JsonObject> mMediaChats = new HashMap<>();
    private final Set<String> mClosedMediaChats = new HashSet<>();
    private long mSequence = 1000;

    static class Session {
        final String id;
        final String instanceId;
        String userId;
        String pendingEmail;
        String networkId;
        String seanceId;
        String deviceToken;
        long lastOnline;

        Session(String id, String instanceId, String networkId) {
            this.id = id;
            this.instanceId = instanceId;
            this.networkId = networkId;
        }
    }

    static class User {
        final JsonObject profile;
        String password;
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> openedItems = new HashSet<>();
        final Set<String> joined = new HashSet<>();
        String resetToken;
        long updated;

        User(JsonObject profile, String password) {
            this.profile = profile;
            this.password = password;
        }

        String id() {
            return profile.get("id").getAsString();
        }
    }

    static class Group {
        final long id;
        String name;
        String createdBy;
        boolean defaultPrivate;
        /** Made by a person's chat button (no name, one other person). */
        boolean personal;
        final Set<String> participants = new LinkedHashSet<>();
        final Set<String> invites = new LinkedHashSet<>();
        long updated;
        /** The time given to the group's last message sent. */
        long lastSent;

        Group(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class StoredFile {
        final byte[] bytes;
        final String name;

        StoredFile(byte[] bytes, String name) {
            this.bytes = bytes;
            this.name = name;
        }
    }

    Store(JsonObject seed, SocketHub socket) {
        mSeed = seed;
        mSocket = socket;
        for (JsonElement e : array(seed, "networks")) {
            final JsonObject network = e.getAsJsonObject();
            mNetworks.put(network.get("id").getAsString(), network);
        }
        for (JsonElement e : array(seed, "users")) {
            final JsonObject profile = e.getAsJsonObject().deepCopy();
            final String password = profile.remove("password").getAsString();
            final User user = new User(profile, password);
            for (JsonElement c : array(profile, "contacts")) user.contacts.add(c.getAsString());
            profile.remove("contacts");
            mUsers.put(user.id(), user);
        }
        for (JsonElement e : array(seed, "views")) {
            final JsonObject view = e.getAsJsonObject();
            // The server sends each field's at_new/at_edit/at_view; the seed names them only where false.
            for (JsonElement f : array(view, "fields")) {
                for (String flag : new String[]{"at_new", "at_edit", "at_view"}) {
                    if (!f.getAsJsonObject().has(flag)) f.getAsJsonObject().addProperty(flag, true);
                }
            }
            mViews.put(view.get("view_id").getAsString(), view);
        }
        if (seed.has("menus")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("menus").entrySet()) {
                mMenus.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        if (seed.has("items")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("items").entrySet()) {
                final List<JsonObject> list = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject().deepCopy());
                mItems.put(e.getKey(), list);
            }
        }
        for (JsonElement e : array(seed, "chat_groups")) {
            final JsonObject g = e.getAsJsonObject();
            final Group group = new Group(g.get("id").getAsLong(), g.get("name").getAsString());
            for (JsonElement p : array(g, "participants")) group.participants.add(p.getAsString());
            group.defaultPrivate = g.has("is_default_private") && g.get("is_default_private").getAsBoolean();
            mGroups.put(group.id, group);
            addSettingsItem(group);
        }
        for (JsonElement e : array(seed, "messages")) {
            final JsonObject m = e.getAsJsonObject().deepCopy();
            final User author = mUsers.get(m.remove("author_id").getAsString());
            m.add("author", author.profile.deepCopy());
            final JsonArray readBy = new JsonArray();
            readBy.add(author.id());
            m.add("read_by", readBy);
            m.add("parent_messages_ids", trail(m, null));
            if (!m.has("guid")) m.addProperty("guid", UUID.randomUUID().toString());
            mMessages.add(m);
        }
    }

    // region instance, sessions, seances

    public synchronized boolean hasSession(String sessionId) {
        return mSessions.containsKey(sessionId);
    }

    public synchronized String registerInstance() {
        final String id = "inst-" + UUID.randomUUID();
        mInstances.add(id);
        return id;
    }

    public synchronized boolean hasInstance(String instanceId) {
        return instanceId != null && mInstances.contains(instanceId);
    }

    /**
     * A guest session on the instance's default network: its id, context and start view.
     */
    public synchronized JsonObject createSession(String instanceId) {
        if (!hasInstance(instanceId)) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown instance");
        }
        final Session session = new Session("sess-" + UUID.randomUUID(), instanceId, defaultNetworkId());
        mSessions.put(session.id, session);
        final JsonObject response = new JsonObject();
        response.addProperty("session_id", session.id);
        response.add("current_state_context", context(session));
        response.addProperty("view_id", startViewId(session));
        return response;
    }

    public synchronized Session session(String sessionId) {
        final Session session = sessionId == null ? null : mSessions.get(sessionId);
        if (session == null) {
            throw new ApiException(401, ERR_NO_SESSION, "Session not found");
        }
        return session;
    }

    public synchronized User user(Session session) {
        if (session.userId == null) {
            throw new ApiException(401, ERR_NOT_AUTHENTICATED, "Not signed in");
        }
        return mUsers.get(session.userId);
    }

    public synchronized JsonObject startSeance(Session session, String networkId) {
        if (networkId != null && mNetworks.containsKey(networkId)) {
            session.networkId = networkId;
        }
        session.seanceId = "seance-" + UUID.randomUUID();
        final JsonObject response = new JsonObject();
        response.addProperty("seance_id", session.seanceId);
        response.addProperty("network_name", network(session.networkId).get("name").getAsString());
        response.add("settings", mSeed.getAsJsonObject("instance").get("settings"));
        response.add("current_state_context", context(session));
        response.add("view_cache_contexts", new JsonArray());
        if (session.userId != null) {
            final User user = mUsers.get(session.userId);
            response.addProperty("person_id", user.id());
            response.addProperty("user_id", user.profile.get("user_id").getAsString());
        }
        return response;
    }

    public synchronized void endSeance(Session session) {
        session.seanceId = null;
    }

    /**
     * The answers of every start-up request for a new instance.
     */
    public synchronized JsonObject registerBatch() {
        final String instanceId = registerInstance();
        final JsonObject createSession = createSession(instanceId);
        final Session session = mSessions.get(createSession.get("session_id").getAsString());
        final JsonObject response = new JsonObject();
        response.addProperty("instance_id", instanceId);
        response.add("create_session", createSession);
        final JsonObject seance = startSeance(session, null);
        seance.addProperty("settings_updated", true);
        response.add("seance_start", seance);
        response.add("download_settings_update", mSeed.getAsJsonObject("instance").get("settings"));
        final JsonObject dictionaries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : mSeed.getAsJsonObject("dictionaries").entrySet()) {
            dictionaries.add(e.getKey(), e.getValue());
        }
        response.add("download_dict_items", dictionaries);
        response.add("ui_texts_update_package", mSeed.get("ui_texts"));
        response.add("data_langs_update_package", mSeed.get("data_langs"));
        response.add("terms_and_conds", termsAndConds(null));
        return response;
    }

    public synchronized JsonObject dictionary(String name) {
        final JsonElement dictionary = mSeed.getAsJsonObject("dictionaries").get(name);
        if (dictionary == null) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown dictionary " + name);
        }
        final JsonObject response = new JsonObject();
        response.add(name, dictionary);
        return response;
    }

    public synchronized JsonObject seedPart(String responseKey, String seedKey) {
        final JsonObject response = new JsonObject();
        response.add(responseKey, mSeed.get(seedKey));
        return response;
    }

    public synchronized JsonObject settings() {
        return mSeed.getAsJsonObject("instance").getAsJsonObject("settings").deepCopy();
    }

    public synchronized JsonObject termsAndConds(String condId) {
        final JsonObject response = new JsonObject();
        response.add("terms_and_conds", mSeed.getAsJsonObject("instance").get("terms_and_conds"));
        return response;
    }

    // endregion

    // region users and networks

    public synchronized JsonObject userExistence(Session session, String email) {
        final User user = userByEmail(email);
        if (user == null) {
            throw new ApiException(404, ERR_UNKNOWN_EMAIL, "No account for " + email);
        }
        session.pendingEmail = email;
        final JsonObject response = new JsonObject();
        response.addProperty("username_exists", true);
        response.addProperty("email", email);
        response.addProperty("name", user.profile.get("name").getAsString());
        if (user.profile.has("img_file_url")) response.add("avatar_url", user.profile.get("img_file_url"));
        return response;
    }

    /**
     * Signs the session in as the user whose e-mail it checked last.
     */
    public synchronized JsonObject authenticate(Session session, String password) {
        final User user = session.pendingEmail == null ? null : userByEmail(session.pendingEmail);
        if (user == null) {
            throw new ApiException(400, ERR_UNKNOWN_EMAIL, "Enter your e-mail first");
        }
        if (password == null || !password.equals(user.password)) {
            throw new ApiException(401, ERR_WRONG_PASSWORD, "Wrong password");
        }
        return signIn(session, user);
    }

    public synchronized JsonObject signUp(Session session, String firstName, String lastName, String email, String password,
                                          String communityCode) {
        if (userByEmail(email) != null) {
            throw new ApiException(409, ERR_EXISTS, "An account for " + email + " exists");
        }
        // A closed community's code (checked before on the terms screen) makes the new user its member.
        final JsonObject community = communityCode != null ? communityByPassword(communityCode) : null;
        if (communityCode != null && community == null) {
            throw new ApiException(401, ERR_WRONG_PASSWORD, "Wrong community password");
        }
        final long personId = nextId();
        final JsonObject profile = new JsonObject();
        profile.addProperty("id", String.valueOf(personId));
        profile.addProperty("user_id", String.valueOf(nextId()));
        profile.addProperty("name", firstName + " " + lastName);
        profile.addProperty("email", email);
        final User user = new User(profile, password);
        if (community != null) user.joined.add(community.get("id").getAsString());
        mUsers.put(user.id(), user);
        return signIn(session, user);
    }

    private JsonObject signIn(Session session, User user) {
        session.userId = user.id();
        session.pendingEmail = null;
        final JsonObject response = new JsonObject();
        response.addProperty("user_authenticated", true);
        response.addProperty("person_id", user.id());
        response.addProperty("user_id", user.profile.get("user_id").getAsString());
        response.add("current_state_context", context(session));
        return response;
    }

    /**
     * Records a reset request; mail can't be sent here, so the token is only kept.
     */
    public synchronized JsonObject resetPassword(String email) {
        final User user = userByEmail(email);
        if (user == null) {
            throw new ApiException(404, ERR_UNKNOWN_EMAIL, "No account for " + email);
        }
        user.resetToken = UUID.randomUUID().toString();
        return new JsonObject();
    }

    public synchronized JsonObject logout(Session session) {
        session.userId = null;
        session.deviceToken = null;
        final JsonObject response = new JsonObject();
        response.addProperty("view_id", startViewId(session));
        return response;
    }

    public synchronized JsonObject enterNetwork(Session session, String networkId) {
        final JsonObject network = network(networkId);
        if (network.has("password") && (session.userId == null || !mUsers.get(session.userId).joined.contains(networkId))) {
            // A closed community is entered after joining it; the error carries what the join
            // screen shows.
            final JsonObject terms = new JsonObject();
            terms.addProperty("network_id", networkId);
            terms.addProperty("community_name", network.get("name").getAsString());
            terms.addProperty("community_type", "password");
            final JsonObject data = new JsonObject();
            data.add("terms_and_conds", terms);
            throw new ApiException(403, ERR_FORBIDDEN, "Join " + network.get("name").getAsString() + " first", data);
        }
        session.networkId = networkId;
        final JsonObject response = new JsonObject();
        response.addProperty("network_id", networkId);
        response.addProperty("network_name", network.get("name").getAsString());
        response.addProperty("view_id", startViewId(session));
        response.add("current_state_context", context(session));
        return response;
    }

    public synchronized void checkCommunityPassword(String password) {
        if (communityByPassword(password) == null) {
            throw new ApiException(401, ERR_WRONG_PASSWORD, "Wrong community password");
        }
    }

    public synchronized JsonObject joinCommunity(Session session, String communityId, String password) {
        final User user = user(session);
        // TermsAndCondsFragment sends the typed community code as community_id (the account and
        // network ids follow as password and invite_code); a network id still needs the password.
        final JsonObject byCode = communityByPassword(communityId != null ? communityId : password);
        final JsonObject network = byCode != null ? byCode : communityId != null ? network(communityId) : null;
        if (network == null || (byCode == null && network.has("password") && !network.get("password").getAsString().equals(password))) {
            throw new ApiException(401, ERR_WRONG_PASSWORD, "Wrong community password");
        }
        session.networkId = network.get("id").getAsString();
        user.joined.add(session.networkId);
        final JsonObject response = new JsonObject();
        response.addProperty("person_id", user.id());
        response.addProperty("view_id", startViewId(session));
        response.add("current_state_context", context(session));
        return response;
    }

    public synchronized void setOnline(Session session) {
        session.lastOnline = System.currentTimeMillis();
    }

    public synchronized void registerDeviceToken(Session session, String token) {
        session.deviceToken = token;
    }

    public synchronized JsonObject persons(Collection<String> ids) {
        final JsonArray persons = new JsonArray();
        for (String id : ids) {
            final User user = mUsers.get(id);
            if (user != null) persons.add(user.profile.deepCopy());
        }
        final JsonObject response = new JsonObject();
        response.add("persons", persons);
        return response;
    }

    /**
     * The persons of the given streams whose profile or membership changed after sinceTime.
     */
    public synchronized JsonObject personsDiff(Collection<String> streamIds, long sinceTime) {
        final Set<String> ids = new LinkedHashSet<>();
        for (String streamId : streamIds) {
            final Group group = mGroups.get(Long.parseLong(streamId));
            if (group == null) continue;
            for (String p : group.participants) {
                final User user = mUsers.get(p);
                if (group.updated > sinceTime || (user != null && user.updated > sinceTime)) ids.add(p);
            }
        }
        final JsonObject response = new JsonObject();
        response.add("persons_ids", strings(ids));
        response.addProperty("actual_dt_ts", String.valueOf(System.currentTimeMillis()));
        response.addProperty("actual_dt", date(System.currentTimeMillis()));
        return response;
    }

    public synchronized void contact(Session session, String userId, String action) {
        final User user = user(session);
        switch (action) {
            case "delete": user.contacts.remove(userId); break;
            case "block": user.blocked.add(userId); user.contacts.remove(userId); break;
            case "unblock": user.blocked.remove(userId); break;
            default: throw new IllegalArgumentException(action);
        }
    }

    public synchronized JsonObject isContact(Session session, String userId) {
        final JsonObject response = new JsonObject();
        response.addProperty("is_contact", user(session).contacts.contains(userId));
        return response;
    }

    // endregion

    // region views, menus, explore, submit

    public synchronized JsonObject viewInfo(String viewId, String symbolicName) {
        JsonObject view = viewId == null ? null : mViews.get(viewId);
        if (view == null) {
            final String name = symbolicName != null ? symbolicName : viewId;
            for (JsonObject v : mViews.values()) {
                if (v.has("view_symbolic_name") && v.get("view_symbolic_name").getAsString().equals(name)) view = v;
            }
        }
        if (view == null) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown view " + (viewId != null ? viewId : symbolicName));
        }
        final JsonObject response = new JsonObject();
        response.add("view_info", view);
        return response;
    }

    public synchronized JsonObject menu(String viewId, String symbolicName, String prevMenuItemId) {
        final String id = viewInfo(viewId, symbolicName).getAsJsonObject("view_info").get("view_id").getAsString();
        final JsonArray items = new JsonArray();
        for (JsonElement e : mMenus.getOrDefault(id, new JsonArray())) {
            final JsonObject item = e.getAsJsonObject();
            final String parent = item.has("parent_id") ? item.get("parent_id").getAsString() : null;
            if (prevMenuItemId == null || prevMenuItemId.equals(parent)) items.add(withViewInfo(item));
        }
        final JsonObject response = new JsonObject();
        response.add("menu_items", items);
        return response;
    }

    /**
     * A menu item with the view it opens (view_info), which the app shows when the item is chosen.
     */
    private JsonObject withViewInfo(JsonObject item) {
        final JsonObject copy = item.deepCopy();
        final JsonObject view = item.has("view_id") ? mViews.get(item.get("view_id").getAsString()) : null;
        if (view != null) copy.add("view_info", view.deepCopy());
        return copy;
    }

    public synchronized JsonObject viewsByContext() {
        final JsonObject cache = new JsonObject();
        final JsonArray views = new JsonArray();
        for (JsonObject view : mViews.values()) {
            final JsonObject copy = view.deepCopy();
            final JsonArray menu = mMenus.get(view.get("view_id").getAsString());
            if (menu != null) {
                final JsonArray items = new JsonArray();
                for (JsonElement e : menu) items.add(withViewInfo(e.getAsJsonObject()));
                copy.add("menu_items", items);
            }
            views.add(copy);
        }
        cache.add("views", views);
        final JsonArray list = new JsonArray();
        list.add(cache);
        final JsonObject response = new JsonObject();
        response.add("view_cache", list);
        return response;
    }

    /**
     * One page of a selector's items: the items under item_id (its subtree, in tree order) if there
     * are any, else the item with that id itself, else all; then search over every text value,
     * filters, paging. An item the user has in a schedule (event_id) carries its schedule_item_id.
     */
    public synchronized JsonObject explore(Session session, String selector, String itemId, String search,
                                           JsonArray filters, int page, int limit) {
        final List<JsonObject> all = mItems.get(selector);
        if (all == null) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown selector " + selector);
        }
        List<JsonObject> found = new ArrayList<>();
        if (itemId != null) {
            addSubtree(all, itemId, found);
            if (found.isEmpty()) for (JsonObject item : all) if (itemId.equals(string(item, "id"))) found.add(item);
        } else {
            found.addAll(all);
        }
        if (search != null) {
            final String needle = search.toLowerCase(Locale.ROOT);
            final List<JsonObject> matching = new ArrayList<>();
            for (JsonObject item : found) if (contains(item, needle)) matching.add(item);
            found = matching;
        }
        if (filters != null) {
            final List<JsonObject> matching = new ArrayList<>();
            for (JsonObject item : found) if (matches(item, filters)) matching.add(item);
            found = matching;
        }
        final int pageSize = limit > 0 ? limit : 50;
        final int pageNumber = Math.max(page, 1);
        final int from = Math.min((pageNumber - 1) * pageSize, found.size());
        final int to = Math.min(from + pageSize, found.size());
        final JsonArray items = new JsonArray();
        for (JsonObject item : found.subList(from, to)) {
            final JsonObject copy = item.deepCopy();
            for (JsonObject schedule : mSchedules.values()) {
                if (session.userId != null && session.userId.equals(string(schedule, "owner_id"))
                        && string(schedule, "event_id") != null && string(schedule, "event_id").equals(string(item, "id"))) {
                    copy.addProperty("schedule_item_id", string(schedule, "id"));
                }
            }
            String answer = null; // the user's own last RSVP is the active one among the statuses
            for (JsonElement a : array(item, "activities")) {
                final JsonElement fields = a.getAsJsonObject().get("fields");
                if (session.userId != null && session.userId.equals(string(a.getAsJsonObject(), "by"))
                        && fields instanceof JsonObject && string((JsonObject) fields, "status") != null) answer = string((JsonObject) fields, "status");
            }
            for (JsonElement a : array(copy, "activities")) {
                final JsonElement params = a.getAsJsonObject().get("params");
                if (answer != null && params instanceof JsonObject) for (JsonElement s : array((JsonObject) params, "statuses")) {
                    s.getAsJsonObject().addProperty("active", answer.equals(string(s.getAsJsonObject(), "symbolic_name")));
                }
            }
            items.add(copy);
        }
        final JsonObject response = new JsonObject();
        response.add("items", items);
        response.addProperty("page", pageNumber);
        response.addProperty("page_count", (found.size() + pageSize - 1) / pageSize);
        response.addProperty("total_count", found.size());
        final JsonObject access = new JsonObject();
        access.addProperty("can_add", session.userId != null);
        access.addProperty("can_edit", session.userId != null);
        response.add("access", access);
        response.add("languages", languageIds());
        // The selector's ad ideas (seed "ad_ideas") come with the first page.
        if (pageNumber == 1 && mSeed.has("ad_ideas") && mSeed.getAsJsonObject("ad_ideas").has(selector)) {
            response.add("ad_ideas", mSeed.getAsJsonObject("ad_ideas").get(selector).deepCopy());
        }
        if (search != null) response.add("filters_autocomplete", filtersAutocomplete(selector, all, search.toLowerCase(Locale.ROOT)));
        return response;
    }

    /** The items under parentId, each followed by its own subtree (tree order). */
    private static void addSubtree(List<JsonObject> all, String parentId, List<JsonObject> found) {
        for (JsonObject item : all) {
            if (parentId.equals(string(item, "parent_id"))) {
                found.add(item);
                if (string(item, "id") != null) addSubtree(all, string(item, "id"), found);
            }
        }
    }

    /**
     * For each filter of the selector's views that picks from a selection view: the values whose
     * text holds the search, each with the number of the selector's items that have it.
     */
    private JsonArray filtersAutocomplete(String selector, List<JsonObject> all, String needle) {
        final JsonArray result = new JsonArray();
        for (JsonObject view : mViews.values()) {
            if (!selector.equals(string(view, "selector_id")) || !view.has("filters")) continue;
            for (JsonElement f : view.getAsJsonArray("filters")) {
                final JsonObject filter = f.getAsJsonObject();
                final JsonObject selection = mViews.get(string(filter, "selection_view_id"));
                final List<JsonObject> values = selection == null ? null : mItems.get(string(selection, "selector_id"));
                if (values == null) continue;
                final JsonArray matching = new JsonArray();
                final JsonObject stat = new JsonObject();
                for (JsonObject value : values) {
                    if (!contains(value, needle)) continue;
                    matching.add(value.deepCopy());
                    int count = 0;
                    for (JsonObject item : all) if (string(value, "id").equals(text(item.get(string(filter, "id"))))) count++;
                    stat.addProperty(string(value, "id"), String.valueOf(count));
                }
                final JsonObject autocomplete = new JsonObject();
                autocomplete.addProperty("filter_id", string(filter, "id"));
                autocomplete.addProperty("filter_name", string(filter, "name"));
                autocomplete.add("values", matching);
                autocomplete.add("values_stat", stat);
                result.add(autocomplete);
            }
        }
        return result;
    }

    /**
     * Stores the fields on the item (a new one when item_id names none), after checking the
     * view's mandatory fields.
     */
    public synchronized JsonObject submit(Session session, String viewId, String selector, String itemId,
                                          JsonObject fields, JsonArray pickedIds) {
        final JsonObject view = viewId == null ? null : mViews.get(viewId);
        if (selector == null && view != null && view.has("selector_id")) {
            selector = view.get("selector_id").getAsString();
        }
        final List<JsonObject> items = selector == null ? null : mItems.get(selector);
        if (items == null) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown selector " + selector);
        }
        if (itemId == null && fields == null && pickedIds != null) {
            // An editable list's delete: the items left out of the list, with no item to link them to.
            for (JsonElement id : pickedIds) items.removeIf(i -> id.getAsString().equals(string(i, "id")));
            return new JsonObject();
        }
        JsonObject item = null;
        if (itemId != null) for (JsonObject i : items) if (itemId.equals(string(i, "id"))) item = i;
        if (view != null && view.has("fields")) {
            for (JsonElement f : view.getAsJsonArray("fields")) {
                final JsonObject field = f.getAsJsonObject();
                if (!field.has("mandatory") || !field.get("mandatory").getAsBoolean() || !field.has("data_name")) continue;
                final String name = field.get("data_name").getAsString();
                final JsonElement value = fields != null && fields.has(name) ? fields.get(name) : (item == null ? null : item.get(name));
                if (isEmpty(value)) {
                    throw new ApiException(400, ERR_REQUIRED, "Field " + string(field, "name") + " is required");
                }
            }
        }
        final boolean created = item == null;
        if (created) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(nextId()));
            if (itemId != null && view != null && view.has("parent_item")) item.addProperty("parent_id", itemId);
            items.add(item);
            if (session.userId != null) mUsers.get(session.userId).openedItems.add(string(item, "id"));
        }
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) item.add(e.getKey(), e.getValue());
            // Lists read a title as text; a picked value ({"id"}) keeps the name of the item it picks,
            // and an entity's name sent in languages (a location's city, street) is kept as text.
            if (fields.has("title")) item.addProperty("title", text(item.get("title")));
            for (JsonElement f : view == null ? new JsonArray() : array(view, "fields")) {
                final JsonObject selection = mViews.get(string(f.getAsJsonObject(), "selection_view_id"));
                final JsonElement picked = fields.get(string(f.getAsJsonObject(), "data_name"));
                if (picked != null && picked.isJsonObject() && picked.getAsJsonObject().has("name")) picked.getAsJsonObject().addProperty("name", text(picked.getAsJsonObject().get("name")));
                if (selection == null || picked == null || !picked.isJsonObject() || picked.getAsJsonObject().has("name")) continue;
                for (JsonObject i : mItems.getOrDefault(string(selection, "selector_id"), new ArrayList<>())) {
                    if (String.valueOf(string(i, "id")).equals(string(picked.getAsJsonObject(), "id"))) {
                        picked.getAsJsonObject().addProperty("name", text(i.has("name") ? i.get("name") : i.get("title")));
                    }
                }
            }
        }
        if (pickedIds != null) item.add("linked_item_ids", pickedIds);
        if (fields != null && item.has("start_dt")) {
            // A dated item (a calendar event) keeps the face the calendar reads: its title as text
            // and its period as the first subline's; a new one opens with the form it was made by.
            item.addProperty("title", text(item.get("title")));
            if (!item.has("on_click_view_id") && viewId != null) item.addProperty("on_click_view_id", viewId);
            final JsonObject period = new JsonObject();
            period.addProperty("from_dt", text(item.get("start_dt")));
            period.addProperty("to_dt", text(item.has("end_dt") ? item.get("end_dt") : item.get("start_dt")));
            final JsonObject subline = new JsonObject();
            subline.add("period", period);
            final JsonArray sublines = new JsonArray();
            sublines.add(subline);
            item.add("sublines", sublines);
        }
        if (created) {
            // The other signed-in users see the list's badge grow.
            for (Session other : mSessions.values()) {
                if (other.userId == null || other.userId.equals(session.userId)) continue;
                push(List.of(other.id), "system:badge_count_update", session.userId, badge(mUsers.get(other.userId), selector));
            }
        }
        final JsonObject response = new JsonObject();
        response.addProperty("id", string(item, "id"));
        response.addProperty("item_id", string(item, "id"));
        response.addProperty("name", text(item.has("name") ? item.get("name") : item.get("title")));
        // Choosing an app mode (an item with switch_current_view) switches the start view.
        if (item.has("switch_current_view")) response.add("switch_current_view", item.get("switch_current_view"));
        return response;
    }

    /**
     * "delete" removes the item; any other activity is recorded on it, and a "status" field sets
     * its status.
     */
    public synchronized JsonObject submitActivity(Session session, String viewId, String itemId, String activity,
                                                  JsonObject fields) {
        if (activity == null) {
            throw new ApiException(400, ERR_REQUIRED, "Missing required field activity");
        }
        // A calendar activity names its event in the fields; an item_id beside it is the opened level.
        if ((itemId == null || "calendar".equals(activity)) && fields != null && string(fields, "event_id") != null) {
            itemId = string(fields, "event_id");
        }
        JsonObject item = null;
        List<JsonObject> owner = null;
        for (List<JsonObject> list : mItems.values()) {
            for (JsonObject i : list) if (itemId != null && itemId.equals(string(i, "id"))) { item = i; owner = list; }
        }
        if (item == null) {
            throw new ApiException(404, ERR_NOT_FOUND, "Unknown item " + itemId);
        }
        if ("delete".equals(activity)) {
            owner.remove(item);
        } else {
            final JsonObject record = new JsonObject();
            record.addProperty("name", activity);
            record.addProperty("by", session.userId);
            record.addProperty("dt", date(System.currentTimeMillis()));
            if (fields != null) record.add("fields", fields);
            if (!item.has("activities")) item.add("activities", new JsonArray());
            item.getAsJsonArray("activities").add(record);
            if (fields != null && fields.has("status")) item.add("status", fields.get("status"));
        }
        final JsonObject response = new JsonObject();
        response.addProperty("id", itemId);
        response.addProperty("item_id", itemId);
        return response;
    }

    /**
     * Marks an item opened by the user; answers the badge of its list's view: how many of the
     * list's items the user has not opened yet.
     */
    public synchronized JsonObject listItemOpen(Session session, String itemId) {
        final User user = user(session);
        user.openedItems.add(itemId);
        for (Map.Entry<String, List<JsonObject>> e : mItems.entrySet()) {
            for (JsonObject i : e.getValue()) {
                if (itemId.equals(string(i, "id"))) return badge(user, e.getKey());
            }
        }
        throw new ApiException(404, ERR_NOT_FOUND, "Unknown item " + itemId);
    }

    private JsonObject badge(User user, String selector) {
        int unopened = 0;
        for (JsonObject i : mItems.get(selector)) if (!user.openedItems.contains(string(i, "id"))) unopened++;
        final JsonObject badge = new JsonObject();
        for (JsonObject view : mViews.values()) {
            if (selector.equals(string(view, "selector_id"))) {
                badge.addProperty("view_id", string(view, "view_id"));
                break;
            }
        }
        badge.addProperty("count", unopened);
        return badge;
    }

    public synchronized List<JsonObject> items(String selector) {
        return new ArrayList<>(mItems.getOrDefault(selector, new ArrayList<>()));
    }

    // endregion

    // region schedules

    public synchronized JsonObject saveSchedule(Session session, JsonObject schedule, boolean update) {
        final User user = user(session);
        final JsonObject stored = schedule.deepCopy();
        stored.remove("session_id");
        long id;
        if (update) {
            id = schedule.get("id").getAsLong();
            if (!mSchedules.containsKey(id)) throw new ApiException(404, ERR_NOT_FOUND, "Unknown schedule " + id);
        } else {
            id = nextId();
        }
        stored.addProperty("id", id);
        stored.addProperty("owner_id", user.id());
        mSchedules.put(id, stored);
        final JsonObject response = new JsonObject();
        response.add("schedule", stored);
        return response;
    }

    public synchronized JsonObject deleteSchedule(Session session, String id) {
        user(session);
        final JsonObject removed = mSchedules.remove(Long.parseLong(id));
        if (removed == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown schedule " + id);
        final JsonObject response = new JsonObject();
        response.add("schedule", removed);
        return response;
    }

    /**
     * The user's schedules starting within [start, end]; ISO dates compare as text.
     */
    public synchronized JsonObject mySchedules(Session session, String start, String end) {
        final User user = user(session);
        final JsonArray schedules = new JsonArray();
        for (JsonObject s : mSchedules.values()) {
            final String from = string(s, "start_dt") != null ? string(s, "start_dt") : string(s, "from_dt");
            if (!user.id().equals(string(s, "owner_id"))) continue;
            if (start != null && from != null && from.compareTo(start) < 0) continue;
            if (end != null && from != null && from.compareTo(end) > 0) continue;
            schedules.add(s);
        }
        final JsonObject response = new JsonObject();
        response.add("schedules", schedules);
        return response;
    }

    public synchronized JsonObject scheduleParticipants(String planId) {
        final JsonObject schedule = mSchedules.get(Long.parseLong(planId));
        if (schedule == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown schedule " + planId);
        final List<String> ids = new ArrayList<>();
        for (JsonElement p : array(schedule, "parties")) ids.add(p.getAsString());
        final JsonObject response = new JsonObject();
        response.add("items", persons(ids).get("persons"));
        return response;
    }

    // endregion

    // region chat

    /**
     * The user's groups, or with notAuth the groups the user is invited to (marked not_auth 1).
     * offset is the page number, from 1.
     */
    public synchronized JsonObject groups(Session session, String groupId, String search, int offset, int limit,
                                          boolean notAuth) {
        final User user = user(session);
        final List<JsonObject> found = new ArrayList<>();
        int unread = 0;
        int invites = 0;
        for (Group group : mGroups.values()) {
            if (group.invites.contains(user.id())) invites++;
            if (!(notAuth ? group.invites : group.participants).contains(user.id())) continue;
            final int groupUnread = unreadCount(group.id, user.id());
            unread += groupUnread;
            if (groupId != null && !groupId.equals(String.valueOf(group.id))) continue;
            if (search != null && !group.name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            final JsonObject json = groupJson(group, user.id());
            if (notAuth) json.addProperty("not_auth", 1);
            found.add(json);
        }
        final int size = limit > 0 ? limit : 50;
        final int page = Math.max(offset, 1);
        final JsonArray groups = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && groups.size() < size; i++) groups.add(found.get(i));
        final JsonObject response = new JsonObject();
        response.add("groups", groups);
        response.addProperty("page", page);
        response.addProperty("page_count", (found.size() + size - 1) / size);
        response.addProperty("row_count", size);
        response.addProperty("unread_cnt", unread);
        response.addProperty("unread_invites_cnt", invites);
        response.addProperty("last_actual_dt", date(System.currentTimeMillis()));
        return response;
    }

    /**
     * Messages of a group, oldest first: the last `limit` ones, or those before (direction "up",
     * the default) or after to_id.
     */
    public synchronized JsonObject messages(Session session, long groupId, Long toId, String direction,
                                            boolean unreadOnly, int limit) {
        final User user = user(session);
        member(groupId, user.id());
        final List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : mMessages) {
            if (m.get("ct_chat_group_id").getAsLong() != groupId) continue;
            final long id = m.get("id").getAsLong();
            if (toId != null && ("down".equals(direction) ? id <= toId : id >= toId)) continue;
            if (unreadOnly && isRead(m, user.id())) continue;
            found.add(m);
        }
        final int size = limit > 0 ? limit : 50;
        final List<JsonObject> page = "down".equals(direction)
                ? found.subList(0, Math.min(size, found.size()))
                : found.subList(Math.max(0, found.size() - size), found.size());
        final JsonArray msgs = new JsonArray();
        for (JsonObject m : page) msgs.add(messageJson(m, user.id()));
        final JsonObject response = new JsonObject();
        response.add("msgs", msgs);
        response.addProperty("limit", size);
        if (!page.isEmpty()) response.addProperty("last_message_id", page.get(page.size() - 1).get("id").getAsString());
        response.addProperty("last_actual_dt", date(System.currentTimeMillis()));
        return response;
    }

    public synchronized JsonObject createGroup(Session session, String name, Collection<String> participants) {
        final User user = user(session);
        final boolean personal = name == null && participants.size() == 1;
        for (String p : participants) {
            if (!mUsers.containsKey(p)) throw new ApiException(404, ERR_NOT_FOUND, "Unknown person " + p);
            if (user.blocked.contains(p)) throw new ApiException(403, ERR_FORBIDDEN, "user_is_blocked");
            if (mUsers.get(p).blocked.contains(user.id())) throw new ApiException(403, ERR_FORBIDDEN, "user_blocked");
        }
        for (Group g : mGroups.values()) {
            // A person's chat is the two people's own group, where they have one.
            if (personal && (g.personal || g.defaultPrivate) && g.participants.size() == 2
                    && g.participants.contains(user.id()) && g.participants.containsAll(participants)) {
                final JsonObject response = new JsonObject();
                response.add("group", groupJson(g, user.id()));
                return response;
            }
        }
        final Group group = new Group(nextId(), name != null ? name : groupName(participants, user.id()));
        group.createdBy = user.id();
        group.personal = personal;
        group.participants.add(user.id());
        for (String p : participants) {
            group.participants.add(p);
            user.contacts.add(p);
            mUsers.get(p).contacts.add(user.id());
        }
        group.updated = System.currentTimeMillis();
        mGroups.put(group.id, group);
        addSettingsItem(group);
        final JsonObject response = new JsonObject();
        response.add("group", groupJson(group, user.id()));
        return response;
    }

    public synchronized JsonObject editGroup(Session session, long groupId, String name, Collection<String> participants) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        if (name != null) group.name = name;
        if (participants != null) {
            group.participants.clear();
            group.participants.add(user.id());
            group.participants.addAll(participants);
        }
        group.updated = System.currentTimeMillis();
        final JsonArray info = new JsonArray();
        info.add(groupJson(group, user.id()));
        final JsonObject response = new JsonObject();
        response.add("info", info);
        return response;
    }

    /**
     * Stores a message and pushes it to the group's members, the sender too (its devices match it by guid).
     */
    public synchronized JsonObject sendMessage(Session session, long groupId, String text, String guid,
                                               Long deviceTimestamp, String parentId, String fileId) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        if ((text == null || text.trim().isEmpty()) && fileId == null) {
            throw new ApiException(400, ERR_REQUIRED, "Missing required field msg");
        }
        final JsonObject message = new JsonObject();
        message.addProperty("id", nextId());
        message.addProperty("ct_chat_group_id", groupId);
        message.addProperty("msg", text);
        // The app's time of sending (dt), else now, and a second after the group's last message, as the
        // app reads times to the second: messages keep the order in which they were sent.
        group.lastSent = Math.max(deviceTimestamp != null ? deviceTimestamp : System.currentTimeMillis(),
                group.lastSent / 1000 * 1000 + 1000);
        final long at = group.lastSent;
        message.addProperty("dt_creation", date(at));
        message.addProperty("actual_dt", date(System.currentTimeMillis()));
        message.addProperty("dt_modify", date(at));
        message.addProperty("guid", guid != null ? guid : UUID.randomUUID().toString());
        if (deviceTimestamp != null) message.addProperty("deviceTimestamp", deviceTimestamp);
        if (parentId != null) message.addProperty("parent_message_id", parentId);
        if (fileId != null) {
            message.addProperty("mFileId", fileId);
            // The attachment as the app reads it (file_id, file_name, file_url, file_mime_type, file_size).
            final StoredFile stored = file(Long.parseLong(fileId));
            final String mime = stored.name == null ? null : java.net.URLConnection.guessContentTypeFromName(stored.name);
            final JsonObject file = new JsonObject();
            file.addProperty("file_id", fileId);
            file.addProperty("file_name", stored.name);
            file.addProperty("file_url", "/file/download/" + fileId);
            file.addProperty("file_mime_type", mime != null ? mime : "application/octet-stream");
            file.addProperty("file_size", String.valueOf(stored.bytes.length));
            message.add("file", file);
        }
        message.add("parent_messages_ids", trail(message, parentId));
        message.add("author", user.profile.deepCopy());
        final JsonArray readBy = new JsonArray();
        readBy.add(user.id());
        message.add("read_by", readBy);
        mMessages.add(message);
        group.updated = System.currentTimeMillis();
        push(othersOf(group, user.id()), "chat:message", user.id(), messageJsonFor(message));
        push(sessionsOf(List.of(user.id())), "chat:message", user.id(), messageJson(message, user.id()));
        final JsonObject response = new JsonObject();
        response.addProperty("id", message.get("id").getAsString());
        return response;
    }

    public synchronized void updateMessage(Session session, long groupId, long messageId, String text) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        final JsonObject message = message(groupId, messageId);
        if (!user.id().equals(message.getAsJsonObject("author").get("id").getAsString())) {
            throw new ApiException(403, ERR_FORBIDDEN, "Only the author may edit a message");
        }
        message.addProperty("msg", text);
        message.addProperty("dt_modify", date(System.currentTimeMillis()));
        push(othersOf(group, user.id()), "chat:message", user.id(), messageJsonFor(message));
    }

    public synchronized void removeMessage(Session session, long groupId, long messageId) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        final JsonObject message = message(groupId, messageId);
        if (!user.id().equals(message.getAsJsonObject("author").get("id").getAsString())) {
            throw new ApiException(403, ERR_FORBIDDEN, "Only the author may delete a message");
        }
        message.addProperty("is_removed", true);
        push(othersOf(group, user.id()), "chat:delete_message", user.id(), messageJsonFor(message));
    }

    /**
     * Marks messages read by the user and tells their authors.
     */
    public synchronized void readMessages(Session session, long groupId, Collection<String> messageIds) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        final Set<String> authors = new LinkedHashSet<>();
        for (JsonObject m : mMessages) {
            if (m.get("ct_chat_group_id").getAsLong() != groupId) continue;
            if (messageIds != null && !messageIds.contains(m.get("id").getAsString())) continue;
            if (!isRead(m, user.id())) {
                m.getAsJsonArray("read_by").add(user.id());
                authors.add(m.getAsJsonObject("author").get("id").getAsString());
            }
        }
        authors.remove(user.id());
        if (messageIds == null) {
            final JsonObject data = new JsonObject();
            data.addProperty("stream_id", String.valueOf(group.id));
            data.addProperty("all_marked", true);
            push(sessionsOf(authors), "stream:msg_marked_as_read", user.id(), data);
            return;
        }
        for (String messageId : messageIds) {
            final JsonObject data = new JsonObject();
            data.addProperty("stream_id", String.valueOf(group.id));
            data.addProperty("msg_id", messageId);
            data.addProperty("all_marked", false);
            push(sessionsOf(authors), "stream:msg_marked_as_read", user.id(), data);
        }
    }

    public synchronized void invite(Session session, long groupId, String userId) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        if (!mUsers.containsKey(userId)) throw new ApiException(404, ERR_NOT_FOUND, "Unknown person " + userId);
        group.invites.add(userId);
        final JsonObject data = new JsonObject();
        data.addProperty("id", nextId());
        data.addProperty("ct_chat_group_id", groupId);
        data.addProperty("msg", group.name);
        data.addProperty("dt_creation", date(System.currentTimeMillis()));
        data.add("author", user.profile.deepCopy());
        push(sessionsOf(List.of(userId)), "chat:message:invite", user.id(), data);
    }

    /**
     * The invited user answers; userId names the one who invited. accept joins the group; block
     * and delete drop the invite.
     */
    public synchronized void answerInvite(Session session, long groupId, String userId, String answer) {
        final User user = user(session);
        final Group group = mGroups.get(groupId);
        final String invited = user.id();
        if (group == null || !group.invites.remove(invited)) {
            throw new ApiException(404, ERR_NOT_FOUND, "No invite to group " + groupId);
        }
        if ("accept".equals(answer)) {
            group.participants.add(invited);
            group.updated = System.currentTimeMillis();
            final JsonObject data = new JsonObject();
            data.addProperty("ct_chat_group_id", groupId);
            data.add("author", mUsers.get(invited).profile.deepCopy());
            push(othersOf(group, invited), "chat:message:accept_invite", invited, data);
        } else if ("block".equals(answer)) {
            user.blocked.addAll(group.participants);
        }
    }

    public synchronized void leaveGroup(Session session, long groupId) {
        final User user = user(session);
        final Group group = member(groupId, user.id());
        group.participants.remove(user.id());
        group.updated = System.currentTimeMillis();
    }

    public synchronized void removeParticipants(Session session, long groupId, Collection<String> ids) {
        final User user = user(session);
        member(groupId, user.id()).participants.removeAll(ids);
    }

    /**
     * A call in a group. create_chat opens it and rings the others; ready and offer are relayed;
     * reject is relayed, and once every other member has rejected, or the caller hangs up, the call is closed for all.
     * Each step is pushed as a media chat command {command, sender_id, group_id, media_chat_id}.
     */
    public synchronized JsonObject mediaChat(Session session, String groupId, String mediaChatId, String userId,
                                             String command) {
        final User user = user(session);
        JsonObject chat;
        if ("create_chat".equals(command)) {
            final Group group = member(Long.parseLong(groupId), user.id());
            chat = new JsonObject();
            chat.addProperty("media_chat_id", "mc-" + nextId());
            chat.addProperty("group_id", String.valueOf(group.id));
            chat.addProperty("creator_id", user.id());
            chat.add("ready", new JsonArray());
            chat.add("rejected", new JsonArray());
            mMediaChats.put(chat.get("media_chat_id").getAsString(), chat);
        } else {
            chat = mediaChatId == null ? null : mMediaChats.get(mediaChatId);
            if (chat == null && "reject".equals(command) && mClosedMediaChats.contains(mediaChatId)) {
                final JsonObject response = new JsonObject(); // ending a call already closed: nothing left to do
                response.addProperty("media_chat_id", mediaChatId);
                return response;
            }
            if (chat == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown media chat " + mediaChatId);
            if ("ready".equals(command)) chat.getAsJsonArray("ready").add(user.id());
            if ("reject".equals(command)) chat.getAsJsonArray("rejected").add(user.id());
        }
        final Group group = mGroups.get(chat.get("group_id").getAsLong());
        final Collection<String> to = userId != null ? sessionsOf(List.of(userId)) : othersOf(group, user.id());
        push(to, "media_chat:command", user.id(), mediaChatCommand(chat, command, user.id()));
        if ("reject".equals(command)) {
            final Set<String> answered = new HashSet<>();
            answered.add(chat.get("creator_id").getAsString());
            for (JsonElement e : chat.getAsJsonArray("rejected")) answered.add(e.getAsString());
            if (answered.containsAll(group.participants) || user.id().equals(chat.get("creator_id").getAsString())) {
                mMediaChats.remove(chat.get("media_chat_id").getAsString());
                mClosedMediaChats.add(chat.get("media_chat_id").getAsString());
                push(sessionsOf(group.participants), "media_chat:command", user.id(),
                        mediaChatCommand(chat, "close_chat", user.id()));
            }
        }
        final JsonObject response = new JsonObject();
        response.addProperty("media_chat_id", chat.get("media_chat_id").getAsString());
        return response;
    }

    /**
     * A call's signalling message (offer, answer, candidate, bye …) from one member to another, as
     * the app sends it (sub_data), pushed to that member only; it is no chat message.
     */
    public synchronized void sendSignal(Session session, long groupId, String mediaChatId, String recipient,
                                        String subData) {
        final Group group = member(groupId, user(session).id());
        if (!group.participants.contains(recipient)) throw new ApiException(404, ERR_NOT_FOUND, "Unknown person " + recipient);
        final JsonObject data = new JsonObject();
        data.add("msg", com.google.gson.JsonParser.parseString(subData));
        data.addProperty("media_chat_id", mediaChatId);
        data.addProperty("group_id", String.valueOf(groupId));
        // Addressed by user_id, as the app's call listener reads it.
        push(sessionsOf(List.of(recipient)), "chat:message:video", recipient, data);
    }

    private static JsonObject mediaChatCommand(JsonObject chat, String command, String senderId) {
        final JsonObject data = new JsonObject();
        data.addProperty("command", command);
        data.addProperty("sender_id", senderId);
        data.addProperty("media_chat_id", chat.get("media_chat_id").getAsString());
        data.addProperty("group_id", chat.get("group_id").getAsString());
        return data;
    }

    // endregion

    // region files and locations

    public synchronized JsonObject storeFile(byte[] bytes, String name) {
        final long id = nextId();
        mFiles.put(id, new StoredFile(bytes, name));
        final JsonObject response = new JsonObject();
        response.addProperty("id", String.valueOf(id));
        response.addProperty("file_url", "/file/download/" + id);
        return response;
    }

    public synchronized StoredFile file(long id) {
        final StoredFile file = mFiles.get(id);
        if (file == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown file " + id);
        return file;
    }

    /**
     * Turns the address parts into location entries keyed by level, each with a stable id.
     */
    public synchronized JsonObject checkAddress(JsonObject fields) {
        if (fields == null) throw new ApiException(400, ERR_REQUIRED, "Missing required field fields");
        final JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            final JsonArray names = e.getValue().getAsJsonObject().getAsJsonArray("name");
            if (names == null || names.size() == 0) continue;
            final JsonObject first = names.get(0).getAsJsonObject();
            if (!first.has("value") || first.get("value").isJsonNull()) continue;
            final JsonObject entry = new JsonObject();
            final String value = first.get("value").getAsString();
            entry.addProperty("id", e.getKey() + ":" + Integer.toHexString(value.toLowerCase(Locale.ROOT).hashCode()));
            entry.addProperty("name", value);
            entry.add("names", names);
            entries.add(e.getKey(), entry);
        }
        final JsonObject response = new JsonObject();
        response.add("fields", entries);
        return response;
    }

    // endregion

    // region helpers

    private long nextId() {
        return ++mSequence;
    }

    private String defaultNetworkId() {
        return mNetworks.keySet().iterator().next();
    }

    private JsonObject network(String networkId) {
        final JsonObject network = networkId == null ? null : mNetworks.get(networkId);
        if (network == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown network " + networkId);
        return network;
    }

    private JsonObject communityByPassword(String password) {
        for (JsonObject network : mNetworks.values()) {
            if (network.has("password") && network.get("password").getAsString().equals(password)) return network;
        }
        return null;
    }

    /**
     * The network's start view, its signed-in one for a user when it has one.
     */
    private String startViewId(Session session) {
        final JsonObject network = network(session.networkId);
        if (session.userId != null && network.has("user_view_id")) return network.get("user_view_id").getAsString();
        return network.get("view_id").getAsString();
    }

    private JsonObject context(Session session) {
        final JsonObject context = mSeed.getAsJsonObject("instance").getAsJsonObject("context").deepCopy();
        final JsonObject network = network(session.networkId);
        context.addProperty("network_id", network.get("id").getAsString());
        context.addProperty("network_name", network.get("name").getAsString());
        // One role for guests and users: signing in alone leaves the context as it is (the app
        // starts itself over after a first sign-in), so no settings change restarts it twice.
        context.addProperty("role_id", "1");
        return context;
    }

    private JsonArray languageIds() {
        final JsonArray ids = new JsonArray();
        for (JsonElement lang : mSeed.getAsJsonObject("dictionaries").getAsJsonArray("langs_list")) {
            ids.add(lang.getAsJsonObject().get("id"));
        }
        return ids;
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User user : mUsers.values()) {
            if (email.trim().equalsIgnoreCase(user.profile.get("email").getAsString())) return user;
        }
        return null;
    }

    private Group member(long groupId, String userId) {
        final Group group = mGroups.get(groupId);
        if (group == null) throw new ApiException(404, ERR_NOT_FOUND, "Unknown group " + groupId);
        if (!group.participants.contains(userId)) throw new ApiException(403, ERR_FORBIDDEN, "Not a member of group " + groupId);
        return group;
    }

    private JsonObject message(long groupId, long messageId) {
        for (JsonObject m : mMessages) {
            if (m.get("ct_chat_group_id").getAsLong() == groupId && m.get("id").getAsLong() == messageId) return m;
        }
        throw new ApiException(404, ERR_NOT_FOUND, "Unknown message " + messageId);
    }

    /**
     * A message's thread as the app reads it: the parent's (by id or guid) pairs of time and id, then its own.
     */
    private JsonArray trail(JsonObject message, String parentId) {
        final JsonArray trail = new JsonArray();
        for (JsonObject m : mMessages) {
            if (parentId != null && (parentId.equals(string(m, "id")) || parentId.equals(string(m, "guid")))) {
                trail.addAll(m.getAsJsonArray("parent_messages_ids"));
            }
        }
        trail.add(String.valueOf(System.currentTimeMillis()));
        trail.add(message.get("id").getAsString());
        return trail;
    }

    private JsonObject lastMessage(long groupId) {
        JsonObject last = null;
        for (JsonObject m : mMessages) if (m.get("ct_chat_group_id").getAsLong() == groupId) last = m;
        return last;
    }

    private int unreadCount(long groupId, String userId) {
        int count = 0;
        for (JsonObject m : mMessages) {
            if (m.get("ct_chat_group_id").getAsLong() == groupId && !isRead(m, userId)) count++;
        }
        return count;
    }

    private static boolean isRead(JsonObject message, String userId) {
        for (JsonElement e : message.getAsJsonArray("read_by")) if (e.getAsString().equals(userId)) return true;
        return false;
    }

    /**
     * A group as the app's stream model reads it.
     */
    private JsonObject groupJson(Group group, String userId) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", group.id);
        json.addProperty("name", group.name);
        final JsonArray participants = new JsonArray();
        for (String p : group.participants) participants.add(mUsers.get(p).profile.deepCopy());
        json.add("participants", participants);
        json.addProperty("users_count", group.participants.size());
        json.addProperty("unread_cnt", unreadCount(group.id, userId));
        if (group.createdBy != null) json.addProperty("created_by", group.createdBy);
        if (group.defaultPrivate) json.addProperty("is_default_private", true);
        json.addProperty("last_update_dt", date(group.updated));
        // The group's settings: the seed's form on the chat_groups selector, its item the group.
        for (JsonObject view : mViews.values()) {
            if ("chat_groups".equals(string(view, "selector_id"))) json.add("on_click_view_id", view.get("view_id"));
        }
        for (JsonObject chat : mMediaChats.values()) {
            if (chat.get("group_id").getAsLong() == group.id) json.add("media_chat_id", chat.get("media_chat_id"));
        }
        final JsonObject last = lastMessage(group.id);
        if (last != null) {
            json.add("last_msg", last.get("msg"));
            json.add("last_msg_dt", last.get("dt_creation"));
        }
        return json;
    }

    /** The group as an item of the seed's chat_groups selector (its settings form), where the seed has one. */
    private void addSettingsItem(Group group) {
        if (!mItems.containsKey("chat_groups")) return;
        final JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(group.id));
        item.addProperty("name", group.name);
        mItems.get("chat_groups").add(item);
    }

    private JsonObject messageJson(JsonObject stored, String userId) {
        final JsonObject json = messageJsonFor(stored);
        json.addProperty("read", isRead(stored, userId));
        return json;
    }

    private static JsonObject messageJsonFor(JsonObject stored) {
        final JsonObject json = stored.deepCopy();
        json.remove("read_by");
        return json;
    }

    private String groupName(Collection<String> participants, String me) {
        final List<String> names = new ArrayList<>();
        for (String p : participants) if (!p.equals(me)) names.add(mUsers.get(p).profile.get("name").getAsString());
        return String.join(", ", names);
    }

    private Collection<String> othersOf(Group group, String userId) {
        final Set<String> others = new LinkedHashSet<>(group.participants);
        others.remove(userId);
        return sessionsOf(others);
    }

    private Collection<String> sessionsOf(Collection<String> userIds) {
        final List<String> sessions = new ArrayList<>();
        for (Session s : mSessions.values()) if (s.userId != null && userIds.contains(s.userId)) sessions.add(s.id);
        return sessions;
    }

    private void push(Collection<String> sessionIds, String event, String userId, JsonElement data) {
        if (mSocket != null) mSocket.push(sessionIds, event, userId, data);
    }

    private static boolean contains(JsonElement element, String needle) {
        if (element == null || element.isJsonNull()) return false;
        if (element.isJsonPrimitive()) return element.getAsString().toLowerCase(Locale.ROOT).contains(needle);
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) if (contains(e, needle)) return true;
            return false;
        }
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (!e.getKey().equals("id") && contains(e.getValue(), needle)) return true;
        }
        return false;
    }

    /**
     * Every filter must hold: a value equals the item's field, a list of ids contains it, or a
     * date range (from_dt, to_dt) holds it.
     */
    private static boolean matches(JsonObject item, JsonArray filters) {
        for (JsonElement f : filters) {
            if (!f.isJsonObject()) continue;
            final JsonObject filter = f.getAsJsonObject();
            final String key = filter.has("filter_id") ? string(filter, "filter_id") : string(filter, "filter_sn");
            if (key == null) continue;
            final String field = "item_id".equals(key) ? string(item, "id") : text(item.get(key));
            if (filter.has("value") && !filter.get("value").isJsonNull()) {
                if (!filter.get("value").getAsString().equals(field)) return false;
            }
            if (filter.has("items") && filter.get("items").isJsonArray() && filter.getAsJsonArray("items").size() > 0) {
                boolean any = false;
                for (JsonElement p : filter.getAsJsonArray("items")) {
                    final String id = p.isJsonObject() ? string(p.getAsJsonObject(), "value_id") : p.getAsString();
                    if (id != null && id.equals(field)) any = true;
                }
                if (!any) return false;
            }
            final String from = string(filter, "from_dt");
            final String to = string(filter, "to_dt");
            if ((from != null || to != null) && field == null) return false;
            if (from != null && compareDates(field, from) < 0) return false;
            if (to != null && compareDates(field, to) > 0) return false;
        }
        return true;
    }

    /**
     * Two date-times compared as moments, whatever their form ("T" or a space, a fraction, "Z" or
     * an offset); other values as text.
     */
    private static int compareDates(String a, String b) {
        try {
            return Long.compare(moment(a), moment(b));
        } catch (RuntimeException e) {
            return a.compareTo(b);
        }
    }

    private static long moment(String dt) {
        final String s = dt.trim().replace(' ', 'T').replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000");
        return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[xxx][xx]")).toInstant().toEpochMilli();
    }

    private static boolean isEmpty(JsonElement value) {
        if (value == null || value.isJsonNull()) return true;
        if (value.isJsonPrimitive()) return value.getAsString().trim().isEmpty();
        if (value.isJsonArray()) return value.getAsJsonArray().size() == 0;
        final JsonObject object = value.getAsJsonObject();
        if (object.has("value")) return isEmpty(object.get("value"));
        return object.size() == 0;
    }

    /**
     * The text of a stored value: a plain string, the first of a list of (localized) values, or
     * an object's "value".
     */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        if (value.isJsonPrimitive()) return value.getAsString();
        if (value.isJsonArray()) return value.getAsJsonArray().size() == 0 ? null : text(value.getAsJsonArray().get(0));
        return text(value.getAsJsonObject().get("value"));
    }

    static String string(JsonObject object, String key) {
        final JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static JsonArray array(JsonObject object, String key) {
        final JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static JsonArray strings(Collection<String> values) {
        final JsonArray array = new JsonArray();
        for (String v : values) array.add(new JsonPrimitive(v));
        return array;
    }

    static String date(long millis) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // endregion
}
