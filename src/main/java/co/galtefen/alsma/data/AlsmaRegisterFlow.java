/*
 * Drives application start-up against the backend. It seeds the default Realm from bundled raw
 * resources, registers an instance, opens a session and starts a seance, then refreshes
 * dictionaries, translations, languages, preferences and cached views. prepareApplication should
 * run before register, because it records whether the database was empty, and that flag later
 * decides which downloads register performs. register chains its steps into one RxJava stream,
 * using new threads for network and database work and the main thread for font updates. Steps
 * share state through fields, chiefly the instance preferences that updatePreferences sets and
 * later steps read, and through Preferences and SessionManager.
 */
package co.galtefen.alsma.data;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.resources.ColorResourcesWrapper;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.resources.StringResourcesImpl;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.utils.AppVersionCheckUtil;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.tajchert.nammu.Nammu;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AlsmaRegisterFlow {

    public static final String TAG = AlsmaRegisterFlow.class.getName();

    /**
     * Preferences keys used by this class. The value under KEY_PREVIOUS_APP_VERSION is the app
     * version last seen by handleFirstStartUpdate, and its absence marks a first start.
     */
    private static final String KEY_INSTANCE_ID = "INSTANCE_ID";
    private static final String KEY_PREVIOUS_APP_VERSION = "PREVIOUS_APP_VERSION";
    private static final String KEY_START_SCREEN_ID = "START_SCREEN_ID";
    /**
     * Stores the product version id last registered. register and registerInstanceIfNeed compare
     * it with mProductVersionID, and any difference leads to an SDK clear and a new instance
     * registration.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID_KEY";

    private AlsmApi mApi;
    private final AlsmSDK mAlsmSDK;
    private final AlsmaBatchRegister mBatchRegister;
    /**
     * Names of the five dictionaries that downloadResourcesIfNeed fetches; each name is passed
     * unchanged to downloadDictItems.
     */
    private ArrayList<String> mDictionaries;
    /**
     * Whether the default Realm held no data when prepareApplication last ran. It stays false
     * until then, so downloadResourcesIfNeed only treats the install as fresh if
     * prepareApplication ran first.
     */
    private boolean mIsEmpty;
    private final String mAppVersionName;
    private final boolean mIsTablet;

    private String mProductVersionID;
    private String mPreprodInstanceId;

    /**
     * When true, the next afterCreatingSessionFlow downloads terms and conditions even if settings
     * are not flagged as updated. It is reset as soon as that download is chained.
     */
    private boolean mUpdateTerms;
    /**
     * Set by updatePreferences during register. The font update and createResources read it
     * afterwards, and createResources dereferences it without a null check, so their order in
     * register matters.
     */
    private InstancePreferences mInstancePreferences;

    /**
     * Set after a successful prepareApplication, so later calls skip the seeding steps unless
     * prepareData forces them.
     */
    private boolean mPrepareDone;

    /**
     * Placeholder patterns replaced by processTranslations. The numbered one matches a single
     * digit, so {%paramName3%} is replaced but {%paramName12%} is not.
     */
    private Pattern mParamNamePattern = Pattern.compile("\\{%paramName%\\}");
    private Pattern mNumberedParamNamePattern = Pattern.compile("\\{%paramName[0-9]%\\}");


    //region Initializing

    public static class Holder {
        /**
         * Process-wide instance. It is null until initialize is called and is replaced on each
         * further call.
         */
        public static AlsmaRegisterFlow HOLDER_INSTANCE;
    }

    public AlsmaRegisterFlow(Context context, String productVersionId, String appVersionName, boolean isTablet) {
        mAppVersionName = appVersionName;
        mIsTablet = isTablet;
        mApi = AlsmSDK.getInstance().getApi();
        mAlsmSDK = AlsmSDK.getInstance();
        mDictionaries = new ArrayList<>();
        mDictionaries.add("eml");
        mDictionaries.add("msi_alert_types");
        mDictionaries.add("msi_types");
        mDictionaries.add("langs_list");
        mDictionaries.add("colors");
        mProductVersionID = productVersionId;
        // The preprod instance id comes from string resources and is handed, with the product and
        // app version data, to the batch register used by registerInstanceIfNeed.
        mPreprodInstanceId = context.getString(R.string.preprod_instance_id);
        mBatchRegister = new AlsmaBatchRegister(mProductVersionID, mAppVersionName, mIsTablet, mPreprodInstanceId);
    }

    public static void initialize(Context context, String productVersionId, String appVersionName, boolean isTablet) {
        Holder.HOLDER_INSTANCE = new AlsmaRegisterFlow(context, productVersionId, appVersionName, isTablet);
    }

    public static AlsmaRegisterFlow getInstance() {
        return Holder.HOLDER_INSTANCE;
    }

    //endregion

    //region Main flow

    public Single<Boolean> prepareApplication(Context applicationContext, boolean prepareData) {
        // The emptiness check runs synchronously on the calling thread when prepareApplication is
        // called, not when the returned Single is subscribed.
        Realm realm = Realm.getDefaultInstance();
        try {
            mIsEmpty = realm.isEmpty();
        } finally {
            realm.close();
        }
        Single<Boolean> obs = Single.just(true);
        // Seeding runs once per process unless prepareData is true; otherwise the Single just
        // emits true. With an empty database the order is fill, first-start handling, then string
        // pre-install, so the strings are read from the freshly seeded tables.
        if (!mPrepareDone || prepareData) {
            if (mIsEmpty) {
                obs = obs.flatMap(b -> fillDatabase(applicationContext));
            }
            obs = obs
                    .flatMap(b -> handleFirstStartUpdate(applicationContext))
                    .flatMap(b -> preInstallStrings(applicationContext))
                    .subscribeOn(Schedulers.newThread());
        }
        // mPrepareDone is set only on success, so a failed preparation runs again on the next
        // call.
        return obs.doOnSuccess(b -> mPrepareDone = true);
    }

    private Single<Boolean> handleFirstStartUpdate(Context app) {
        return Single.fromCallable(() -> {
            // A missing stored version means no earlier run recorded one. Only then is the views
            // cache folder wiped and refilled from bundled data, and copy failures are logged
            // without failing the Single.
            String oldVersion = Preferences.getString(KEY_PREVIOUS_APP_VERSION, null);
            if (oldVersion == null) {
                File cacheDir = mAlsmSDK.getAndCreateViewsAssembleFilesFolder();
                FileUtils.deleteAllFilesInFolder(cacheDir);
                try {
                    getHashesAndCopyResourcesToFolder(app, "keys_hashes", cacheDir);
                } catch (Exception e) {
                    Timber.e(e, "Error in copying cache");
                }
            } else if (oldVersion.equals(mAppVersionName)) {
            }
            // The current version is stored on every run, so later starts skip the cache copy
            // until the stored value is removed.
            Preferences.saveString(KEY_PREVIOUS_APP_VERSION, mAppVersionName);
            return true;
        });
    }

    /**
     * Reads a raw JSON array of keys, for example ["a","b"], and copies the raw resources
     * views_data_by_context_a and views_data_by_context_b into targetFolder under the same names.
     * A missing index resource, a null parse result or a missing per-key resource is skipped
     * without error.
     */
    private void getHashesAndCopyResourcesToFolder(Context context, String hashesFileName, File targetFolder) throws Exception {
        int resourceId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.raw, hashesFileName);
        // A non-positive id is treated as an absent resource, so there is nothing to copy.
        if (resourceId <= 0) {
            return;
        }
        InputStream is = context.getResources().openRawResource(resourceId);
        List<String> stringList;
        try {
            Reader reader = new InputStreamReader(is, "UTF-8");
            JsonReader stringReader = new JsonReader(reader);
            Gson gson = mApi.getGson();
            stringList = gson.fromJson(stringReader, new TypeToken<List<String>>() {}.getType());
        } finally {
            // The stream is closed even when parsing throws. The exception still reaches
            // handleFirstStartUpdate, which logs it.
            is.close();
        }
        if (stringList == null) {
            return;
        }
        for (String key : stringList) {
            // Locale.US keeps the formatted resource name independent of the device locale.
            findAndCopyResourceToFolder(context, String.format(Locale.US, "views_data_by_context_%s", key), targetFolder);
        }
    }

    private void findAndCopyResourceToFolder(Context context, String fileName, File targetFolder) throws Exception {
        int resourceId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.raw, fileName);
        if (resourceId <= 0) {
            return;
        }
        InputStream is = context.getResources().openRawResource(resourceId);
        File viewsFile = new File(targetFolder, fileName);
        FileUtils.copyToFile(is, viewsFile);
    }

    public Observable<Boolean> register(Context context) {
        // A changed product version id invalidates what the SDK holds, so the SDK is cleared
        // before the path is chosen.
        if (!mProductVersionID.equals(Preferences.getString(PRODUCT_ID, ""))) {
            mAlsmSDK.clear(true);
        }
        String instanceId = Preferences.getString(KEY_INSTANCE_ID);
        // Full path, taken when an instance id is stored and belongs to this product version. The
        // alternative at the end only registers a new instance and opens no session.
        if (!TextUtils.isEmpty(instanceId) && mProductVersionID.equals(Preferences.getString(PRODUCT_ID, ""))) {
            return registerInstanceIfNeed(instanceId, context)
                    .flatMap(b -> createSessionIfNeed(context))
                    .onErrorResumeNext(throwable -> {
                        // An ApiError from instance reuse or session creation is handled by
                        // reCreateSession, which registers afresh and opens a new session. Other
                        // errors pass through.
                        if (throwable instanceof ApiError) {
                            return reCreateSession(context);
                        }
                        return Observable.error(throwable);
                    })
                    .flatMap(b -> afterCreatingSessionFlow(context))
                    .observeOn(Schedulers.newThread())
                    .flatMap(this::downloadResourcesIfNeed)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(x -> FontsHelper.updateCurrentFontName(mInstancePreferences.getFont()))
                    .flatMap(b -> downloadTimeZonesIfNeed())
                    .observeOn(Schedulers.newThread())
                    .doOnNext(x -> createResources(context))
                    .flatMap(b -> checkCache())
                    .flatMap(needUpdate -> {
                        // When shouldUpdateCache reports stale data, the views for the current
                        // session context are fetched again before all views are preloaded.
                        if (needUpdate) {
                            return mAlsmSDK.getViewsByContext(SessionManager.getCurrentContext());
                        }
                        return Observable.just(false);
                    })
                    .flatMap(b -> preloadViews());

        }
        // Fallback for a missing instance id or a different product version. It registers a new
        // instance, applies the font only if preferences were already loaded, and emits true.
        return registerInstanceIfNeed(instanceId, context)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(x -> {
                    if (mInstancePreferences != null) {
                        FontsHelper.updateCurrentFontName(mInstancePreferences.getFont());
                    }
                })
                .map(b -> true);
    }

    private Observable<StartSeanceResponse> downloadTermsAndConds(StartSeanceResponse response) {
        // Fetches terms data and replaces the stored record, then passes the original response on.
        // Errors are logged and swallowed, so the seance flow continues without terms.
        return mApi.getTermsAndCondsData(null)
                .flatMap(data -> {
                    AlsmSDK.getInstance().getDatabase().replaceRecord(data);
                    return Single.just(response);
                })
                .doOnError(e -> Timber.e(e, "downloadTermsAndConds: "))
                .onErrorReturn(e -> response)
                .toObservable();
    }

    //endregion

    //region Copying data from local files

    private Single<Boolean> fillDatabase(Context context) {
        // Everything below is written into the default Realm inside one transaction.
        final Gson gson = new Gson();
        return Single.fromCallable(() -> {
            Realm rw = Realm.getDefaultInstance();
            try {
                rw.beginTransaction();
                // Translations are streamed element by element through StringResourceIterable, so
                // the array is never held in memory as one list. Each item is normalized by
                // processTranslations before it is written.
                InputStream is = context.getResources().openRawResource(R.raw.ui_tr);
                try {
                    Reader reader = new InputStreamReader(is, "UTF-8");
                    JsonReader stringReader = new JsonReader(reader);
                    // The reader must be inside the array before iteration starts, and endArray is
                    // only valid after the stream is fully consumed.
                    stringReader.beginArray();
                    processTranslations(Stream.of(new StringResourceIterable(stringReader, gson)))
                            .forEach(rw::copyToRealmOrUpdate);
                    stringReader.endArray();
                    stringReader.close();
                } finally {
                    is.close();
                }
                InputStream languagesInput = context.getResources().openRawResource(R.raw.languages);
                try {
                    Reader languagesReader = new InputStreamReader(languagesInput, "UTF-8");
                    JsonReader languagesJsonReader = new JsonReader(languagesReader);
                    List<LangsEntity> langsEntities = gson.fromJson(languagesJsonReader, new LangsListTypeToken(this).getType());
                    // A null result from Gson is skipped, leaving the languages table empty.
                    if (langsEntities != null) {
                        rw.copyToRealmOrUpdate(langsEntities);
                    }
                } finally {
                    languagesInput.close();
                }
                rw.commitTransaction();
            } finally {
                // If any read or write throws before commit, the open transaction is cancelled, so
                // no partial seed data is kept.
                if (rw.isInTransaction()) {
                    rw.cancelTransaction();
                }
                rw.close();
            }
            return true;
        });
    }

    private Single<Boolean> preInstallStrings(Context context) {
        return Single.fromCallable(() -> {
            // Picks the language whose short code matches the device locale, plus English as the
            // second list for StringResourcesImpl. For example, with a French device and only
            // English stored, the first list is null and the second holds the English strings.
            String currentLocale = LocaleUtils.getLocaleId(Locale.getDefault());
            String englishLocale = LocaleUtils.getLocaleId(Locale.ENGLISH);
            Realm instance = Realm.getDefaultInstance();
            try {
                final Optional<LangsEntity> currentLangOptional = Optional.ofNullable(instance.where(LangsEntity.class).equalTo("short_code", currentLocale).findFirst());
                final Optional<LangsEntity> englishLangOptional = Optional.ofNullable(instance.where(LangsEntity.class).equalTo("short_code", englishLocale).findFirst());
                final List<StringResource> currentStrings =
                        currentLangOptional.map(langug -> getStringResources(instance, langug)).orElse(null);
                final List<StringResource> englishStrings =
                        englishLangOptional.map(langug -> getStringResources(instance, langug)).orElse(null);
                IStringResources stringResources;
                // The empty implementation is used only when neither language exists. A language
                // that has no strings still yields an empty list, not null.
                if (currentStrings == null && englishStrings == null) {
                    stringResources = IStringResources.EMPTY;
                } else {
                    stringResources = new StringResourcesImpl(context, currentStrings, englishStrings);
                }
                App.getApplication(context).setStringResources(stringResources);
            } finally {
                instance.close();
            }
            return true;
        });
    }

    private Observable<Boolean> checkCache() {
        return Observable.fromCallable(mAlsmSDK::shouldUpdateCache);
    }

    private Observable<Boolean> preloadViews() {
        return Observable.fromCallable(() -> {
            mAlsmSDK.loadViews();
            return true;
        });
    }

    @WorkerThread
    private void createResources(Context context) {
        // Must run after updatePreferences, because the default UI language id is read from
        // mInstancePreferences unconditionally.
        Realm instance = Realm.getDefaultInstance();
        try {
            // Languages are copied out of Realm so they stay usable after the instance is closed
            // in the finally block.
            List<LangsEntity> langsEntities = instance.copyFromRealm(instance.where(LangsEntity.class).findAll());
            Optional<LangsEntity> foundDefaultLangOptional;
            long selectedByUserPreferenceLangId;
            Long defaultLangId = mInstancePreferences.getDefaultUiLanguageId();
            Optional<LangsEntity> selectedByDefaultPreferenceLangOptional;

            // The language chosen in the current session context takes precedence over the one
            // stored in instance preferences.
            if (SessionManager.getCurrentContext() != null) {
                selectedByUserPreferenceLangId = Long.valueOf(SessionManager.getCurrentContext().getLangId());
            } else {
                selectedByUserPreferenceLangId = mInstancePreferences.getCurrentLangId();
            }
            foundDefaultLangOptional = findLanguage(langsEntities, selectedByUserPreferenceLangId);
            if (defaultLangId == null) {
                selectedByDefaultPreferenceLangOptional = Optional.empty();
            } else {
                selectedByDefaultPreferenceLangOptional = findLanguage(langsEntities, defaultLangId);
            }
            // If the chosen language is missing or has no short code, the first stored language is
            // used instead, or none when the table is empty.
            if (!foundDefaultLangOptional.isPresent()) {
                foundDefaultLangOptional = langsEntities.isEmpty() ? Optional.empty() : Optional.ofNullable(langsEntities.isEmpty() ? null : langsEntities.get(0));
            }

            // The chosen language supplies the first list, and the instance default UI language
            // supplies the second list for StringResourcesImpl.
            final List<StringResource> defaultStrings =
                    foundDefaultLangOptional.map(lang -> getStringResources(instance, lang)).orElse(null);
            final List<StringResource> existingUiLangStrings =
                    selectedByDefaultPreferenceLangOptional.map(lang -> getStringResources(instance, lang)).orElse(null);

            // The SDK locale follows the chosen language, or the default UI language when none was
            // chosen; a blank short code leaves the SDK locale untouched. Short code "de" gives
            // new Locale("de").
            final Optional<LangsEntity> langToSetupSdk = Optional.ofNullable(foundDefaultLangOptional.orElse(selectedByDefaultPreferenceLangOptional.orElse(null)))
                    .filter(lang -> !TextUtils.isEmpty(lang.getShortCode()));
            if (langToSetupSdk.isPresent()) {
                LangsEntity lang = langToSetupSdk.get();
                String shortCode = lang.getShortCode();
                Locale freshLocale = new Locale(shortCode);
                LocaleUtils.getLocaleId(Locale.getDefault());
                mAlsmSDK.setLocale(freshLocale);
                mAlsmSDK.setCurrentLanguage(lang);
            }
            mAlsmSDK.setSupportedLanguages(langsEntities);

            IStringResources stringResources;
            if (defaultStrings == null && existingUiLangStrings == null) {
                stringResources = IStringResources.EMPTY;
            } else {
                stringResources = new StringResourcesImpl(context, defaultStrings, existingUiLangStrings);
            }
            App.getApplication(context).setStringResources(stringResources);
        } finally {
            instance.close();
        }
    }

    /**
     * Queries every string whose language_id equals the language id and copies each one out of
     * Realm into a new list, so the result outlives the Realm instance. No matches give an empty
     * list.
     */
    private List<StringResource> getStringResources(Realm instance, LangsEntity defaultLang) {
        return Stream.of(instance.where(StringResource.class).equalTo(StringResource.ItemRow.language_id.name(),
                defaultLang.getId()).findAll()).map(instance::copyFromRealm).collect(ArrayList::new, List::add);
    }

    private Optional<LangsEntity> findLanguage(List<LangsEntity> langsEntities, long code) {
        // Returns the first language with the given id, ignoring languages whose short code is
        // empty.
        return Stream.of(langsEntities).filter(lang -> !TextUtils.isEmpty(lang.getShortCode()) && lang.getId() == code).findFirst();
    }

    private Observable<StartSeanceResponse> afterCreatingSessionFlow(Context context) {
        // The seance is started first; recovery from two kinds of ApiError comes next, followed by
        // retries, saving user ids, the version check, the terms download and the preference
        // update, in that order.
        return mApi.startSeance(false)
                .onErrorResumeNext(throwable -> {
                    // Closed community denial. A logged-in user on the default network is logged
                    // out and the seance restarted. Any user on another network is moved back to
                    // the default network with a cleared network stack before restarting. A guest
                    // already on the default network, or a missing network id, lets the error
                    // propagate.
                    if (isClosedCommunityError(throwable)) {
                        String currentNetworkId = SessionManager.getCurrentNetworkId();
                        String defaultNetworkId = SessionManager.getDefaultNetworkId();
                        if (currentNetworkId == null || defaultNetworkId == null) {
                            return Observable.error(throwable);
                        }
                        // A non-zero account id is taken as a logged-in user.
                        if (mAlsmSDK.getAccount().getIdLong() != 0) {
                            if (currentNetworkId.equals(defaultNetworkId)) {
                                return Observable.just(mAlsmSDK.logout()).flatMap(b -> mAlsmSDK.getApi().startSeance(false));
                            } else {
                                SessionManager.clearNetworksStack();
                                return mAlsmSDK.getApi().networkEnter(defaultNetworkId).flatMap(b -> mAlsmSDK.getApi().startSeance(false).toSingle()).toObservable();
                            }
                        } else {
                            if (!currentNetworkId.equals(defaultNetworkId)) {
                                SessionManager.clearNetworksStack();
                                return mAlsmSDK.getApi().networkEnter(defaultNetworkId).flatMap(b -> mAlsmSDK.getApi().startSeance(false).toSingle()).toObservable();
                            }
                        }
                    } else if (throwable instanceof ApiError) {
                        // Any other ApiError gets a new instance and session, then one more seance
                        // attempt.
                        return reCreateSession(context).flatMap(b -> mApi.startSeance(false));
                    }
                    return Observable.error(throwable);
                })
                .retry(3)
                .doOnNext(this::saveUserIds)
                .flatMap(response -> {
                    // When AppVersionCheckUtil says the running version must be updated, the flow
                    // ends with RequiredUpdateError carrying both versions.
                    if (AppVersionCheckUtil.checkIfRequiredToUpdateApp(response, mAppVersionName)) {
                        return Observable.error(new RequiredUpdateError(mAppVersionName, response.androidVersion));
                    }
                    return Observable.just(response);
                })
                .flatMap(response -> {
                    // Terms are downloaded when forced by mUpdateTerms or when the server flags
                    // settings as updated. The flag is cleared before the download runs.
                    if (mUpdateTerms || response.settings_updated) {
                        mUpdateTerms = false;
                        return downloadTermsAndConds(response);
                    } else {
                        return Observable.just(response);
                    }
                })
                .flatMap(response -> updatePreferences(context, response));
    }

    private boolean isClosedCommunityError(Throwable throwable) {
        // Resolves the error id against locally stored EML entries. Only an ApiError whose id
        // belongs to the entry named closed_community_access_denied qualifies, so an empty EML
        // table gives false.
        if (throwable instanceof ApiError) {
            Long id = ((ApiError) throwable).getErrorId();
            List<EmlEntity> emlEntities = mAlsmSDK.getDatabase().getRecordsListCopy(EmlEntity.class);
            for (int i = 0; i < emlEntities.size(); i++) {
                EmlEntity emlEntity = emlEntities.get(i);
                if (emlEntity.getId() == id && emlEntity.getSymbolic_name().equals("closed_community_access_denied")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void saveUserIds(StartSeanceResponse response) {
        // Ids are stored only when both are non-zero, so a response missing either one keeps the
        // previously stored pair.
        if (response.userId != 0 && response.personId != 0) {
            SessionManager.saveUserId(response.userId);
            SessionManager.savePersonaId(response.personId);
        }
    }

    private Observable<String> registerInstanceIfNeed(String saveInstanceId, Context context) {
        // Reuses the stored id only when it belongs to the current product version. Otherwise a
        // batch registration runs and the product version id is stored for each id it emits;
        // errors are logged and passed on.
        if (!TextUtils.isEmpty(saveInstanceId) && mProductVersionID.equals(Preferences.getString(PRODUCT_ID, ""))) {
            return Observable.just(saveInstanceId);
        } else {
            return mBatchRegister.registerBatch(context)
                    .doOnNext(instanceId -> Preferences.saveString(PRODUCT_ID, mProductVersionID))
                    .doOnError(e -> Timber.e(e, "registerInstanceIfNeed: "));
        }

    }

    private Observable<Boolean> createSessionIfNeed(Context context) {
        // A session is created only when none is saved; otherwise false is emitted without a
        // network call.
        if (SessionManager.getSessionId() == null) {
            return mApi.createSession()
                    .doOnError(e -> Timber.e(e, "createSessionIfNeed: " + e.getMessage()))
                    .map(response -> {
                        // The SDK is cleared before the new session id, network, context and start
                        // screen id are saved.
                        mAlsmSDK.clear(true);
                        SessionManager.saveSessionId(response.sessionId);
                        ContextModelResponse current_state_context = response.current_state_context;
                        SessionManager.addNetworkToStack(current_state_context.getNetworkName(), current_state_context.getNetworkId());
                        mAlsmSDK.setCurrentContext(response.current_state_context);
                        setStartScreenId(response.view_id);
                        return true;
                    }).map(b -> null);
        }
        return Observable.just(false);
    }

    private Observable<StartSeanceResponse> updatePreferences(Context context, StartSeanceResponse response) {
        // Preferences are fetched from the API when no default preferences exist yet, or when no
        // network is selected and the server flags settings as updated. Example: with defaults
        // stored, network id null and settings_updated true, a fetch runs; with a network id set,
        // it does not.
        boolean needFetchPrefs = InstanceManager.getDefaultPreferences() == null || (SessionManager.getCurrentNetworkId() == null && response.settings_updated);
        Observable<InstancePreferences.InstancePreferencesUpdateModel> observable =
                needFetchPrefs
                        ? mApi.getInstancePreferences().toObservable()
                        : Observable.just(response.settings);
        return observable
                .map(settings -> {
                    InstancePreferences previousDefaultPreferences = InstanceManager.getDefaultPreferences();
                    // Three cases. With stored defaults and settings in the response, the settings
                    // update the current instance and its colors are applied. With stored defaults
                    // but no settings in the response, the previous defaults stand in when no
                    // current preferences exist. With no defaults, the fetched settings become the
                    // preferences and color overrides are reset to null.
                    if (previousDefaultPreferences != null && response.settings != null) {
                        InstanceManager.updateCurrentInstance(settings);
                        mInstancePreferences = InstanceManager.getCurrentInstancePreferences();
                        ColorResourcesWrapper colorResources = new ColorResourcesWrapper(mInstancePreferences);
                        App.getApplication(context).updateColorResources(colorResources);
                    } else if (previousDefaultPreferences != null) {
                        // Current colors == Instance colors
                        InstanceManager.updateCurrentInstance(settings);
                        mInstancePreferences = InstanceManager.getCurrentInstancePreferences();
                        if (mInstancePreferences == null) {
                            // getDefaultPreferences already returned an unmanaged copy, so the
                            // preferences object is not tied to this thread's Realm.
                            mInstancePreferences = previousDefaultPreferences;
                        }
                        ColorResourcesWrapper colorResources = new ColorResourcesWrapper(mInstancePreferences);
                        App.getApplication(context).updateColorResources(colorResources);
                    } else {
                        mInstancePreferences = settings.toInstancePreferences();
                        App.getApplication(context).updateColorResources(null);
                    }
                    // Last fallback, so that later steps find a value whenever defaults exist.
                    if (mInstancePreferences == null) {
                        mInstancePreferences = InstanceManager.getDefaultPreferences();
                    }

                    // Only freshly fetched preferences become the new stored defaults.
                    if (needFetchPrefs) {
                        InstanceManager.setDefaultInstancePreferences(mInstancePreferences);
                    }
                    if(mInstancePreferences.getTitleLogo() != null){
                        // Glide downloadOnly at original size puts the image into its cache
                        // without displaying it.
                        Glide.with(context).load(mInstancePreferences.getTitleLogo())
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL); // Preload title image
                    }
                    if (InstanceManager.getCurrentInstancePreferences() != null
                            && InstanceManager.getCurrentInstancePreferences().getSideMenuImage() != null) {
                        Glide.with(context).load(InstanceManager.getCurrentInstancePreferences().getSideMenuImage()) // Preload side menu image
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    MeridianProvider meridianUtils = App.getApplication(context).getAppComponent().getMeridianUtils();
                    String meridianAppKey = mInstancePreferences.getMeridianAppKey();
                    // Without a Meridian key the provider is disabled. With one, it is initialized
                    // and starts monitoring if fine location permission is already granted;
                    // otherwise permission is requested.
                    if (meridianAppKey == null) {
                        meridianUtils.disable(context);
                    } else {
                        meridianUtils.init(meridianAppKey);
                        if (Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            meridianUtils.startMonitoring(context);
                        } else {
                            meridianUtils.requestPermission(meridianAppKey);
                        }
                    }

                    // The analytics tracker id changes only when the preferences carry one.
                    if (mInstancePreferences.getGoogleAnalyticsId() != null) {
                        App application = App.getApplication(context);
                        application.getAppComponent().getGoogleServicesAnalytics().setTrackerId(mInstancePreferences.getGoogleAnalyticsId());
                    }

                    return response;
                })
                .flatMap(r -> {
                    // After a fetch, the server is told the settings update is complete before the
                    // response moves on. The value emitted by that call is discarded.
                    if (needFetchPrefs) {
                        return mApi.sendSettingsUpdateComplete()
                                .flatMap(v -> Observable.just(r));
                    } else {
                        return Observable.just(r);
                    }
                });
    }

    //endregion

    //region UI texts updating processing

    private Observable<Boolean> reCreateSession(Context context) {
        // Clears SDK state and the stored instance id, then registers a new instance and creates a
        // session. A null id makes registerInstanceIfNeed take the registration branch.
        mAlsmSDK.clear(true);
        Preferences.saveString(KEY_INSTANCE_ID, null);
        return registerInstanceIfNeed(null, context)
                .flatMap(b -> createSessionIfNeed(context));
    }

    private Observable<Boolean> downloadTimeZonesIfNeed() {
        return Observable.just(true)
                .flatMap(b -> mAlsmSDK.getTimeZones())
                .onErrorResumeNext(throwable -> {
                    Timber.e(throwable);
                    return Observable.just(new ArrayList<>());
                })
                .map(timeZones -> true);
    }

    private Observable<Boolean> downloadResourcesIfNeed(StartSeanceResponse response) {
        boolean sendCompletedMessage = false;
        boolean anyUpdated = false;
        // Seed for the chain. Each optional stage below is appended with flatMap, so stages run
        // one after another; when none applies, the Observable just emits true.
        Observable<Boolean> emlEntityList = Observable.just(true);
        boolean emlListEmpty = mAlsmSDK.getDatabase().getRecordsList(EmlEntity.class).isEmpty();
        boolean msiAlertTypesListEmpty = mAlsmSDK.getDatabase().getRecordsList(MsiAlertTypeEntity.class).isEmpty();
        boolean msiTypesListEmpty = mAlsmSDK.getDatabase().getRecordsList(MsiTypeEntity.class).isEmpty();
        boolean langsListEmpty = mAlsmSDK.getDatabase().getRecordsList(LangsEntity.class).isEmpty();
        boolean colorsListEmpty = mAlsmSDK.getDatabase().getRecordsList(MsiColorEntity.class).isEmpty();
        // A single empty dictionary table is enough to refetch all five dictionaries and the text
        // updates.
        boolean anyListEmpty = emlListEmpty
                || msiAlertTypesListEmpty
                || msiTypesListEmpty
                || langsListEmpty
                || colorsListEmpty;
        if (mIsEmpty || response.uiTextUpdated || anyListEmpty) {
            // flatMap over the dictionary names runs the five downloads concurrently and inserts
            // each result as it arrives. count then waits for all of them and emits once, after
            // which the text resource updates for the current session are fetched.
            emlEntityList = emlEntityList
                    .flatMap(b -> Observable.from(mDictionaries)
                            .flatMap(dictType -> mApi.downloadDictItems(dictType))
                            .observeOn(Schedulers.newThread())
                            .doOnNext(dictItemsResponse -> mAlsmSDK.getDatabase().insertRecords(dictItemsResponse.getCurrentDict())))
                    .count()
                    .flatMap(r -> mApi.downloadTextResourcesUpdates(SessionManager.getSessionId()))
                    .observeOn(Schedulers.newThread())
                    .doOnNext(textResourcesResponse -> {
                        // A response without an update package leaves translations untouched.
                        // Otherwise all entries are normalized and written in one transaction.
                        if (textResourcesResponse.ui_texts_update_package == null) {
                            return;
                        }
                        Realm rw = Realm.getDefaultInstance();
                        try {
                            rw.executeTransaction(realm ->
                                    processTranslations(Stream.of(textResourcesResponse.ui_texts_update_package))
                                            .forEach(realm::copyToRealmOrUpdate));
                        } finally {
                            rw.close();
                        }
                    })
                    .map(b -> true);
            anyUpdated = true;
        }

        if (mIsEmpty || response.supported_ui_langs_updated) {
            emlEntityList = emlEntityList
                    .flatMap(b -> mApi.downloadUiLangsUpdate())
                    .map(b -> true);
            anyUpdated = true;
        }
        if (mIsEmpty || response.supported_data_langs_updated) {
            emlEntityList = emlEntityList
                    .flatMap(b -> mApi.downloadDataLangsUpdate())
                    .observeOn(Schedulers.newThread())
                    .doOnNext(data_langs_update_response -> {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            // For each stored language, the package entry with the same id decides
                            // its data-language flag: NEW sets it, REMOVE clears it, and any other
                            // or missing type changes nothing. Each language is updated in its own
                            // transaction.
                            Stream.of(realm.where(LangsEntity.class).findAll())
                                    .forEach(entity -> {
                                        // A null package skips every language.
                                        if (data_langs_update_response.data_langs_update_package == null) {
                                            return;
                                        }
                                        realm.executeTransaction(realm1 ->
                                                Stream.of(data_langs_update_response.data_langs_update_package)
                                                        .filter(lrup -> lrup.getId() == entity.getId())
                                                        .findFirst()
                                                        .ifPresent(lrup -> {
                                                            LanguageResourceUpdatePackage.Type type = lrup.getType();
                                                            if (type != null) {
                                                                switch (type) {
                                                                    case NEW:
                                                                        entity.setDataLanguage(true);
                                                                        break;
                                                                    case REMOVE:
                                                                        entity.setDataLanguage(false);
                                                                        break;
                                                                }
                                                            }
                                                        }));
                                    });
                        } finally {
                            realm.close();
                        }
                    })
                    .map(b -> true);
            sendCompletedMessage = true;
        }
        // The completion message is sent once, at the end, whenever any stage was appended.
        if (sendCompletedMessage || anyUpdated) {
            emlEntityList = emlEntityList
                    .flatMap(b -> mApi.sendSettingsUpdateComplete())
                    .map(__ -> true);
        }
        return emlEntityList;
    }

    //endregion

    //region Helpers

    private Stream<StringResource> processTranslations(final Stream<StringResource> stringResourceStream) {
        // Drops invalid resources and mutates the others in place. The primary id joins the id and
        // language id as text: id 12 with language 3 gives "12_3". Placeholders become %s and
        // "<br>" becomes a newline, so "Hi {%paramName%}<br>{filename}" ends as "Hi %s\n%s".
        return stringResourceStream
                .filter(StringResource::isValidResource)
                .map(resource -> {
                    resource.setPrimaryId("" + resource.getId() + "_" + resource.getLanguageId());
                    // The unnumbered placeholder is replaced before the numbered ones. Each
                    // replacement runs only when a match is found, so the log line appears only
                    // for changed texts.
                    Matcher m1 = mParamNamePattern.matcher(resource.getText());
                    if (m1.find()) {
                        resource.setText(m1.replaceAll("%s"));
                        Timber.i("Changed parameters to '%s'", resource.getText());
                    }
                    Matcher m2 = mNumberedParamNamePattern.matcher(resource.getText());
                    if (m2.find()) {
                        resource.setText(m2.replaceAll("%s"));
                        Timber.i("Changed parameters to '%s'", resource.getText());
                    }
                    if (resource.getText().contains("{filename}")) {
                        resource.setText(resource.getText().replace("{filename}", "%s"));
                    }
                    // Only the exact lowercase "<br>" is converted; forms such as "<br/>" stay as
                    // they are.
                    if (resource.getText().contains("<br>")) {
                        resource.setText(resource.getText().replaceAll("<br>", "\n"));
                    }
                    return resource;
                });
    }

    //endregion

    //region Preferences

    private void setInstanceId(String instanceId) {
        // Writes the same key that register reads and reCreateSession clears.
        Preferences.saveString(KEY_INSTANCE_ID, instanceId);
    }

    public void setStartScreenId(String view_id) {
        // Called by createSessionIfNeed with the view id of a newly created session.
        Preferences.saveString(KEY_START_SCREEN_ID, view_id);
    }

    public String getStartScreenId() {
        // Returns the view id saved when the last session was created.
        return Preferences.getString(KEY_START_SCREEN_ID);
    }

    //endregion

}
