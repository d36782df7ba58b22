package co.galtefen.alsma.data;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import co.galtefen.alsma.data.DAO.TimeZonesDictDAO;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.TimeZoneDictModel;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.BadgeStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;
import co.galtefen.alsma.data.response.EnterNetworkResponse;
import co.galtefen.alsma.data.response.GetBadgeItemsResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.JoinCommunityResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse;
import co.galtefen.alsma.data.response.ViewCacheResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.caching.CacheMap;
import co.galtefen.alsma.utils.caching.CachedEntity;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class AlsmSDK {

    private AlsmApi mApi;
    private AlsmDatabase mDatabase;
    private SocketApi mSocketApi;

    private BehaviorSubject<Integer> mUnreadMessagesCountSubject = BehaviorSubject.create(0);

    private AlsmUser mAccount;

    /**
     * A PublishSubject, so only events after subscription are seen.
     */
    private PublishSubject<Boolean> mAuthenticatedSubject = PublishSubject.create();

    private boolean mSeanceActive;
    /**
     * A BehaviorSubject starting with EMPTY, so every subscriber gets the current resources at
     * once. The locale subject, by contrast, replays nothing.
     */
    private Subject<IStringResources, IStringResources> mStringResourcesSubject = BehaviorSubject.create(IStringResources.EMPTY);
    private Subject<Locale, Locale> mLocaleSubject = PublishSubject.create();

    private Optional<LangsEntity> mCurrentLanguage = Optional.empty();
    private List<LangsEntity> mSupportedLanguages = Collections.emptyList();

    private Optional<ContextModelResponse> mCurrentContext = Optional.empty();

    private Map<String, IViewType<?>> mViewTypeMap = new HashMap<>();
    private Map<String, List<MenuItem>> mMenuMap = new HashMap<>();

    private LruCache<String, IViewType<?>> mViewTypeLruCache;
    private LruCache<String, List<MenuItem>> mMenuLruCache;

    /**
     * A list, so a chat id added twice must be removed twice.
     */
    private List<String> mNewParticipantInChats = new ArrayList<>();

    /**
     * Static, so the server time is shared by all instances.
     */
    private static long sServerTime;
    private static long sServerTimeDelta;

    private final String mBaseURL;
    private final Context mContext;

    private Map<String, String> mViewSymbolicToIdMapper = new HashMap<>();

    private FileUrlProvider mFileUrlProvider;

    private BehaviorSubject<UpdateBadgeData> mBadgesSubject = BehaviorSubject.create();
    private PublishSubject<Object> mUpdateAllBadgesSubject = PublishSubject.create();

    private CacheMap<BaseExploreResponse<?>> mExploreCache = new CacheMap<>();

    private static final String ACCOUNT_KEY = "alsma_account_key";
    public static final String KEY_CHAT = "chat";
    static final String VIEWS_FILE_BY_CONTEXT = "views_data_by_context_%s";
    static final String HASHES_FILE_NAME = "keys_hashes";
    private static final String VIEWS_DIR = "views";
    private boolean mIsNoViewCache;
    private static final String INVALIDATED_CONTEXTS_KEY = "invalidated_contexts";
    private PublishSubject<Pair<List<ContextModelResponse>, Boolean>> mCacheInvalidationSubject = PublishSubject.create();
    private TimeZonesDictDAO mTimeZonesDictDAO;

    public AlsmSDK(Context context,
                   String baseURL,
                   IViewTypeFactory viewTypeFactory,
                   String socketUrl,
                   boolean isNoViewCache) {
        mContext = context.getApplicationContext();
        // getInstance returns the most recently constructed instance, and null before any has been
        // constructed.
        Holder.HOLDER_INSTANCE = this;

        // LruCache counts entries here, so at most 30 view types and 10 menus are kept.
        mViewTypeLruCache = new LruCache<>(30);
        mMenuLruCache = new LruCache<>(10);

        mBaseURL = baseURL;
        mApi = new AlsmApi(baseURL, viewTypeFactory);
        mDatabase = new AlsmDatabase(context);

        SessionManager.initialize();
        InstanceManager.initialize();

        mSocketApi = new SocketApi(socketUrl);

        // Restores the saved account. With none saved, an empty AlsmUser is used, and isLoggedIn
        // is false until it gets an id.
        mAccount = Preferences.getObject(ACCOUNT_KEY, AlsmUser.class);
        if (mAccount == null) {
            mAccount = new AlsmUser();
        }
        mTimeZonesDictDAO = new TimeZonesDictDAO(mDatabase, mApi);
        mIsNoViewCache = isNoViewCache;
    }

    public Single<UpdateBadgeData> listItemOpen(String listItemId) {
        // A successful open also pushes the returned badge data to badge subscribers.
        return mApi.listItemOpen(listItemId).doOnSuccess(mBadgesSubject::onNext);
    }

    public static AlsmSDK getInstance() {
        return Holder.HOLDER_INSTANCE;
    }

    private void putViewTypeToCache(IViewType viewType) {
        // Keyed by getId, the same key getViewInfoByIdSingle looks up.
        if (!mIsNoViewCache) mViewTypeLruCache.put(viewType.getId(), viewType);
    }

    public boolean isLoggedIn() {
        return getAccount().getIdLong() != 0;
    }

    private void putMenuToCache(String id, String prevId, List<MenuItem> menuItems) {
        if (!mIsNoViewCache) {
            // With the view cache turned off, nothing is stored, and the view info of each item is
            // cached along with the menu.
            mMenuLruCache.put(getMenuId(id, prevId), menuItems);
            Stream.of(menuItems)
                    .map(MenuItem::getViewInfo)
                    .filter(item -> item != null)
                    .forEach(this::putViewTypeToCache);
        }
    }

    /**
     * Pops the current network only to read the one beneath it, then pushes the popped network
     * back, so the stack is unchanged on return. The target falls back from the stack to the
     * default network, then to the current context's network, and may end up null.
     */
    public Single<EnterNetworkResponse> popNetwork() {
        SynergyNetwork lastNetwork = SessionManager.getCurrentNetwork();
        SessionManager.popLastNetwork();

        String newNetworkID = SessionManager.getCurrentNetworkId();
        SessionManager.addNetworkToStack(lastNetwork.getNetworkName(), lastNetwork.getNetworkId());
        if (newNetworkID == null) {
            if (SessionManager.getDefaultNetworkId() != null) {
                newNetworkID = SessionManager.getDefaultNetworkId();
            } else {
                newNetworkID = (SessionManager.getCurrentContext() == null) ? null : SessionManager.getCurrentContext().getNetworkId();
            }
        }
        return enterNetwork(newNetworkID);
    }

    public <T extends BaseExploreResponse<?>> Single<T> explore(IViewType<T> viewType, ExploreRequest request) {
        // The cache key is only the request's hashCode, so any two requests with equal hash codes
        // share one entry.
        String key = String.valueOf(request.hashCode());
        CachedEntity<BaseExploreResponse<?>> entity = mExploreCache.get(key);
        if (entity != null) {
            // The cast is unchecked. The entry holds whatever response was stored under this key.
            return Single.just((T) entity.getEntity());
        }
        return mApi.explore(viewType, request)
                .doOnSuccess(response -> {
                    if (request.isShouldCacheResponse()) {
                        long currentTime = System.currentTimeMillis();
                        // Lifetime is in seconds. Multiplying by 1000L keeps the product in long
                        // range; for example, a lifetime of 60 expires 60000 ms after the response
                        // arrives.
                        long lifetime = request.getLifeTime() * 1000L;
                        long expiresOn = currentTime + lifetime;
                        CachedEntity<BaseExploreResponse<?>> cachedEntity = new CachedEntity<>(response, expiresOn);
                        mExploreCache.put(key, cachedEntity);
                    }
                });
    }

    public Single<? extends BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> exploreForExploreDataToText(ExploreRequest request) {
        String key = String.valueOf(request.hashCode());
        CachedEntity<BaseExploreResponse<?>> entity = mExploreCache.get(key);
        if (entity != null) {
            return Single.just((BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>) entity.getEntity());
        }
        return mApi.exploreForExploreDataToText(request)
                .doOnSuccess(response -> {
                    if (request.isShouldCacheResponse()) {
                        long currentTime = System.currentTimeMillis();
                        long lifetime = request.getLifeTime() * 1000L;
                        long expiresOn = currentTime + lifetime;
                        CachedEntity<BaseExploreResponse<?>> cachedEntity = new CachedEntity<>(response, expiresOn);
                        mExploreCache.put(key, cachedEntity);
                    }
                });
    }

    public <T extends BaseExploreResponse<?>> Single<T> explore(ExploreRequest request, Class<T> clazz) {
        String key = String.valueOf(request.hashCode());
        CachedEntity<BaseExploreResponse<?>> entity = mExploreCache.get(key);
        if (entity != null) {
            return Single.just((T) entity.getEntity());
        }
        return mApi.<T>explore(request, clazz)
                .doOnSuccess(response -> {
                    if (request.isShouldCacheResponse()) {
                        long currentTime = System.currentTimeMillis();
                        long lifetime = request.getLifeTime() * 1000L;
                        long expiresOn = currentTime + lifetime;
                        CachedEntity<BaseExploreResponse<?>> cachedEntity = new CachedEntity<>(response, expiresOn);
                        mExploreCache.put(key, cachedEntity);
                    }
                });
    }

    public Single<? extends BaseMapExploreResponse<? extends IFormDataModel>> exploreWithModelsResponse(ExploreRequest request,
                                                                                                        Map<String, FormFieldModel.TypeName> formTypeNames) {
        String key = String.valueOf(request.hashCode());
        CachedEntity<BaseExploreResponse<?>> entity = mExploreCache.get(key);
        if (entity != null) {
            return Single.just((BaseMapExploreResponse<? extends IFormDataModel>)entity.getEntity());
        }
        return mApi.exploreWithModelsResponse(request, formTypeNames)
                .doOnSuccess(response -> {
                    if (request.isShouldCacheResponse()) {
                        long currentTime = System.currentTimeMillis();
                        long lifetime = request.getLifeTime() * 1000L;
                        long expiresOn = currentTime + lifetime;
                        CachedEntity<BaseExploreResponse<?>> cachedEntity = new CachedEntity<>(response, expiresOn);
                        mExploreCache.put(key, cachedEntity);
                    }
                });
    }

    public Single<SubmitResponse> submit(@NonNull SubmitRequest request) {
        // Any successful submit drops every cached explore response, so later explores go to the
        // server again.
        return mApi.submit(request)
                .doOnSuccess(response -> mExploreCache.clear());
    }

    public Single<SubmitResponse> submitActivity(@NonNull SubmitActivityRequest request) {
        return mApi.submitActivity(request)
                .doOnSuccess(response -> mExploreCache.clear());
    }

    private List<MenuItem> getMenuItemsFromCache(String id, String prevId) {
        return mMenuLruCache.get(getMenuId(id, prevId));
    }

    /**
     * Builds the menu cache key. For example, id "12" with prevId "7" gives "12_7", and an empty
     * or null prevId gives just "12".
     */
    private String getMenuId(String id, String prevId) {
        return TextUtils.isEmpty(prevId) ? id : id + "_" + prevId;
    }

    private IViewType getViewTypeFromCache(String id) {
        return mViewTypeLruCache.get(id);
    }

    public void clearCache() {
        mViewTypeLruCache.evictAll();
        mMenuLruCache.evictAll();
        mViewTypeMap.clear();
        mMenuMap.clear();
        mViewSymbolicToIdMapper.clear();
        mDatabase.clearChatCache();
        mExploreCache.clear();
    }

    public Single<AddressByCoordinatesResponse> getAddressByCoordinates(double lat, double lon, Long localeId) {

        // The Geocoder is built when this method is called, not on subscribe. Only the lookup runs
        // on the io scheduler.
        Single<List<Address>> addressesByCoordsSingle = Single.just(getGeocoder(localeId))
                .flatMap(geocoder -> {
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocation(lat, lon, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return Single.error(e);
                    }
                    return Single.just(addresses);
                });

        return addressesByCoordsSingle
                .flatMap(addresses -> Single.just(addresses.get(0)))
                .subscribeOn(Schedulers.io())
                .flatMap(address -> {
                    AddressByCoordinatesResponse addressByCoordinatesResponse = new AddressByCoordinatesResponse(address, localeId);
                    addressByCoordinatesResponse.latitude = lat;
                    addressByCoordinatesResponse.longitude = lon;
                    return Single.just(addressByCoordinatesResponse);
                });
    }

    private Geocoder getGeocoder(Long localeId) {
        Geocoder geocoder;

        Optional<LangsEntity> langsEntityOptional = Stream.of(getSupportedLanguages())
                .filter(langsEntity -> langsEntity.getId() == localeId.longValue())
                .findFirst();

        if (langsEntityOptional.isPresent()) {
            Locale locale = langsEntityOptional.get().getLocale();
            geocoder = locale != null ? new Geocoder(mContext, locale) : new Geocoder(mContext);
        } else {
            geocoder = new Geocoder(mContext);
        }

        return geocoder;
    }

    public Single<CoordinatesByAddressResponse> getCoordinatesByAddress(String address) {
        Single<List<android.location.Address>> coordsByAddrSingle = Single.just(new Geocoder(mContext))
                .flatMap(geocoder -> {
                    List<android.location.Address> addresses;
                    try {
                        addresses = geocoder.getFromLocationName(address, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return Single.error(e);
                    }
                    return Single.just(addresses);
                });

        return coordsByAddrSingle
                .flatMap(addresses -> Single.just(addresses.get(0)))
                .subscribeOn(Schedulers.io())
                .flatMap(_address -> {
                    CoordinatesByAddressResponse coordinatesByAddressResponse = new CoordinatesByAddressResponse();
                    coordinatesByAddressResponse.lat = _address.getLatitude();
                    coordinatesByAddressResponse.lon = _address.getLongitude();
                    return Single.just(coordinatesByAddressResponse);
                });

    }

    File getAndCreateViewsAssembleFilesFolder() {
        File filesDir = mContext.getFilesDir();
        File viewsAssembleFilesDir = new File(filesDir, VIEWS_DIR);
        // The folder lives under the app's files directory and is created on first use.
        if (!viewsAssembleFilesDir.exists()) viewsAssembleFilesDir.mkdirs();
        return viewsAssembleFilesDir;
    }

    /**
     * Subscribers are notified first, then the contexts are recorded as invalidated, then their
     * view files are deleted. A later getViewsByContext removes a context from the recorded set
     * again.
     */
    void invalidateCachesForContexts(List<ContextModelResponse> contextsList) {
        mCacheInvalidationSubject.onNext(new Pair<>(contextsList, true));
        Set<ContextModelResponse> invalidatedContexts = new HashSet<>(contextsList.size());
        invalidatedContexts.addAll(contextsList);
        appendInvalidatedContexts(invalidatedContexts);
        Stream.of(contextsList)
                .map(ContextModelResponse::getHash)
                .map(s -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, s))
                .map(s -> new File(getAndCreateViewsAssembleFilesFolder(), s))
                .filter(File::exists)
                .forEach(File::delete);
    }

    public Observable<Boolean> getViewsByContext(ContextModelResponse context) {
        return mApi.getViewsByContext(context)
                .flatMap(viewCacheResponseWrapper -> {
                    JsonWriter stringsJsonWriter = null;
                    try {
                        File viewsAssembleFilesDir = getAndCreateViewsAssembleFilesFolder();
                        File file = new File(viewsAssembleFilesDir, String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, context.getHash()));
                        // An old file is deleted before writing, so a failed write leaves no file
                        // instead of a stale one.
                        if (file.exists()) file.delete();
                        stringsJsonWriter = new JsonWriter(new PrintWriter(file, "UTF-8"));
                        // Only the first element of the view cache list is written to the file.
                        mApi.getGson().toJson(viewCacheResponseWrapper.getViewCache().get(0), ViewCacheResponse.class, stringsJsonWriter);
                        // The context stays marked invalidated until its views have been written.
                        Set<ContextModelResponse> invalidatedContexts = getInvalidatedContexts();
                        if (invalidatedContexts != null && invalidatedContexts.contains(context)) {
                            invalidatedContexts.remove(context);
                            updateInvalidatedContexts(invalidatedContexts);
                        }
                        return Observable.just(true);
                    } catch (Exception e) {
                        return Observable.error(new RuntimeException("Error write views assemble to file ", e));
                    } finally {
                        if (stringsJsonWriter != null) {
                            try {
                                stringsJsonWriter.close();
                            } catch (IOException e) {
                                Timber.e(e, "Error close stringsJsonWriter");
                            }
                        }
                    }
                });

    }

    Set<ContextModelResponse> getInvalidatedContexts() {
        return Preferences.getObject(INVALIDATED_CONTEXTS_KEY, new TypeToken<Set<ContextModelResponse>>() {
        }.getType());
    }

    /**
     * Stores the union of the new and the stored contexts. A missing stored set counts as empty.
     */
    void appendInvalidatedContexts(Set<ContextModelResponse> newInvalidatedContexts) {
        Set<ContextModelResponse> result = new HashSet<>();
        Set<ContextModelResponse> oldInvalidatedContexts = getInvalidatedContexts();
        result.addAll(newInvalidatedContexts);
        if (oldInvalidatedContexts != null) {
            result.addAll(oldInvalidatedContexts);
        }
        Preferences.saveObject(INVALIDATED_CONTEXTS_KEY, result);
    }

    void updateInvalidatedContexts(Set<ContextModelResponse> invalidatedContexts) {
        Preferences.saveObject(INVALIDATED_CONTEXTS_KEY, invalidatedContexts);
    }

    public Observable<Pair<List<ContextModelResponse>, Boolean>> getCacheInvalidationEvents() {
        return mCacheInvalidationSubject;
    }

    public Single<EnterNetworkResponse> enterNetwork(String networkSymbolicName) {
        // Results are delivered on the main thread.
        return mApi.networkEnter(networkSymbolicName)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only when a current context exists and its hash appears among the invalidated contexts.
     */
    boolean shouldUpdateCache() {
        ContextModelResponse currentContext = SessionManager.getCurrentContext();
        String fileName = Optional.ofNullable(currentContext)
                .map(ContextModelResponse::getHash)
                .map(s -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, s))
                .orElse(null);
        if (fileName == null) return false;
        Set<ContextModelResponse> invalidatedContexts = getInvalidatedContexts();
        return invalidatedContexts != null && Stream.of(invalidatedContexts)
                .filter(invalidatedContext -> invalidatedContext.getHash().equals(currentContext.getHash()))
                .findFirst()
                .isPresent();
    }

    void loadViews() {
        // In-memory maps are cleared first, so views from a previous context never survive, even
        // when no file exists for the current one.
        mMenuMap.clear();
        mViewTypeMap.clear();
        mViewSymbolicToIdMapper.clear();
        String fileName = Optional.ofNullable(SessionManager.getCurrentContext())
                .map(ContextModelResponse::getHash)
                .map(s -> String.format(Locale.US, VIEWS_FILE_BY_CONTEXT, s))
                .orElse(null);
        if (fileName == null) return;
        File viewsAssembleFilesDir = getAndCreateViewsAssembleFilesFolder();
        File file = new File(viewsAssembleFilesDir, fileName);
        if (!file.exists()) return;
        Gson gson = mApi.getGson();
        JsonReader stringsJsonReader = null;
        try {
            FileInputStream in = new FileInputStream(file);
            stringsJsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));
            ViewCacheResponse viewCacheResponseWrapper = gson.fromJson(stringsJsonReader, ViewCacheResponse.class);
            for (JsonElement element : viewCacheResponseWrapper.getViews()) {
                // Each view is parsed on its own, so one bad entry is logged and skipped without
                // aborting the rest.
                try {
                    processView(gson.fromJson(element, JsonObject.class), gson);
                } catch (Exception e) {
                    Timber.e(e, "Error read view loop");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error read view preload");
        } finally {
            if (stringsJsonReader != null) {
                try {
                    stringsJsonReader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public JsonElement convertToJson(Object object) {
        return mApi.getGson().toJsonTree(object);
    }

    public <T> T fromJson(JsonElement element, Class<T> objectClass) {
        return mApi.getGson().fromJson(element, objectClass);
    }

    public <T> T fromJson(String response, Class<T> objectClass) {
        return mApi.getGson().fromJson(response, objectClass);
    }

    /**
     * Views and the menus nested under them are registered recursively. The view map is keyed by
     * getId, but the menu map is keyed by getViewId.
     */
    private void processView(JsonObject object, Gson gson) {
        IViewType<?> viewType = gson.fromJson(object, IViewType.class);
        if (!mIsNoViewCache) {
            mViewTypeMap.put(viewType.getId(), viewType);
            mViewSymbolicToIdMapper.put(viewType.getViewSymbolicName(), viewType.getId());
        }
        final JsonElement menuItems = object.get("menu_items");

        if (menuItems != null && menuItems.isJsonArray()) {
            processMenu(menuItems.getAsJsonArray(), viewType.getViewId(), gson);
            List<IStyle> inheritedStyles = Stream.of(viewType.getStyles()).filter(iStyle -> iStyle instanceof InheritableByChild).<ArrayList<IStyle>>collect(ArrayList::new, ArrayList::add);

            if (CollectionsUtils.isNotEmpty(inheritedStyles)) {
                // Appends the parent's inheritable styles to every menu item just stored for this
                // view.
                Stream.of(mMenuMap.get(viewType.getViewId()))
                        .forEach(menuItem -> menuItem.getStyles().addAll(inheritedStyles));
            }
        }
    }

    private void processMenu(JsonArray element, String id, Gson gson) {
        for (JsonElement jsonElement : element) {
            JsonElement viewInfo = jsonElement.getAsJsonObject().get("view_info");
            // Views embedded in menu items are registered before the menu list itself is parsed.
            if (viewInfo != null && viewInfo.isJsonObject()) {
                processView(viewInfo.getAsJsonObject(), gson);
            }
        }
        List<MenuItem> menuItems = gson.fromJson(element, new TypeToken<List<MenuItem>>() {
        }.getType());
        if (!mIsNoViewCache) {
            mMenuMap.put(id, menuItems);
        }
    }

    public Single<? extends IViewType> getViewTypeBySymbolicName(String symbolicName) {
        // A symbolic name known from preloaded views is resolved by id through the local lookups.
        // Otherwise the server is asked.
        String id = mViewSymbolicToIdMapper.get(symbolicName);
        if (!TextUtils.isEmpty(id)) {
            return getViewInfoByIdSingle(id);
        }
        return mApi.getViewTypeBySymbolicName(symbolicName).doOnSuccess(this::putViewTypeToCache);
    }

    public Single<IViewType> getViewInfoByIdSingle(@NonNull String id) {
        if (TextUtils.isEmpty(id)) {
            return Single.error(new IllegalArgumentException("View id must not be null or empty"));
        }

        IViewType<?> viewType = mViewTypeMap.get(id);

        if (viewType == null) {
            viewType = getViewTypeFromCache(id);
        }

        if (viewType == null) {
            return mApi.getViewInfoByIdSingle(id).doOnSuccess(this::putViewTypeToCache);
        } else {
            return Single.just(viewType);
        }
    }

    public Observable<IViewType> getViewInfoById(@NonNull String id) {
        return getViewInfoByIdSingle(id).toObservable();
    }

    public Observable<List<MenuItem>> downloadViewMenu(IViewType viewType, DownloadMenuRequest r) {
        // The view id is preferred over the symbolic name, and both the cache key and the error
        // check use this value.
        String id = r.getViewId().orElse(r.getSymbolicName().orElse(null));

        if (TextUtils.isEmpty(id)) {
            return Observable.error(new IllegalArgumentException("downloadViewMenu. id is empty or null"));
        }

        List<IStyle> inheritedStyles = new ArrayList<>();
        List<IStyle> styles = viewType.getStyles();
        for (IStyle item : styles) {
            if (item instanceof InheritableByChild) {
                inheritedStyles.add(item);
            }
        }

        List<MenuItem> cachedMenuItems = getMenuItemsFromCache(id, r.getPrevMenuItemId().orElse(null));

        // The preloaded menu map is keyed by view id alone, so it is only used when the request
        // has a view id and no previous menu item.
        if (cachedMenuItems == null && r.getViewId().isPresent() && !r.getPrevMenuItemId().isPresent()) {
            cachedMenuItems = mMenuMap.get(r.getViewId().get());
        }

        if (cachedMenuItems != null) {
            List<MenuItem> items = new ArrayList<>();
            processMenuItems(cachedMenuItems, items);
            return Observable.just(items);
        }
        return mApi.downloadViewMenu(r)
                .doOnNext(menuItems -> {
                    // Styles marked InheritableByChild on the parent view are appended to every
                    // downloaded item before nesting, matching what processView does for preloaded
                    // menus.
                    if (CollectionsUtils.isNotEmpty(inheritedStyles)) {
                        for (MenuItem menuItem : menuItems) {
                            menuItem.getStyles().addAll(inheritedStyles);
                        }
                    }
                })
                .map(menuItems -> {
                    List<MenuItem> items = new ArrayList<>();
                    processMenuItems(menuItems, items);
                    return items;
                })
                .doOnNext(finalItems -> {
                    // The result is cached under the symbolic name and under the view id, each
                    // combined with the previous menu item id, so either kind of request hits it
                    // later.
                    r.getSymbolicName().ifPresent(s -> putMenuToCache(s, r.getPrevMenuItemId().orElse(null), finalItems));
                    r.getViewId().ifPresent(s -> putMenuToCache(s, r.getPrevMenuItemId().orElse(null), finalItems));
                });
    }

    private void applyPersonToContextStyle(MenuItem menuItem) {
    }

    private void processMenuItems(@NonNull List<MenuItem> menuItems, @NonNull List<MenuItem> finalItems) {
        // Each item with a parent id is attached to its parent, and only items without a parent go
        // into finalItems. A child whose parent id matches no item in the list is left out of the
        // result.
        Stream.of(menuItems).peek(MenuItem::isChildMenuInList).filter(item -> item.getParentId() != null).forEach(item -> findAndAddChild(menuItems, item));
        Stream.of(menuItems).forEach(MenuItem::getChildMenuInListItems);
        Stream.of(menuItems).forEach(MenuItem::isDrillDown);
        Stream.of(menuItems).filter(item -> item.getParentId() == null).forEach(finalItems::add);
    }

    private void findAndAddChild(List<MenuItem> menuItems, MenuItem child) {
        for (MenuItem parent : menuItems) {
            // The parent id is compared as a string with String.valueOf(getId()), and only the
            // first match gets the child.
            if (String.valueOf(parent.getId()).equals(child.getParentId())) {
                parent.addChild(child);

                break;
            }
        }
    }

    public void setLanguageId(long languageId) {
        mApi.setLanguageId(languageId);
    }

    public FileUrlProvider getFileUrlProvider() {
        // Lazily created once, with the creation locked on the class.
        if (mFileUrlProvider == null) {
            synchronized (AlsmSDK.class) {
                if (mFileUrlProvider == null) {
                    mFileUrlProvider = new FileUrlProvider(mBaseURL, mApi.getApiUrl(), SessionManager::getSessionId);
                }
            }
        }
        return mFileUrlProvider;
    }

    public Observable<IStringResources> getStringResources() {
        return mStringResourcesSubject;
    }

    public void setStringResources(IStringResources stringResources) {
        mStringResourcesSubject.onNext(stringResources);
    }

    public void setCurrentLanguage(LangsEntity lang) {
        mCurrentLanguage = Optional.ofNullable(lang);
        if (lang != null) setLanguageId(lang.getId());
    }

    public boolean setCurrentContext(ContextModelResponse context) {
        // Returns true only when the context changes by hash or is set for the first time. Once a
        // context is set, context must not be null, because its hash is read.
        if (mCurrentContext.isPresent() && !context.getHash().equals(mCurrentContext.get().getHash())) {
            mCurrentContext = Optional.ofNullable(context);
            SessionManager.saveCurrentContext(context);
            return true;
        }
        if (!mCurrentContext.isPresent() && context != null) {
            mCurrentContext = Optional.ofNullable(context);
            SessionManager.saveCurrentContext(context);
            return true;
        }
        return false;
    }

    public Optional<LangsEntity> getCurrentLanguage() {
        return mCurrentLanguage;
    }

    public List<LangsEntity> getSupportedLanguages() {
        return mSupportedLanguages;
    }

    public void setSupportedLanguages(List<LangsEntity> supportedLanguages) {
        mSupportedLanguages = supportedLanguages;
    }

    public Observable<Locale> locale() {
        return mLocaleSubject;
    }

    public void setLocale(Locale locale) {
        mLocaleSubject.onNext(locale);
    }

    public void saveAccount() {
        Preferences.saveObject(ACCOUNT_KEY, mAccount);
    }

    public void clearAccount() {
    }

    public void reCreateDB(Context context) {
        mDatabase = new AlsmDatabase(context);
    }

    public Observable<Boolean> authentications() {
        return mAuthenticatedSubject;
    }

    public Observable<Boolean> logout() {
        return mApi.logout()
                .map(response -> true)
                .onErrorResumeNext(throwable ->
                        throwable instanceof ApiError && ((ApiError) throwable).getStatus() == 401
                                ? Observable.just(true)
                                : Observable.error(throwable)
                )
                .doOnNext(aBoolean -> clear(false));
    }

    /**
     * Logs out, then announces the sign-out as an AppAuthChange, which brings the app back to its
     * start screen.
     */
    public Completable processLogout() {
        return logout()
                .doOnNext(loggedOut -> publishChange(new AppAuthChange() {
                }))
                .toCompletable();
    }

    @Deprecated
    public Observable<SynergyStream> getStream(String id) {
        // Emits the local copy first, then the server copy, which is also written to the database.
        return Observable.concat(
                Observable.just(getDatabase().getStreamCopyById(id))
                        .subscribeOn(AndroidSchedulers.mainThread()),
                getApi().getGroup(id, null)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(synergyStream -> getDatabase().replaceRecord(synergyStream))
        )
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Deprecated
    public Observable<List<SynergyChatMessage>> getMessagesForStream(String streamId) {
        return Observable.empty();
    }

    public Observable<List<TimeZoneDictModel>> getTimeZones() {
        // The subscription is made on the main thread.
        return mTimeZonesDictDAO.getTimeZoneModels().subscribeOn(AndroidSchedulers.mainThread());
    }

    public TimeZonesDictDAO getTimeZonesDictDAO() {
        return mTimeZonesDictDAO;
    }

    public void clear(boolean clearSessionId) {
        // An id of 0 is what makes isLoggedIn false and isMyAccount never match. The reset account
        // is persisted before caches are dropped and subscribers are told.
        mAccount.setId(0L);
        if (clearSessionId) SessionManager.saveSessionId(null);
        SessionManager.savePersonaId(0L);
        SessionManager.saveUserId(0L);
        saveAccount();
        clearCache();
        mUnreadMessagesCountSubject.onNext(0);
        mAuthenticatedSubject.onNext(false);
    }

    public Observable<BaseResponse> authenticate(String token) {
        return mApi.authenticate(token)
                .doOnNext(authenticateResponse -> mAuthenticatedSubject.onNext(true));
    }

    public Observable<JoinCommunityResponse> joinCommunity(@Nullable String networkCode,
                                                           @Nullable String type,
                                                           @Nullable String user) {
        return mApi.joinCommunity(networkCode, type, user)
                .doOnNext(response -> mAuthenticatedSubject.onNext(true));
    }

    public Single<SwitchUserInNetworkResponse> switchUserInNetwork(String personaId) {
        return mApi.switchUserInNetwork(personaId);
    }

    public Observable<String> itemDataChanges(String id) {
        return Observable.never();
    }

    public Observable<IChange> dataChanges() {
        return mApi.getDataChangesObservable();
    }

    public Observable<InstancePreferences> preferencesChanges() {
        return mApi.preferencesChanges();
    }

    public AlsmDatabase getDatabase() {
        return mDatabase;
    }

    public AlsmApi getApi() {
        return mApi;
    }

    public SocketApi getSocketApi() {
        return mSocketApi;
    }

    public AlsmUser getAccount() {
        return mAccount;
    }

    public boolean isMyAccount(AlsmUser u) {
        return u != null && isMyAccount(u.getIdLong());
    }

    public boolean isMyAccount(long id) {
        // An id of 0 never counts as the current account, even when the account id is also 0.
        return id != 0 && mAccount.getIdLong() == id;
    }

    public void setSeanceActive(boolean seanceActive) {
        mSeanceActive = seanceActive;
    }

    public boolean isSeanceActive() {
        return mSeanceActive;
    }

    public void markReadMessages(List<SynergyChatMessage> messages) {
        markReadMessages(messages.size());
    }

    public void markReadMessages(int count) {
        Integer currentCount = mUnreadMessagesCountSubject.getValue();
        if (currentCount != null) {
            // Clamped at zero. For example, 3 unread with 5 marked gives 0.
            currentCount -= count;
            if (currentCount < 0) currentCount = 0;
            mUnreadMessagesCountSubject.onNext(currentCount);
        }
    }

    @Deprecated
    public Single<Boolean> removeParticipantsFromGroup(SynergyStream group, List<String> ids) {
        return mApi.removeParticipantsFromGroup(group.getIdLong(), ids)
                .map(response -> {
                    String accountId = mAccount.getId();
                    boolean me = ids != null && Stream.of(ids).anyMatch(s -> s.equals(accountId));
                    // The change type is 1 when the current account is among the ids and 2
                    // otherwise.
                    ChatGroupChange change = new ChatGroupChange(group, me ? 1 : 2);
                    mApi.publishChange(change);
                    return true;
                });
    }

    @Deprecated
    public Single<Boolean> leaveGroup(SynergyStream group, List<String> ids) {
        return mApi.leaveGroup(group)
                .map(response -> {
                    String accountId = mAccount.getId();
                    boolean me = ids != null && Stream.of(ids).anyMatch(s -> s.equals(accountId));
                    ChatGroupChange change = new ChatGroupChange(group, me ? 1 : 2);
                    mApi.publishChange(change);
                    return true;
                });
    }

    public Action1<UpdateBadgeData> updateBadge() {
        // Each call returns a new action that pushes data to badge subscribers.
        return data -> mBadgesSubject.onNext(data);
    }

    public Observable<UpdateBadgeData> badgeUpdates() {
        return mBadgesSubject;
    }

    public Single<GetBadgeItemsResponse> getBadgeItems(BadgeStyle badgeStyle) {
        return mApi.getBadgeItems(badgeStyle.getValue());
    }

    public Action0 updateAllBadges() {
        return () -> mUpdateAllBadgesSubject.onNext(true);
    }

    public Observable<Object> updateAllBadgesEvents() {
        return mUpdateAllBadgesSubject;
    }

    public void publishChange(IChange change) {
        mApi.publishChange(change);
    }

    public Observable<Integer> getUnreadMessagesCount() {
        return mUnreadMessagesCountSubject;
    }

    public Action0 increaseUnreadMessagesCount() {
        // getValue is never null here because the subject starts at 0.
        return () -> mUnreadMessagesCountSubject.onNext(mUnreadMessagesCountSubject.getValue() + 1);
    }

    public Action0 decreaseUnreadMessagesCount() {
        return () -> {
            int count = mUnreadMessagesCountSubject.getValue() - 1;
            if (count < 0) count = 0;
            mUnreadMessagesCountSubject.onNext(count);
        };
    }

    public Action1<Integer> setUnreadMessagesCount() {
        return count -> mUnreadMessagesCountSubject.onNext(count);
    }

    public boolean isNewParticipantInChat(String chatId) {
        return mNewParticipantInChats.contains(chatId);
    }

    public void addNewParticipantChat(String chatId) {
        mNewParticipantInChats.add(chatId);
    }

    public void removeNewParticipantChat(String chatId) {
        mNewParticipantInChats.remove(chatId);
    }

    public static List<String> toStringList(List<IItemIdentificable> list) {
        // Ids keep the order of the input list.
        List<String> r = new ArrayList<>();
        for (IItemIdentificable item : list) {
            r.add(item.getId());
        }
        return r;
    }

    public static class Holder {
        public static AlsmSDK HOLDER_INSTANCE;
    }

    public static void setServerTime(long serverTime) {
        sServerTime = serverTime;
        // Delta is server time minus local time. For example, server 1000500 and local 1000000
        // give 500, which getCurrentTimeWithServerDiff then adds to local time. Before this is
        // called the delta is 0.
        sServerTimeDelta = sServerTime - System.currentTimeMillis();
    }

    public static long getCurrentTimeWithServerDiff() {
        return System.currentTimeMillis() + sServerTimeDelta;
    }

    public static long getLatestServerTime() {
        return sServerTime;
    }
}
