/*
 * Wraps the app's REST backend behind RxJava calls and keeps client-side session state in step
 * with the server's replies. The constructor builds one Gson with custom adapters, then one
 * Retrofit client on top of it, and creates every service proxy from that client. Most calls read
 * the session and seance ids from SessionManager and send the request. Most also compose a
 * transformer that turns network errors into ApiError types and updates the SDK's server time from
 * BaseResponse timestamps. Some calls also run a settings check that compares the returned
 * context, language and start screen and may publish an app-wide change. Changes go out through a
 * PublishSubject that other components subscribe to.
 */
package co.galtefen.alsma.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.deserializer.AdIdeaJsonDeserializer;
import co.galtefen.alsma.data.deserializer.AlignDeserializer;
import co.galtefen.alsma.data.deserializer.BooleanTypeDeserializer;
import co.galtefen.alsma.data.deserializer.ExploreListModelDeserializer;
import co.galtefen.alsma.data.deserializer.ListFieldsDataDeserializer;
import co.galtefen.alsma.data.deserializer.QrSearchModelDeserializer;
import co.galtefen.alsma.data.deserializer.RealmStringDeserializer;
import co.galtefen.alsma.data.deserializer.StructuredTableItemDeserializer;
import co.galtefen.alsma.data.deserializer.StyleDeserializer;
import co.galtefen.alsma.data.deserializer.ViewTypeDeserializer;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkErrorParser;
import co.galtefen.alsma.data.error.data.ErrorDataDeserializer;
import co.galtefen.alsma.data.error.data.IErrorData;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.change.AppSettingsChange;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.change.ReadMessageChange;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.deserializers.BooleanDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreAccessItemDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.ExploreDataFormDataModelCollectionDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.FieldOptionsDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.ImageFormDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.JsonElementDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabelDataModelParser;
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabeledDataModelItemParser;
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringMultilocaleDatContainerDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextLocaleDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.device.QrScanSearchModel;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.models.media_chat.MediaMessageType;
import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.request.AuthUserService;
import co.galtefen.alsma.data.request.ChatService;
import co.galtefen.alsma.data.request.FileService;
import co.galtefen.alsma.data.request.InstanceService;
import co.galtefen.alsma.data.request.LocationService;
import co.galtefen.alsma.data.request.MediaChatService;
import co.galtefen.alsma.data.request.ScheduleService;
import co.galtefen.alsma.data.request.UpdateResourcesService;
import co.galtefen.alsma.data.request.UserService;
import co.galtefen.alsma.data.request.ViewService;
import co.galtefen.alsma.data.request.models.CreateGroupRequest;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.request.models.GetViewsByContextRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.ContactCheckResponse;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;
import co.galtefen.alsma.data.response.DownloadMenuResponse;
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse;
import co.galtefen.alsma.data.response.EnterNetworkResponse;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.ExploreRawResponse;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.data.response.GetBadgeItemsResponse;
import co.galtefen.alsma.data.response.GetViewsByContextResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.JoinCommunityResponse;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;
import co.galtefen.alsma.data.response.LoginResponse;
import co.galtefen.alsma.data.response.MediaChatResponse;
import co.galtefen.alsma.data.response.PersonsDiffResponse;
import co.galtefen.alsma.data.response.PersonsResponse;
import co.galtefen.alsma.data.response.RegisterBatchResponse;
import co.galtefen.alsma.data.response.ScheduleDelete;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.response.SessionResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.SwitchUserInNetworkResponse;
import co.galtefen.alsma.data.response.TermsAndCondsResponse;
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;
import co.galtefen.alsma.data.response.TimeZoneDictResponse;
import co.galtefen.alsma.data.response.UnreadMessageResponse;
import co.galtefen.alsma.data.response.ViewInfoResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.response.base.IAppSettingsResponse;
import co.galtefen.alsma.data.response.base.IInitialViewIdChangedResponse;
import co.galtefen.alsma.data.response.extra.ListFieldsData;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.data.utils.RequestParamsBuilder;
import co.galtefen.alsma.utils.RealmString;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AlsmApi {

    public static final String FILE = "file";
    /**
     * Query-string prefix that getUrlForFile puts at the end of a thumbnail URL, so the session id
     * can be appended right after it.
     */
    public static final String SESSION_ID_PARAM = "?session_id=";
    public static final String SESSION_ID = "session_id";
    public static final String SEANCE_ID = "seance_id";
    public static final String TAG = AlsmApi.class.getName();
    /**
     * Pattern for timestamps with a numeric zone offset; the GMT variant below writes a literal Z
     * instead.
     */
    public static final String DATE_TIME_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String DATE_TIME_TIMESTAMP_GMT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Path segment joined to the api address when thumbnail URLs are built.
     */
    public static final String THUMB_URL_BASE_SUB = "file/thumb/";

    /**
     * Built from mGson, so error bodies are read with the same registered adapters as normal
     * replies.
     */
    private final NetworkErrorParser mNetworkErrorParser;

    /**
     * Fixed value 1 that registration calls send as an extra argument, and that group queries send
     * as their with-network flag.
     */
    private final static int MAGIC_WEB_PARAMETER = 1;

    /**
     * Static API root ("address" plus "api/"), written by each construction and read by the static
     * getUrlForFile; it stays null until an instance exists, and the last constructed instance
     * sets it.
     */
    private static String mAddress;

    /**
     * Service proxies below are assigned once in the constructor from the same Retrofit instance,
     * so they share its client, timeouts and converter.
     */
    private ChatService mChatService;
    private AuthUserService mAuthService;
    private InstanceService mInstanceService;
    private ScheduleService mScheduleService;
    private UpdateResourcesService mUpdateResourcesService;
    private ViewService mViewService;
    private MediaChatService mMediaChatService;
    private FileService mFileService;
    private LocationService mLocationService;
    private UserService mUserService;
    private final Gson mGson;

    /**
     * Hot subject with no replay: a subscriber sees only changes published after it subscribes,
     * delivered on the thread that calls publishChange.
     */
    private PublishSubject<IChange> mDataChangesSubject = PublishSubject.create();
    private PublishSubject<InstancePreferences> mPreferencesChangesSubject = PublishSubject.create();
    /**
     * Static copy of the address exactly as passed in, without the "api/" suffix.
     */
    private static String mBaseUrl;
    /**
     * Baseline language that checkSettings compares with each response's language; while it is
     * null, language changes are not detected.
     */
    private Long mLanguageId;

    /**
     * Callback handed to RequestParamsBuilder.createMultipartBody by uploadWithProgress, which
     * reports upload progress through it.
     */
    public interface IUploadProgressListener {
        void onProgressUpdate(double progress);
    }

    /**
     * Preferences key checkSettings reads to get the stored start screen id before it compares
     * that id with the one a response carries.
     */
    private static final String KEY_START_SCREEN_ID = "START_SCREEN_ID";

    /**
     * Sets the shared addresses, registers the custom Gson adapters, then builds the HTTP client
     * and service proxies; mGson must exist before Retrofit and the error parser are built,
     * because both take it. Retrofit requires a base URL ending in a slash, which the "api/"
     * suffix gives, so the passed address is expected to end in a slash as well.
     */
    public AlsmApi(String address, IViewTypeFactory iViewTypeFactory) {
        mBaseUrl = address;
        mAddress = address + "api/";

        // Static field, so this value is shared by every ExploreRequest and is written again on
        // each construction.
        ExploreRequest.sApiVersion = "8.3.5";

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Serializes long values as JSON strings, so 42L is written as "42" rather than 42.
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        // The only adapter that needs outside input: view types are built through the supplied
        // factory.
        gsonBuilder.registerTypeAdapter(IViewType.class, new ViewTypeDeserializer(iViewTypeFactory));
        gsonBuilder.registerTypeAdapter(IStyle.class, new StyleDeserializer());
        gsonBuilder.registerTypeAdapter(RealmString.class, new RealmStringDeserializer());
        gsonBuilder.registerTypeAdapter(IAdIdea.class, new AdIdeaJsonDeserializer());
        gsonBuilder.registerTypeAdapter(IExploreListModel.class, new ExploreListModelDeserializer());
        gsonBuilder.registerTypeAdapter(TextAlign.Align.class, new AlignDeserializer());
        gsonBuilder.registerTypeAdapter(StructuredTableItem.class, new StructuredTableItemDeserializer());
        gsonBuilder.registerTypeAdapter(ITextFormDataModel.class, new TextDataModelDeserializer());
        gsonBuilder.registerTypeAdapter(StringFormDataModel.class, new StringDataModelSerializer());
        gsonBuilder.registerTypeAdapter(BooleanFormDataModel.class, new BooleanDataModelSerializer());
        gsonBuilder.registerTypeAdapter(JsonElementFormDataModel.class, new JsonElementDataModelSerializer());
        gsonBuilder.registerTypeAdapter(ILabeledFormDataModelItem.class, new LabeledDataModelItemParser());
        gsonBuilder.registerTypeAdapter(LabeledFormDataModel.class, new LabelDataModelParser());
        gsonBuilder.registerTypeAdapter(ImageFormDataModel.class, new ImageFormDataModelDeserializer());
        gsonBuilder.registerTypeAdapter(StringMultilocaleDataContainer.class, new StringMultilocaleDatContainerDeserializer());
        gsonBuilder.registerTypeAdapter(TextLocaleFormDataModel.class, new TextLocaleDataModelDeserializer());
        gsonBuilder.registerTypeAdapter(FieldOptionsDataCollection.class, new FieldOptionsDataModelDeserializer());
        // Registered for the exact parameterized type Map<String, IErrorData>, so only values
        // declared with that generic type go through ErrorDataDeserializer.
        gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, IErrorData>>() {
        }.getType(), new ErrorDataDeserializer());
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer());
        gsonBuilder.registerTypeAdapter(ExploreAccessItem.class, new ExploreAccessItemDeserializer());
        gsonBuilder.registerTypeAdapter(ExploreDataFormDataModelCollection.class, new ExploreDataFormDataModelCollectionDeserializer());
        gsonBuilder.registerTypeAdapter(QrScanSearchModel.class, new QrSearchModelDeserializer());
        gsonBuilder.registerTypeAdapter(ListFieldsData.class, new ListFieldsDataDeserializer());

        // One Gson instance serves the Retrofit converter, the error parser and the manual
        // fromJson calls below, so every adapter registered above applies to all three.
        mGson = gsonBuilder.create();

        // Timeouts of 40 seconds for both connect and read. The logging interceptor is set to
        // NONE, so it logs nothing until its level is raised. The RxJava call adapter lets the
        // service interfaces return Observable and Single.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mAddress)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .readTimeout(40, TimeUnit.SECONDS)
                        .connectTimeout(40, TimeUnit.SECONDS)
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .build())
                .build();
        mAuthService = retrofit.create(AuthUserService.class);
        mInstanceService = retrofit.create(InstanceService.class);
        mUpdateResourcesService = retrofit.create(UpdateResourcesService.class);
        mChatService = retrofit.create(ChatService.class);
        mMediaChatService = retrofit.create(MediaChatService.class);
        mScheduleService = retrofit.create(ScheduleService.class);
        mViewService = retrofit.create(ViewService.class);
        mFileService = retrofit.create(FileService.class);
        mLocationService = retrofit.create(LocationService.class);
        mUserService = retrofit.create(UserService.class);
        // Created last because it needs the finished mGson.
        mNetworkErrorParser = new NetworkErrorParser(mGson);
    }

    /**
     * Gives direct access to the chat proxy; calls made through it skip the session-id filling,
     * error parsing and server-time update that the wrappers here add.
     */
    public ChatService getChatService() {
        return mChatService;
    }

    Gson getGson() {
        return mGson;
    }

    /**
     * Sets the language id checkSettings compares against; nothing in this class updates it after
     * a change is detected.
     */
    public void setLanguageId(Long id) {
        mLanguageId = id;
    }

    /**
     * Returns the api root with the "api/" suffix; getBaseUrl returns the address without it.
     */
    public String getApiUrl() {
        return mAddress;
    }

    public String getBaseUrl(){
        return mBaseUrl;
    }

    /**
     * Replaces any upstream error with the ApiError subtype the parser can build from it, or
     * passes the original error on. Server-time updating is then composed after it, so a failure
     * inside that step is not parsed. Errors thrown by operators placed before this transformer in
     * a chain are parsed; errors thrown by operators placed after it are not.
     */
    private <T, E extends ApiError> Observable.Transformer<T, T> withErrorParsing(Class<E> errorClass) {
        return observable ->
                observable.onErrorResumeNext(e -> Observable.error(parseOrPassError(e, errorClass)))
                        .compose(AlsmApi.this.<T>withServerTimeUpdate());
    }

    /**
     * Single counterpart of withErrorParsing, with the same order: error mapping first, then the
     * server-time update on success.
     */
    private <T, E extends ApiError> Single.Transformer<T, T> withErrorParsingSingle(Class<E> errorClass) {
        return observable ->
                observable.onErrorResumeNext(e -> Single.error(parseOrPassError(e, errorClass)))
                        .compose(AlsmApi.this.<T>withServerTimeUpdateSingle());
    }

    /**
     * Falls back to the original throwable when the parser produces nothing, so no error is
     * dropped, only sometimes replaced.
     */
    @NonNull
    private <E extends ApiError> Throwable parseOrPassError(Throwable e, Class<E> errorClass) {
        return mNetworkErrorParser
                .parseNetworkError(e, errorClass)
                .orElse(e);
    }

    /**
     * For each BaseResponse item, parses ts as a long and stores it as server time; a null or
     * non-numeric ts makes Long.parseLong throw, which turns the emission into an error. Items
     * that are not a BaseResponse pass through untouched.
     */
    private <T> Observable.Transformer<T, T> withServerTimeUpdate() {
        return tObservable -> tObservable
                .doOnNext(o -> {
                    if (o instanceof BaseResponse) {
                        AlsmSDK.setServerTime(Long.parseLong(((BaseResponse) o).ts));
                    }
                });
    }

    /**
     * Single variant: the update runs once, on success only.
     */
    private <T> Single.Transformer<T, T> withServerTimeUpdateSingle() {
        return tObservable -> tObservable
                .doOnSuccess(o -> {
                    if (o instanceof BaseResponse) {
                        AlsmSDK.setServerTime(Long.parseLong(((BaseResponse) o).ts));
                    }
                });
    }

    /**
     * Starts a seance using the current device time and the stored session, network and seance
     * ids. Side effects run in order: mark the seance active, store the new seance id, refresh the
     * network name, then possibly clear caches. After that the settings check runs with context
     * checking on, and it publishes a non-auth change only when isActive is true. Error parsing is
     * composed last, so exceptions from these side effects are parsed too.
     */
    public Observable<StartSeanceResponse> startSeance(boolean isActive) {
        return mAuthService.seanceStart(DateTimeUtils.timestampToString(System.currentTimeMillis()),
                SessionManager.getSessionId(), SessionManager.getCurrentNetworkId(), SessionManager.getSeanceId()).
                subscribeOn(Schedulers.io()).
                doOnNext(response -> AlsmSDK.getInstance().setSeanceActive(true)).
                doOnNext(response -> {
                    SessionManager.setCurrentSeanceId(response.seance_id);
                    // Uses the current network if there is one, otherwise the default one; when
                    // neither exists, the network is not updated.
                    SynergyNetwork network = SessionManager.getCurrentNetwork();
                    if (network == null) {
                        network = SessionManager.getDefaultNetwork();
                    }
                    if (network != null) {
                        // Keeps the network id and replaces only its name with the one the server
                        // returned.
                        SessionManager.updateCurrentNetwork(new SynergyNetwork(network.getNetworkId(), response.network_name));
                    }
                    // The whole cache is cleared before per-context invalidation runs, and only
                    // when the server reports that the supported assembly views changed; a null
                    // context list skips the second step.
                    if (response.supported_assembly_views_updated) {
                        AlsmSDK.getInstance().clearCache();
                        if (response.view_cache_contexts != null) {
                            AlsmSDK.getInstance().invalidateCachesForContexts(response.view_cache_contexts);
                        }
                    }

                }).
                compose(withSettingsCheck(true, isActive, false)).
                compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Has no subscribeOn, so the request runs on whichever thread subscribes. On success the
     * seance is marked inactive and the stored seance id is cleared to null.
     */
    public Observable<StartSeanceResponse> endSeance() {
        return mAuthService.seanceEnd(DateTimeUtils.timestampToString(System.currentTimeMillis()), SessionManager.getSessionId()).
                doOnNext(response -> AlsmSDK.getInstance().setSeanceActive(false)).
                doOnNext(response -> SessionManager.setCurrentSeanceId(null)).
                compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }


    public Single<InstancePreferences.InstancePreferencesUpdateModel> getInstancePreferences() {
        return mInstanceService.getInstancePreferences(SessionManager.getSessionId(),
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * condId may be null and is passed through as is. The response is unwrapped to its
     * termsAndCondsData field after error parsing, so a null field yields a null result.
     */
    public Single<TermsAndCondsData> getTermsAndCondsData(final @Nullable String condId) {
        return mInstanceService.getTermsAndConds(SessionManager.getSessionId(), condId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.<TermsAndCondsResponse, ApiError>withErrorParsingSingle(ApiError.class))
                .flatMap(response -> Single.just(response.termsAndCondsData));
    }

    /**
     * Sent before any session exists, so no session id is passed; the fixed extra argument goes
     * last.
     */
    public Observable<BaseResponse> registerInstance(final String key, final String name,
                                                     final String email, final String phone, final String accountDeeplink,
                                                     final String instanceId, @Nullable final String locale) {
        return mInstanceService.registerInstance(key, name, email, phone, accountDeeplink,
                instanceId, locale, MAGIC_WEB_PARAMETER)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Same arguments as registerInstance; only the endpoint and the response type differ.
     */
    public Observable<RegisterBatchResponse> registerInstanceBatch(final String key, final String name,
                                                                   final String email, final String phone, final String accountDeeplink,
                                                                   final String instanceId, @Nullable final String locale) {
        return mInstanceService.registerInstanceBatch(key, name, email, phone, accountDeeplink,
                instanceId, locale, MAGIC_WEB_PARAMETER)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Copies email, name and avatar from the reply into the cached account, then builds initials
     * from the first letter of up to two non-empty words. Example: "Ada  Lovelace King" splits on
     * single spaces into "Ada", "", "Lovelace", "King"; the empty word is skipped, giving "AL". A
     * one-word name gives one letter and an empty name gives "". There is no subscribeOn here.
     */
    public Observable<LoginResponse> checkUserExistence(final @NonNull String email) {
        return mAuthService.createUserExistence(email, SessionManager.getSessionId(),
                SessionManager.getSeanceId())
                .doOnNext(loginResponse -> {
                    final AlsmUser acc = AlsmSDK.getInstance().getAccount();
                    acc.setEmail(loginResponse.userEmail);
                    acc.setName(loginResponse.userName);
                    acc.setImageUrl(loginResponse.avatar_url);
                    final String[] word = acc.getName().split(" ");
                    String ava = "";
                    for (String str : word) {
                        if (str.length() != 0) {
                            ava += str.charAt(0);
                            // Stops after two letters, so the initials are at most two characters.
                            if (ava.length() == 2) {
                                break;
                            }
                        }
                    }
                    acc.setAvaLine(ava);
                })
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Needs only the instance id, because it is the call that obtains a session.
     */
    public Observable<SessionResponse> createSession() {
        return mAuthService.createNewSession(SessionManager.getInstanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Sends the fixed platform string "android" and the token stored under the "device_token"
     * preference; this call has no subscribeOn.
     */
    public Observable<BaseResponse> registerDeviceToken() {
        return mAuthService.registerDeviceToken(SessionManager.getSessionId(), "android",
                Preferences.getString("device_token"),
                SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Posts a JSON body that holds only the session id, with no seance id.
     */
    public Observable<BaseResponse> setOnlineStatus() {
        final JsonObject body = new JsonObject();
        body.addProperty(SESSION_ID, SessionManager.getSessionId());
        return mAuthService.setOnlineStatus(body)
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * The settings check runs before the account update with isAuth set, so a detected change is
     * published as an AppAuthChange. Then the person id is stored and the account saved. Finally
     * an online-status call is started through the SDK's API instance as a separate subscription:
     * its errors are only logged and it does not affect this stream.
     */
    public Observable<BaseResponse> authenticate(final String password) {
        return mAuthService.authenticate(SessionManager.getSessionId(), password,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withSettingsCheck(true, true, true))
                .doOnNext(baseResponse -> {
                    AlsmSDK.getInstance().getAccount().setId(baseResponse.personId);
                    AlsmSDK.getInstance().saveAccount();
                })
                .doOnNext(baseResponse -> AlsmSDK.getInstance().getApi()
                        .setOnlineStatus()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseBody -> {
                        }, throwable -> Timber.e(throwable, "Error set online status"))
                )
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Error parsing comes before doOnSuccess, so the start screen is set and the NetworkChange
     * published only after a successful reply.
     */
    public Single<EnterNetworkResponse> networkEnter(String networkId) {
        return mAuthService.networkEnter(SessionManager.getSessionId(), SessionManager.getSeanceId(), networkId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class))
                .doOnSuccess(baseResponse -> {
                    AlsmaRegisterFlow.getInstance().setStartScreenId(baseResponse.getViewId());
                    AlsmApi.this.publishChange(new NetworkChange(networkId));
                });
    }

    /**
     * Runs the settings check with context checking and auth publishing; there is no subscribeOn,
     * so the caller chooses the thread.
     */
    public Observable<BaseResponse> signUp(final String firstName, final String lastName, final String email,
                                           final String password, @Nullable final String communityCode) {
        return mAuthService.signUp(SessionManager.getSessionId(), firstName, lastName, email, password,
                communityCode, SessionManager.getSeanceId())
                .compose(AlsmApi.this.<BaseResponse>withSettingsCheck(true, true, true))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Single<BaseResponse> resetPassword(final String email) {
        return mAuthService.resetPassword(SessionManager.getSessionId(), email,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * After logout, stores a new start screen when the reply gives one. If the user is inside a
     * network, it clears the network stack and chains networkEnter for the default network, so the
     * stream then emits that response instead of the logout reply. Error parsing is composed
     * before the settings check, which runs without a context check and publishes changes as auth
     * changes.
     */
    public Observable<BaseResponse> logout() {
        return mAuthService.logout(SessionManager.getSessionId(),
                Preferences.getString("device_token"),
                SessionManager.getSeanceId())
                .flatMap(response -> {
                    if (response.getNewViewId() != null) {
                        AlsmaRegisterFlow.getInstance().setStartScreenId(response.getNewViewId());
                    }
                    if (SessionManager.getCurrentNetworkId() != null) {
                        SessionManager.clearNetworksStack();
                        return AlsmApi.this.networkEnter(SessionManager.getDefaultNetworkId()).toObservable();
                    } else {
                        return Observable.just(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class))
                .compose(AlsmApi.this.withSettingsCheck(false, true, true));
    }

    /**
     * All three arguments may be null and are sent as given. On success the person id is stored
     * and the account saved; the start screen changes only when the reply holds a view id. The
     * settings check runs with context checking and auth publishing before error parsing.
     */
    public Observable<JoinCommunityResponse> joinCommunity(@Nullable final String communityId,
                                                           @Nullable final String password,
                                                           @Nullable final String inviteCode) {
        return mAuthService.joinCommunity(SessionManager.getSessionId(), communityId,
                SessionManager.getSeanceId(), password, inviteCode)
                .doOnNext(response -> {
                    AlsmSDK.getInstance().getAccount().setId(response.personId);
                    AlsmSDK.getInstance().saveAccount();
                    if (response.view_id != null) {
                        AlsmaRegisterFlow.getInstance().setStartScreenId(response.view_id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.<JoinCommunityResponse>withSettingsCheck(true, true, true))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Observable<BaseResponse> checkCommunityPwd(@Nullable final String password) {
        return mAuthService.checkCommunityPwd(SessionManager.getSessionId(), password,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Publishes nothing unless includeSubEvents is true; a null groupStreamId becomes a null group
     * id string instead of failing on Long.toString.
     */
    public void notifyScheduleGroupAddChange(String scheduleId, Long groupStreamId, boolean includeSubEvents) {
        if (includeSubEvents) {
            final AgendaGroupChange agendaGroupChange = new AgendaGroupChange(scheduleId,
                    groupStreamId == null ? null : Long.toString(groupStreamId), true);
            AlsmApi.this.publishChange(agendaGroupChange);
        }
    }

    /**
     * Also publishes only when includeSubEvents is true; the change carries no schedule id and
     * takes its group id from scheduleGroupId.
     */
    public void notifyScheduleGroupDeleteChange(String scheduleId, String scheduleGroupId,
                                                boolean includeSubEvents) {
        if (includeSubEvents) {
            final AgendaGroupChange agendaGroupChange = new AgendaGroupChange(null,
                    scheduleGroupId, false);
            AlsmApi.this.publishChange(agendaGroupChange);
        }
    }

    /**
     * Writes the current session id into the passed schedule, then updates it when it already has
     * an id and creates it otherwise. On success it publishes an add change with the schedule's
     * own id and the id from the reply. There is no subscribeOn.
     */
    public Observable<ScheduleResponse> saveSchedule(AlsmRequestSchedule schedule) {
        schedule.session_id = SessionManager.getSessionId();
        final Observable<ScheduleResponse> observable;
        if (schedule.hasId()) {
            observable = mScheduleService.updateSchedule(schedule);
        } else {
            observable = mScheduleService.createSchedule(schedule);
        }
        return observable
                .doOnNext(response -> AlsmApi.this.notifyScheduleGroupAddChange(schedule.getId(),
                        response.mSchedule.getScheduleId(), schedule.getIncludeSubEvents()))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * The numeric-id overload publishes no change and has no subscribeOn, unlike the String
     * overload below.
     */
    public Observable<ScheduleResponse> deleteSchedule(Long scheduleId, boolean includeSubEvents) {
        return mScheduleService.deleteSchedule(ScheduleDelete.create(scheduleId, includeSubEvents))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Publishes a group-delete change with the passed id as its group id once the server confirms,
     * subject to includeSubEvents.
     */
    public Observable<ScheduleResponse> deleteSchedule(String scheduleId, boolean includeSubEvents) {
        return mScheduleService.deleteSchedule(ScheduleDelete.create(scheduleId, includeSubEvents))
                .subscribeOn(Schedulers.io())
                .doOnNext(gr -> AlsmApi.this.notifyScheduleGroupDeleteChange(null, scheduleId, includeSubEvents))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Both bounds are millisecond timestamps turned into strings by DateTimeUtils before they are
     * sent.
     */
    public Observable<ScheduleResponse> getSchedules(long startDate, long endDate) {
        return mScheduleService.getMySchedule(SessionManager.getSessionId(),
                DateTimeUtils.timestampToString(startDate), DateTimeUtils.timestampToString(endDate),
                SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Observable<AlsmParticipantsResponse> getParticipants(String planId) {
        return mScheduleService.getParticipants(SessionManager.getSessionId(), planId,
                SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Uses the caller's session id instead of the one in SessionManager; the seance id still comes
     * from SessionManager.
     */
    public Observable<TextResourcesUpdateResponse> downloadTextResourcesUpdates(String sessionId) {
        return mUpdateResourcesService.downloadUiTextResourcesUpdate(sessionId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io()).compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Sends only the item name and seance id, with no session id.
     */
    public Observable<DownloadDictionaryItemsResponse> downloadDictItems(String itemName) {
        return mUpdateResourcesService.downloadDictItems(itemName, SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Single<TimeZoneDictResponse> getTimeZones() {
        return mUpdateResourcesService.getTimeZones(SessionManager.getSessionId(), SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Observable<LanguagesResourcesUpdateResponse> downloadUiLangsUpdate() {
        return mUpdateResourcesService.downloadUiLangsUpdate(SessionManager.getSessionId(),
                SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Observable<LanguagesResourcesUpdateResponse> downloadDataLangsUpdate() {
        return mUpdateResourcesService.downloadDataLangsUpdate(SessionManager.getSessionId(),
                SessionManager.getSeanceId())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Emits a Void item, which the server-time step skips because it is not a BaseResponse.
     */
    public Observable<Void> sendSettingsUpdateComplete() {
        return mUpdateResourcesService.setSettingsUpdateCompleted(SessionManager.getSessionId(),
                SessionManager.getSeanceId()).compose(AlsmApi.this.withErrorParsing(ApiError.class));

    }

    /**
     * Builds a JSON body with the group id as a number and the user ids serialized by mGson into
     * an array.
     */
    Single<Object> removeParticipantsFromGroup(long groupId, List<String> userIds) {
        final JsonObject body = new JsonObject();
        body.add(SESSION_ID, new JsonPrimitive(SessionManager.getSessionId()));
        body.add(SEANCE_ID, new JsonPrimitive(SessionManager.getSeanceId()));
        body.add("group_id", new JsonPrimitive(groupId));
        body.add("participants", mGson.toJsonTree(userIds));
        return mChatService.removeParticipants(body).subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<ContactCheckResponse> isContact(@NonNull String userId) {
        return mChatService.isUserContact(SessionManager.getSessionId(), SessionManager.getSeanceId(), userId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Publishes a ChatGroupChange with code 1 after a successful reply; createChatGroup uses 0 and
     * editChatGroup uses 2 for the same change type.
     */
    public Single<Object> leaveGroup(@NonNull SynergyStream group) {
        return mChatService.leaveGroup(SessionManager.getSessionId(), group.getIdLong())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class))
                .doOnSuccess(o -> AlsmApi.this.publishChange(new ChatGroupChange(group, 1)));
    }

    /**
     * Converts each offline message with toJson into one array, in list order. This call has no
     * error parsing, so failures reach the caller unparsed; server time is updated from the
     * reply's ts with Long.valueOf instead of the shared transformer.
     */
    public Single<BaseResponse> sendMessagesBatch(List<OfflineChatMessage> messages) {
        final JsonObject body = new JsonObject();
        body.add(SESSION_ID, new JsonPrimitive(SessionManager.getSessionId()));
        body.add(SEANCE_ID, new JsonPrimitive(SessionManager.getSeanceId()));
        final JsonArray messagesJson = new JsonArray();
        Stream.of(messages)
                .map(OfflineChatMessage::toJson)
                .forEach(messagesJson::add);
        body.add("messages", messagesJson);

        return mChatService.sendMessagesBatch(body)
                .doOnSuccess(response -> AlsmSDK.setServerTime(Long.valueOf(response.ts)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Computes the with-network flag in two steps: it is 1 only when both the request's network id
     * query and its search query are non-null, otherwise null. Example: network id "7" with no
     * search query gives null. Only the flag is sent, not the network id itself. Each returned
     * stream gets the reply's profile view id and has its dates converted.
     */
    public Observable<ChatStreamsResponse> getChatGroups(@NonNull GetSynergyStreamsRequest request, @Nullable final Integer offset) {
        Integer withNetwork = request.getNetworkIdQuery() == null ? null : MAGIC_WEB_PARAMETER;
        withNetwork = withNetwork == null || request.getSearchQuery() == null ? null : 1;
        return mChatService.getGroups(SessionManager.getSessionId(), request.getGroupId(),
                request.getSearchQuery(), offset, request.getItemsPerPage(),
                boolToInt(request.getNotAuth()), SessionManager.getSeanceId(),
                request.getSinceTime(), withNetwork)
                .subscribeOn(Schedulers.io())
                .doOnNext(chatStreamsResponse -> {
                    if (chatStreamsResponse.streams != null) {
                        for (final SynergyStream group : chatStreamsResponse.streams) {
                            group.setProfileViewId(chatStreamsResponse.on_click_profile_view_id);
                            group.convertDates();
                        }
                    }
                })
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Here the flag depends only on networkId being non-null, and it is sent without the id
     * itself; since-time is passed as null.
     */
    public Observable<ChatStreamsResponse> getChatGroups(@Nullable final String query,
                                                         @Nullable final String groupId,
                                                         @Nullable final Integer offset,
                                                         @Nullable final Integer limit,
                                                         @Nullable final Boolean filterByExistingMessages,
                                                         @Nullable final String networkId) {
        final Integer withNetwork = networkId == null ? null : MAGIC_WEB_PARAMETER;
        return mChatService.getGroups(SessionManager.getSessionId(), groupId, query, offset,
                limit, boolToInt(filterByExistingMessages), SessionManager.getSeanceId(), null,
                withNetwork)
                .subscribeOn(Schedulers.io())
                .doOnNext(chatStreamsResponse -> {
                    if (chatStreamsResponse.streams != null) {
                        for (final SynergyStream group : chatStreamsResponse.streams) {
                            group.setProfileViewId(chatStreamsResponse.on_click_profile_view_id);
                            group.convertDates();
                        }
                    }
                })
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Collects the ids of every participant except the current user from all streams, duplicates
     * included, and requests their info. The fetched list is not used here: the original response
     * is emitted again once the fetch succeeds, and a failed fetch fails the whole chain. A null
     * or empty response passes straight through.
     */
    private Observable<ChatStreamsResponse> getUsers(ChatStreamsResponse response) {
        if (response == null || response.streams == null || response.streams.isEmpty()) {
            return Observable.just(response);
        }
        final List<String> ids = new ArrayList<>();
        for (int i = 0, size = response.streams.size(); i < size; i++) {
            final List<AlsmUser> users = response.streams.get(i).getParticipantsWithOutMe();
            for (int j = 0, s = users.size(); j < s; j++) {
                ids.add(users.get(j).getId());
            }
        }
        return getUsersInfo(ids)
                .toObservable()
                .flatMap(alsmUsers -> Observable.just(response));
    }

    /**
     * Posts the ids as a persons_ids JSON array; error parsing runs before the reply is unwrapped
     * to its user list.
     */
    public Single<List<AlsmUser>> getUsersInfo(List<String> ids) {
        final JsonObject body = new JsonObject();
        body.addProperty(SESSION_ID, SessionManager.getSessionId());
        body.addProperty(SEANCE_ID, SessionManager.getSeanceId());
        final JsonArray participants = new JsonArray();
        Stream.of(ids).forEach(participants::add);
        body.add("persons_ids", participants);
        return mUserService.getUsersInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.<PersonsResponse, ApiError>withErrorParsingSingle(ApiError.class))
                .map(PersonsResponse::getUsers)
                ;
    }


    /**
     * Sends the stream ids as an array and sinceTime as a number in one JSON body.
     */
    public Single<PersonsDiffResponse> getUserIdsDiff(@NonNull List<String> groupIds, @NonNull Long sinceTime) {
        final JsonObject request = new JsonObject();
        request.addProperty(SESSION_ID, SessionManager.getSessionId());
        request.addProperty(SEANCE_ID, SessionManager.getSeanceId());
        final JsonArray streamIds = new JsonArray();
        for (final String id : groupIds) {
            streamIds.add(id);
        }
        request.add("stream_ids", streamIds);
        request.addProperty("since_time", sinceTime);
        return mUserService.getUsersDiff(request)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.<PersonsDiffResponse,ApiError>withErrorParsingSingle(ApiError.class));
    }

    public Observable<List<AlsmUser>> getUsersInfoObservable(List<String> ids) {
        return getUsersInfo(ids).toObservable();
    }

    /**
     * Queries groups with only the group id set and every filter null, fetches participant info,
     * and decorates the streams like getChatGroups does. It then returns the first stream, or null
     * when the list is null or empty. toSingle needs exactly one emission from the request
     * observable.
     */
    public Single<SynergyStream> getGroup(String groupId, String networkId) {
        final Integer withNetwork = networkId == null ? null : MAGIC_WEB_PARAMETER;
        return mChatService.getGroups(SessionManager.getSessionId(), groupId,
                null, null, null, null, SessionManager.getSeanceId(), null, withNetwork)
                .subscribeOn(Schedulers.io())
                .flatMap(this::getUsers)
                .doOnNext(chatStreamsResponse -> {
                    if (chatStreamsResponse.streams != null) {
                        for (final SynergyStream group : chatStreamsResponse.streams) {
                            group.setProfileViewId(chatStreamsResponse.on_click_profile_view_id);
                            group.convertDates();
                        }
                    }
                })
                .compose(AlsmApi.this.withErrorParsing(ApiError.class))
                .map((Func1<ChatStreamsResponse, SynergyStream>) response ->
                        (response.streams == null || response.streams.isEmpty()) ?
                                null : response.streams.get(0))
                .toSingle();
    }

    /**
     * Converts each enum argument to its string value, and leaves null as null, before calling the
     * service. Every returned message has its creation date converted.
     */
    public Observable<ChatMessagesResponse> getChatMessages(@NonNull final Long groupId,
                                                            @Nullable final String filterUnread,
                                                            @Nullable final String filterReply,
                                                            @Nullable final Integer limit,
                                                            @Nullable final SynergyStream.StreamFeedType feedType,
                                                            @Nullable final Long toId,
                                                            @Nullable final StreamTreeTraverseDirection direction,
                                                            @Nullable final StreamLoadDirection loadDirection,
                                                            @Nullable final Long treeViewId) {
        final String directionValue = direction == null ? null : direction.getValue();
        final String loadDirectionValue = loadDirection == null ? null : loadDirection.getValue();
        final String feedTypeValue = feedType == null ? null : feedType.getValue();
        return mChatService.getMessages(SessionManager.getSessionId(), groupId, filterUnread,
                filterReply, limit, SessionManager.getSeanceId(), feedTypeValue, toId,
                directionValue, loadDirectionValue, treeViewId)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.chatMessages != null) {
                        for (final SynergyChatMessage msg : response.chatMessages) {
                            msg.convertDateCreation();
                            msg.getParentsTrail(); // called for its side effect of initializing the trail
                        }
                    }
                })

                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Messages are prepared in doOnSuccess before error parsing, and the reply is unwrapped to its
     * message list before error parsing as well.
     */
    public Single<List<SynergyChatMessage>> getUnreadMessage(@NonNull final Long groupId,
                                                             @Nullable final SynergyStream.StreamFeedType feedType,
                                                             @Nullable final Integer limit) {
        final String sessionId = SessionManager.getSessionId();
        final String seanceId = SessionManager.getSeanceId();
        final String feedTypeValue = feedType == null ? null : feedType.getValue();
        return mChatService.getUnreadMessage(sessionId, seanceId, groupId, feedTypeValue, limit)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(response -> {
                    for(int i = 0; i < response.getMessages().size(); ++i) {
                        response.getMessages()
                                .get(i)
                                .convertDateCreation();
                        response.getMessages()
                                .get(i)
                                .getParentsTrail(); // called for its side effect of initializing the trail
                    }
                })
                .map(UnreadMessageResponse::getMessages)
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Creates a group without a name by passing null to the two-argument overload.
     */
    public Observable<CreateChatGroupResponse> createChatGroup(List<String> membersIds) {
        return createChatGroup(membersIds, null);
    }

    /**
     * Publishes ChatGroupChange code 0 with the group from the reply after success.
     */
    public Observable<CreateChatGroupResponse> createChatGroup(List<String> userIds, String name) {
        return mChatService.createGroup(new CreateGroupRequest(SessionManager.getSessionId(),
                null, userIds, name, SessionManager.getSeanceId()))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> AlsmApi.this.publishChange(new ChatGroupChange(response.group, 0)))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));

    }

    /**
     * Sends the group id as a string and the participants as JSON built by SynergyStream; this
     * body has no seance id. A change with code 2 is published only when the reply's info list is
     * non-empty, and it uses the first entry.
     */
    public Observable<ChatGroupEditResponse> editChatGroup(@NonNull final Long groupId,
                                                           @NonNull final String groupName,
                                                           @Nullable final List<IItemIdentificable> members) {


        final JsonObject body = new JsonObject();
        body.addProperty(SESSION_ID, SessionManager.getSessionId());
        body.addProperty("group_id", Long.toString(groupId));
        body.addProperty("name", groupName);
        body.add("participants", SynergyStream.convertUsersIdsToJson(members));

        return mChatService.editGroup(body)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> {
                    if (result.getInfo().size() > 0) {
                        AlsmApi.this.publishChange(new ChatGroupChange(result.getInfo().get(0), 2));
                    }
                })
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Observable<BaseResponse> sendChatMessage(@NonNull final SynergyChatMessage msg,
                                                    @Nullable final String recipient,
                                                    @Nullable final String parentId) {
        // Digits-only recipients go in one parameter and others in another. Example: "12345" goes
        // to the first slot, "abc" to the last, and null leaves both empty. TextUtils.isDigitsOnly
        // also counts an empty string as digits-only.
        final boolean isDigitsOnly = recipient != null && TextUtils.isDigitsOnly(recipient);
        return mChatService.sendMessage(SessionManager.getSessionId(), Long.toString(msg.getGroupId()),
                msg.getMessage(), Long.toString(msg.getDeviceTimestamp()), msg.getGuid(), SessionManager.getSeanceId(),
                isDigitsOnly ? recipient : null, parentId, isDigitsOnly ? null : recipient)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * mGson serializes the media payload into a JSON string, and the message type is the VIDEO
     * enum name lowercased; there is no seance id here.
     */
    public Observable<BaseResponse> sendMediaChatMessage(@NonNull final String groupId,
                                                         @NonNull final String message,
                                                         @NonNull final String mediaRef,
                                                         @NonNull final MediaChatMessage mediaChat,
                                                         @NonNull final String recipient) {
        final String subData = mGson.toJson(mediaChat);

        return mChatService.sendMediaMessage(SessionManager.getSessionId(), groupId, message,
                mediaRef, subData, MediaMessageType.VIDEO.name().toLowerCase(), recipient)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Single<Void> removeChatMessage(SynergyChatMessage msg) {
        return mChatService.removeMessage(SessionManager.getSessionId(), msg.getGroupId(),
                msg.getId(), SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Unlike accept and block, the invite call sends no seance id.
     */
    public Single<Void> invitePerson(Long groupId, final String userId) {
        return mChatService.invitePerson(SessionManager.getSessionId(), groupId, userId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> acceptInvite(Long groupId, final String userId) {
        return mChatService.acceptInvite(SessionManager.getSessionId(), groupId, userId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> blockInvite(Long groupId, final String userId) {
        return mChatService.blockInvite(SessionManager.getSessionId(), groupId, userId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> deleteInvite(Long groupId) {
        return mChatService.deleteInvite(SessionManager.getSessionId(),
                groupId, SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> deleteContact(final String userId) {
        return mChatService.deleteContact(SessionManager.getSessionId(),
                userId, SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> blockContact(final String userId) {
        return mChatService.blockContact(SessionManager.getSessionId(), userId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> unblockContact(final String userId) {
        return mChatService.unblockContact(SessionManager.getSessionId(), userId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * The body carries the message id as "id" and the thread id as "group_id", both as JSON
     * numbers.
     */
    public Single<Void> updateMessage(long msgId, long threadId, String text) {
        final JsonObject body = new JsonObject();
        body.add(SESSION_ID, new JsonPrimitive(SessionManager.getSessionId()));
        body.add(SEANCE_ID, new JsonPrimitive(SessionManager.getSeanceId()));
        body.add("group_id", new JsonPrimitive(threadId));
        body.add("id", new JsonPrimitive(msgId));
        body.add("msg", new JsonPrimitive(text));
        return mChatService.updateMessage(body).subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Publishes a ReadMessageChange after success; its count is the number of messages, or -1 when
     * the list is null. Example: three messages give a count of 3.
     */
    public Observable<BaseResponse> readMessages(@NonNull final Long groupId,
                                                 @Nullable final List<SynergyChatMessage> messages) {
        final JsonObject request = new JsonObject();

        request.addProperty(SESSION_ID, SessionManager.getSessionId());
        request.addProperty(SEANCE_ID, SessionManager.getSeanceId());
        request.addProperty("group_id", Long.toString(groupId));
        request.add("msgs", SynergyChatMessage.convertMessagesIdsToJson(messages));

        return mChatService.readMessages(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> AlsmApi.this.publishChange(new ReadMessageChange(groupId,
                        messages == null ? -1 : messages.size())))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Error parsing runs first, then the settings check with context checking and change
     * publishing. That check sets isGoingToRestart on the reply when settings changed.
     */
    public Single<SwitchUserInNetworkResponse> switchUserInNetwork(@NonNull String networkId) {
        return mAuthService.userSwitch(SessionManager.getSessionId(), SessionManager.getSeanceId(),
                networkId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class))
                .compose(AlsmApi.this.withAppSettingsCheck(true, true, false));
    }

    public Single<MediaChatResponse> createMediaChat(@Nullable String groupId) {
        return mMediaChatService.createMediaChat(SessionManager.getSessionId(), groupId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Observable<BaseResponse> mediaChatOffer(@Nullable String chatId,
                                                   @Nullable String userId) {
        return mMediaChatService.mediaChatOffer(SessionManager.getSessionId(), chatId, userId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    public Single<BaseResponse> userReady(@Nullable String groupId, @Nullable String chatId) {
        return mMediaChatService.setUserReadyStatus(SessionManager.getSessionId(), groupId, chatId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    public Observable<BaseResponse> userReject(@Nullable String groupId, @Nullable String chatId) {
        return mMediaChatService.userReject(SessionManager.getSessionId(), groupId, chatId)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * The reply is unwrapped to its view entity before error parsing, so a failure during
     * unwrapping is parsed as well.
     */
    Single<? extends IViewType> getViewTypeBySymbolicName(String symName) {
        return mViewService.getViewInfoBySymbolicNameSingle(SessionManager.getSessionId(),
                symName, null, SessionManager.getSeanceId())
                .map(ViewInfoResponse::getViewInfoEntity)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * The argument goes in the view-id position whether it holds an id or a symbolic name; the
     * third argument is null.
     */
    Single<IViewType> getViewInfoByIdSingle(@NonNull String viewIdOrSymName) {
        return mViewService.getViewInfoByViewId(SessionManager.getSessionId(), viewIdOrSymName,
                null, SessionManager.getSeanceId())
                .map(ViewInfoResponse::getViewInfoEntity)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    @Deprecated
    Observable<DownloadViewsAssembleResponse> downloadViewsAssemble(@Nullable Long pushTokenId) {
        return mViewService.downloadViewsAssemble(SessionManager.getSessionId(), pushTokenId,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Builds the request from the given context plus the current session and seance ids.
     */
    Observable<GetViewsByContextResponse> getViewsByContext(ContextModelResponse context) {
        return mViewService.getViewsByContext(GetViewsByContextRequest.newBuilder()
                .setContext(context)
                .setSeanceId(SessionManager.getSeanceId())
                .setSessionId(SessionManager.getSessionId())
                .build())
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Has no error parsing or server-time update, so errors reach the caller unparsed.
     */
    public Observable<Void> notifySuccessViewsAssembleLoadComplete() {
        return mViewService.notifySuccessViewsAssembleLoadComplete(SessionManager.getSessionId(),
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Empty optionals become null query values, and the fifth argument is always null. The reply
     * is unwrapped to its menu items before error parsing.
     */
    Observable<List<MenuItem>> downloadViewMenu(DownloadMenuRequest request) {
        return mViewService.downloadViewMenu(SessionManager.getSessionId(),
                request.getSymbolicName().orElse(null),
                request.getViewId().orElse(null),
                request.getPrevMenuItemId().orElse(null),
                null,
                SessionManager.getSeanceId())
                .subscribeOn(Schedulers.io())
                .map(DownloadMenuResponse::getMenuItems)
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Writes the current session and seance ids into the caller's request. The settings check uses
     * the request's own context-check flag and runs before the Change publication. Error parsing
     * is composed last, so it covers both steps.
     */
    Single<SubmitResponse> submit(final @NonNull SubmitRequest request) {
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());
        return mViewService.submit(request)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withAppSettingsCheck(request.isWithContextCheck(), true, false))
                .doOnSuccess(response -> AlsmApi.this.publishChange(Change.change
                        (request.getItemId(), response)))
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Publishes a delete change only when the activity is exactly "delete"; isEmpty guards the
     * null case before equals. The settings check runs without a context check.
     */
    Single<SubmitResponse> submitActivity(@NonNull SubmitActivityRequest request) {
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());
        return mViewService.submitActivity(request)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(response -> {
                    if (!TextUtils.isEmpty(request.getActivity())
                            && request.getActivity().equals("delete")) {
                        AlsmApi.this.publishChange(Change.delete(request.getItemId()));
                    }
                })
                .compose(AlsmApi.this.<SubmitResponse>withAppSettingsCheck(false, true, false))
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    <T extends BaseExploreResponse<?>> Single<T> explore(IViewType<T> view, ExploreRequest request) {
        // Fetches the raw body, parses it into the view's response class with mGson, then applies
        // error parsing and a settings check without a context check.
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());
        return mViewService.explore(request)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withExploreParsing(view.provideExploreResponseClass()))
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class))
                .compose(AlsmApi.this.<T>withAppSettingsCheck(false, true, false));
    }

    <T extends BaseExploreResponse<?>> Single<T> explore(ExploreRequest request, Class resClass) {
        // This overload applies only the body parsing: no error parsing, no server-time update and
        // no settings check run on its result.
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());
        return mViewService.explore(request)
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withExploreParsing(resClass));
    }




    /**
     * observeOn moves error parsing and every later operator onto the Android main thread.
     */
    Single<? extends BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> exploreForExploreDataToText(ExploreRequest request) {
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());

        return mViewService.exploreForExploreDataToText(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AlsmApi.this.withErrorParsingSingle(ApiError.class));
    }

    /**
     * Parses a form-view explore reply into one data model per key, on the computation scheduler.
     * It reads only the first element of the raw data array. Note that dataFields is the caller's
     * map and is changed in place when field options add new names.
     */
    Single<? extends BaseMapExploreResponse<? extends IFormDataModel>> exploreWithModelsResponse(
            ExploreRequest request, Map<String, FormFieldModel.TypeName> dataFields) {
        request.setSessionId(SessionManager.getSessionId());
        request.setSeanceId(SessionManager.getSeanceId());

        return mViewService.exploreWithRawResponse(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<ExploreRawResponse, BaseMapExploreResponse<? extends IFormDataModel>>() {
                    @Override
                    public BaseMapExploreResponse<? extends IFormDataModel> call(ExploreRawResponse explore) {
                        final Map<String, IFormDataModel> dataMap = new HashMap<>();
                        // Only element 0 is read; an empty array makes get(0) throw, and the error
                        // goes through the later error parsing.
                        final JsonObject object = explore.getRawData().getAsJsonArray().get(0).getAsJsonObject();
                        // Field options are parsed first so that any field they declare can be
                        // added to dataFields before the typed pass below.
                        if (object.has("__field_options")) {
                            dataMap.put("__field_options", mGson.fromJson(object.get
                                    ("__field_options"), FieldOptionsDataCollection.class));
                            for (final FieldOptionsFormDataModel fieldOption :
                                    ((FieldOptionsDataCollection) dataMap.get("__field_options"))
                                            .getUpdateData()) {
                                // Adds a field only when it has a data name and is not already
                                // mapped, so an entry the caller supplied is never replaced.
                                if (fieldOption.getDataName() != null &&
                                        dataFields.get(fieldOption.getDataName()) == null) {
                                    // Uses the SDK's fromJson instead of mGson to read the field
                                    // definition from the option's raw data.
                                    final FormFieldModel fieldModel = AlsmSDK.getInstance().fromJson(
                                            fieldOption.getRawData(), FormFieldModel.class);
                                    dataFields.put(fieldOption.getDataName(), fieldModel.getTypeName());
                                }
                            }
                        }
                        // Typed pass: each mapped field whose type has a model class is parsed
                        // into that class; a key missing from the object gives null, because Gson
                        // returns null for a null element.
                        for (final String key : dataFields.keySet()) {
                            Class modelClass = dataFields.get(key).getModelClass();
                            if (modelClass != null) {
                                try {
                                    dataMap.put(key, (IFormDataModel) mGson.fromJson(object.get(key), modelClass));
                                } catch (JsonSyntaxException ex) {
                                    // Wraps the syntax error with the key and model class name so
                                    // a bad field can be identified from the message.
                                    throw new RuntimeException("Error parsing data '" + key
                                            + "' with model " + modelClass.getName() + ".class", ex);
                                }
                            }
                        }
                        // Leftover keys that are neither mapped nor the options key are kept as
                        // raw JSON models rather than dropped.
                        for (final String key : object.keySet()) {
                            if (!dataFields.containsKey(key) && !"__field_options".equals(key)) {
                                dataMap.put(key, (IFormDataModel) mGson.fromJson(object.get(key), JsonElementFormDataModel.class));
                            }
                        }
                        // Puts the parsed map together with the ad ideas, access item and
                        // languages taken from the raw reply.
                        return new FormViewExploreResponse(dataMap, explore.getAdIdeas(),
                                explore.getExploreAccessItem(), explore.getLanguages());
                    }
                })
                .compose(AlsmApi.this.withAppSettingsCheck(false, true, false))
                .compose(AlsmApi.this.<BaseMapExploreResponse<? extends IFormDataModel>, ApiError>withErrorParsingSingle(ApiError.class));
    }

    /**
     * subscribeOn placed after compose still moves the request onto the io scheduler, because in
     * RxJava subscribeOn applies to the whole upstream wherever it sits.
     */
    public Single<GetBadgeItemsResponse> getBadgeItems(String viewId) {
        return mViewService.getBadgeItems(SessionManager.getSessionId(), SessionManager.getSeanceId(), viewId)
                .compose(AlsmApi.this.<GetBadgeItemsResponse, ApiError>withErrorParsingSingle(ApiError.class))
                .subscribeOn(Schedulers.io());
    }

    public Single<UpdateBadgeData> listItemOpen(String itemId) {
        return mViewService.listItemOpen(SessionManager.getSessionId(), SessionManager.getSeanceId(), itemId)
                .compose(AlsmApi.this.<UpdateBadgeData, ApiError>withErrorParsingSingle(ApiError.class))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the coordinate-lookup result serialized by mGson under "fields". After a successful
     * reply, its latitude and longitude are copied onto the result. There is no error parsing
     * here.
     */
    public Single<CheckAndGetAddressResponse> getAddressByAddressName(AddressByCoordinatesResponse addressByCoordinatesResponse,
                                                                      Long contextId) {
        final JsonObject body = new JsonObject();

        body.add(SESSION_ID, new JsonPrimitive(SessionManager.getSessionId()));
        body.add(SEANCE_ID, new JsonPrimitive(SessionManager.getSeanceId()));
        body.add("fields", mGson.toJsonTree(addressByCoordinatesResponse));

        return mLocationService.checkAddress(body).doOnSuccess(checkAndGetAddressResponse ->
                checkAndGetAddressResponse.setCoordinates(addressByCoordinatesResponse.latitude,
                        addressByCoordinatesResponse.longitude)).subscribeOn(Schedulers.io());
    }

    /**
     * Sends session and seance ids as text parts and adds "quality" only when it is non-null; the
     * file goes in a part named "file". There is no subscribeOn.
     */
    public Observable<BaseResponse> upload(String filePath, @Nullable Integer quality) {
        final Map<String, RequestBody> params = new HashMap<>();
        params.put(SESSION_ID, RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId()));
        params.put(SEANCE_ID, RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId()));
        if (quality != null)
            params.put("quality", RequestParamsBuilder.getTextPlainRequestBody(String.valueOf(quality)));

        return mFileService.upload(params, RequestParamsBuilder.getImageMultipartBody(filePath, FILE))
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }

    /**
     * Same parts as upload, but the file body reports progress to the listener, and the request is
     * moved to the io scheduler.
     */
    public Observable<BaseResponse> uploadWithProgress(String filePath, @Nullable Integer quality, IUploadProgressListener progressListener) {
        final Map<String, RequestBody> params = new HashMap<>();
        params.put(SESSION_ID, RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId()));
        params.put(SEANCE_ID, RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSeanceId()));
        if (quality != null)
            params.put("quality", RequestParamsBuilder.getTextPlainRequestBody(String.valueOf(quality)));

        return mFileService.upload(params, RequestParamsBuilder.createMultipartBody(filePath, FILE, progressListener))
                .subscribeOn(Schedulers.io())
                .compose(AlsmApi.this.withErrorParsing(ApiError.class));
    }


    /**
     * Returns null for ids of zero or below. Example: id 15 at 100 by 80 gives the api address
     * plus "file/thumb/15_100x80?session_id=" followed by the current session id.
     */
    public static String getUrlForFile(long id, int w, int h) {
        if (id <= 0) return null;
        return getUrlForFile(id, "_" + w + "x" + h + SESSION_ID_PARAM);
    }

    /**
     * Joins the pieces with no separators, so the postfix must end with the session-id query
     * prefix; it also depends on an instance having set mAddress.
     */
    public static String getUrlForFile(long id, String postfix) {
        return mAddress + THUMB_URL_BASE_SUB + id + postfix + SessionManager.getSessionId();
    }

    /**
     * Reads the whole body as a string, which also closes it, then parses it into resClass with
     * mGson. Any read or parse exception becomes a Single error instead of being thrown.
     */
    private <T extends BaseExploreResponse<?>> Single.Transformer<ResponseBody, T> withExploreParsing(Class<T> resClass) {
        return tObservable -> tObservable
                .flatMap(responseBody -> {
                    try {
                        return Single.just(mGson.fromJson(responseBody.string(), resClass));
                    } catch (Exception e) {
                        return Single.error(e);
                    }
                });
    }

    /**
     * Observable form: checkSettings runs on every emitted item.
     */
    private <T extends IAppSettingsResponse> Observable.Transformer<T, T> withSettingsCheck(boolean isContextCheck, boolean isNeedSendChange, boolean isAuth) {
        return tObservable -> tObservable
                .doOnNext(response -> checkSettings(response, isContextCheck, isNeedSendChange, isAuth));
    }

    private <T extends IAppSettingsResponse> Single.Transformer<T, T> withAppSettingsCheck(boolean isContextCheck, boolean isNeedSendChange, boolean isAuth) {
        return tObservable -> tObservable
                .doOnSuccess(response -> checkSettings(response, isContextCheck, isNeedSendChange, isAuth));
    }

    /**
     * Decides whether app settings changed and publishes at most one change. Steps in order:
     * update server time, compare the returned context, compare the language, compare the start
     * screen, flag a restart on user-switch replies, then publish. When a response is a
     * BaseResponse with context checking on, the second context check's result replaces the first.
     */
    private <T extends IAppSettingsResponse> void checkSettings(T response, boolean isContextCheck, boolean isNeedSendChange, boolean isAuth) {
        boolean isSettingsChanged = false;
        final boolean isBaseResponse = response instanceof BaseResponse;

        if (isBaseResponse) {
            // Same parsing as the server-time transformer, so a null or non-numeric ts throws here
            // too.
            AlsmSDK.setServerTime(Long.parseLong(((BaseResponse) response).ts));
        }

        final Long languageId = response.getCurrentLanguageId();

        if (response instanceof SubmitResponse && isContextCheck) {
            isSettingsChanged = checkCurrentContextFromResponse(((SubmitResponse) response).getCurrentStateContext());
        }

        if (isBaseResponse && isContextCheck) {
            isSettingsChanged = checkCurrentContextFromResponse(((BaseResponse) response).current_state_context);
        }

        // A language change counts only when both ids are known and differ. Example: stored 1 and
        // returned 2 mark settings as changed, while a null on either side does not.
        if (languageId != null && mLanguageId != null) {
            if (!languageId.equals(mLanguageId) && !isSettingsChanged) {
                isSettingsChanged = true;
            }
        }

        if (response instanceof IInitialViewIdChangedResponse) {
            final String startScreenId = Preferences.getString(KEY_START_SCREEN_ID);
            final String newStartScreenId = ((IInitialViewIdChangedResponse) response).getNewViewId();
            // The stored start screen is replaced only when both ids exist and differ, and that
            // replacement also counts as a settings change.
            if (startScreenId != null && newStartScreenId != null && !startScreenId.equals(newStartScreenId)) {
                AlsmaRegisterFlow.getInstance().setStartScreenId(newStartScreenId);
                if (!isSettingsChanged) {
                    isSettingsChanged = true;
                }
            }
        }
        if (response instanceof SwitchUserInNetworkResponse) {
            ((SwitchUserInNetworkResponse) response).isGoingToRestart = isSettingsChanged && isNeedSendChange;
        }

        // Publishes an auth change or a settings change, never both, and only when the caller
        // asked for publication.
        if (isSettingsChanged && isNeedSendChange) {
            if (isAuth) {
                AlsmApi.this.publishChange(new AppAuthChange());
            } else {
                AlsmApi.this.publishChange(new AppSettingsChange() {
                });
            }
        }
    }

    /**
     * Returns the preferences subject as a plain Observable, so callers can subscribe but not emit
     * through it.
     */
    public Observable<InstancePreferences> preferencesChanges() {
        return mPreferencesChangesSubject;
    }

    /**
     * Returns false for a null context without calling the SDK; otherwise returns what the SDK
     * reports when the context is set.
     */
    private boolean checkCurrentContextFromResponse(ContextModelResponse currentContext) {
        return currentContext != null && AlsmSDK.getInstance().setCurrentContext(currentContext);
    }

    /**
     * Package-private stream of data changes; subscribers receive on the publishing thread, which
     * is often an io thread, unless they add observeOn.
     */
    Observable<IChange> getDataChangesObservable() {
        return mDataChangesSubject;
    }

    /**
     * Emits synchronously to all current subscribers on the caller's thread; many callers run
     * inside doOnNext or doOnSuccess on io threads.
     */
    void publishChange(final IChange change) {
        mDataChangesSubject.onNext(change);
    }

    /**
     * Maps null to null, true to 1 and false to 0, so an unset filter can be left out of the
     * query.
     */
    @Nullable
    private Integer boolToInt(final @Nullable Boolean val) {
        return val == null ? null : val ? 1 : 0;
    }
}
