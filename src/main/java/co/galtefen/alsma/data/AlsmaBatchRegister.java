/*
 * Registers the app instance with the server in one batch request, then applies each part of the
 * reply in a fixed order inside one Rx chain. First the instance id is stored. createSession then
 * resets SDK state, stores the session, network, context and start screen, and applies instance
 * preferences. afterCreateSession records the seance and can fail with RequiredUpdateError.
 * getResources writes dictionaries and translations to Realm and builds string resources. Views
 * are then refreshed if the cache needs it, and preloaded. mInstancePreferences is set while
 * applying preferences and read when resources are built, so the step order matters.
 */
package co.galtefen.alsma.data;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.resources.ColorResourcesWrapper;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.resources.StringResourcesImpl;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.RegisterBatchResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.utils.AppVersionCheckUtil;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.LocaleUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.tajchert.nammu.Nammu;

import rx.Observable;

import timber.log.Timber;

/**
 * Each step of the chain returned by registerBatch runs only after the previous one emits, which
 * is what lets later steps read state that earlier steps stored in fields and singletons.
 */
class AlsmaBatchRegister {

    private final AlsmSDK mSdk = AlsmSDK.getInstance();
    private final AlsmApi mApi = mSdk.getApi();
    /**
     * Null until updatePreferences runs inside createSession; createResources, reached later from
     * getResources, reads it and so depends on that earlier step having completed.
     */
    private InstancePreferences mInstancePreferences;

    private static final String KEY_INSTANCE_ID = "INSTANCE_ID";
    private static final String KEY_START_SCREEN_ID = "START_SCREEN_ID";
    private static final String KEY_DID_REGISTERED_INSTANCE = "didRegisteredInstance";

    private static final String OS_NAME = "android";
    private static final String ENVIRONMENT = "native";
    private static final String UI_PLATFORM_PHONE = "phone";
    private static final String UI_PLATFORM_TABLET = "tablet";

    /**
     * Matches the literal placeholder {%paramName%}; the braces are escaped because they are regex
     * metacharacters.
     */
    private Pattern mParamNamePattern = Pattern.compile("\\{%paramName%\\}");
    /**
     * Matches a placeholder with exactly one digit, {%paramName0%} through {%paramName9%};
     * {%paramName10%} does not match.
     */
    private Pattern mNumberedParamNamePattern = Pattern.compile("\\{%paramName[0-9]%\\}");

    private final String mProductVersionID;
    private final String mAppVersionName;
    private final boolean mIsTablet;
    private final String mPreprodInstanceId;


    public AlsmaBatchRegister(String productVersionID, String appVersionName, boolean isTablet, String preprodInstanceId) {
        mAppVersionName = appVersionName;
        mIsTablet = isTablet;
        mProductVersionID = productVersionID;
        mPreprodInstanceId = preprodInstanceId;
    }

    public Observable<String> registerBatch(final Context context) {
        AlsmApi api = this.mApi;
        String access_product_id = mProductVersionID;
        String preprod_instance_id = mPreprodInstanceId;
        // The form factor sent to the server comes from the constructor flag, not from the device
        // at call time.
        String ui_platform = mIsTablet ? UI_PLATFORM_TABLET : UI_PLATFORM_PHONE;
        String environment = ENVIRONMENT;
        String os_name = OS_NAME;
        // The interface language is taken from the device default locale, as converted by
        // LocaleUtils, each time this method is called.
        String ui_lang = LocaleUtils.getLocaleId(Locale.getDefault());
        String ui_link_hash = null;

        // Each flatMap runs after the previous step emits; an error in any step, such as
        // RequiredUpdateError, skips all later steps and reaches the subscriber. Nothing runs
        // until the returned Observable is subscribed.
        return api.registerInstanceBatch(access_product_id, preprod_instance_id, ui_platform, environment, os_name, ui_lang, ui_link_hash)
                .doOnNext(response -> { // initial requests
                    // The flag is true only when the reply carried an instance id, so a null id
                    // records that registration did not succeed.
                    Preferences.saveBoolean(KEY_DID_REGISTERED_INSTANCE, response.instanceId != null);
                    SessionManager.saveInstanceId(response.instanceId);

                    // The same id is also kept under this class's own INSTANCE_ID key, separate
                    // from SessionManager's storage.
                    setInstanceId(response.instanceId);
                })
                .flatMap(response -> createSession(response, context))
                .flatMap(response -> afterCreateSession(response))
                .flatMap(response -> getResources(response, context))
                .flatMap(response -> checkCache())
                .flatMap(needUpdate -> {
                    // Views for the current context are fetched again only when the SDK reports
                    // that its cache needs an update; otherwise false is passed on without a
                    // request.
                    if (needUpdate) {
                        return this.mSdk.getViewsByContext(SessionManager.getCurrentContext());
                    }
                    return Observable.just(false);
                })
                .flatMap(remoteViewsWereUpdated -> preloadViews())
                .flatMap(success -> Observable.just(SessionManager.getInstanceId()));
    }

    private Observable<Boolean> preloadViews() {
        // fromCallable defers loadViews until the chain reaches this step and turns any exception
        // it throws into an error of the chain.
        return Observable.fromCallable(() -> {
            this.mSdk.loadViews();
            return true;
        });
    }

    private Observable<RegisterBatchResponse> createSession(RegisterBatchResponse batchResponse, final Context context) {

        // Wraps the already received reply so session handling and preference handling become
        // chain steps; the same batch reply is emitted for the next step.
        return Observable.just(batchResponse)
                .map(RegisterBatchResponse::getCreateSession)
                .doOnError(err -> Timber.e(err, "createSessionIfNeed: " + err.getMessage()))

                .map(sessionCreateResponse -> {
                    // SDK state is cleared before the new session id and context are stored, so
                    // state from an earlier session is not kept alongside the new one.
                    AlsmSDK.getInstance().clear(true);
                    SessionManager.saveSessionId(sessionCreateResponse.sessionId);
                    final ContextModelResponse context_state = sessionCreateResponse.current_state_context;
                    // Pushes one entry for the context's network onto the network stack; each
                    // registration adds another entry.
                    SessionManager.addNetworkToStack(context_state.getNetworkName(), context_state.getNetworkId());//Network stack

                    this.mSdk.setCurrentContext(sessionCreateResponse.current_state_context);
                    this.setStartScreenId(sessionCreateResponse.view_id);
                    return true;
                })
                .flatMap(res -> Observable.just(batchResponse.getDownloadSettingsUpdate()))
                .map(preferencesUpdate -> {
                    // Must run first in this step: it sets mInstancePreferences, which every read
                    // below relies on.
                    updatePreferences(context, preferencesUpdate);

                    MeridianProvider meridianProvider = App.getApplication(context).getAppComponent().getMeridianUtils();
                    final String appKey = mInstancePreferences.getMeridianAppKey();
                    // Without a Meridian key the provider is disabled; with one it is initialised,
                    // and monitoring starts only if fine location permission is already granted,
                    // otherwise permission is requested.
                    if (appKey == null) {
                        meridianProvider.disable(context);
                    } else {
                        meridianProvider.init(appKey);
                        if (Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            meridianProvider.startMonitoring(context);
                        } else {
                            meridianProvider.requestPermission(appKey);
                        }
                    }

                    // The analytics tracker is changed only when the preferences carry an id; a
                    // null id leaves the previous tracker in place.
                    if (mInstancePreferences.getGoogleAnalyticsId() != null) {
                        App.getApplication(context).getAppComponent().getGoogleServicesAnalytics()
                                .setTrackerId(mInstancePreferences.getGoogleAnalyticsId());

                    }

                    // The font name from the effective preferences is handed to FontsHelper.
                    FontsHelper.updateCurrentFontName(mInstancePreferences.getFont());

                    return batchResponse;
                });
    }

    /**
     * Chooses mInstancePreferences from three cases. A stored default plus an update gives a copy
     * of the default with the update applied. A stored default with no update gives the default
     * itself. No stored default builds preferences from the update and resets colours with null.
     * needSaveInstance is read before any change, so the default is saved only when none was
     * stored before.
     */
    private void updatePreferences(Context context, InstancePreferences.InstancePreferencesUpdateModel preferencesUpdate) {
        boolean needSaveInstance = InstanceManager.getDefaultPreferences() == null;

        InstancePreferences defaultInstancePreferences = InstanceManager.getDefaultPreferences();
        if (defaultInstancePreferences != null && preferencesUpdate != null) {
            InstanceManager.updateCurrentInstance(preferencesUpdate);
            mInstancePreferences = InstanceManager.getCurrentInstancePreferences();

            ColorResourcesWrapper colorResourcesWrapper = new ColorResourcesWrapper(mInstancePreferences);
            App application = App.getApplication(context);
            application.updateColorResources(colorResourcesWrapper);
        } else if (defaultInstancePreferences != null) {
            // Passing null clears InstanceManager's in-memory current preferences, so its current
            // getter falls back to the stored default.
            InstanceManager.updateCurrentInstance(preferencesUpdate);
            mInstancePreferences = InstanceManager.getCurrentInstancePreferences();
            if (mInstancePreferences == null){
                // getDefaultPreferences already returned a copy detached from Realm.
                mInstancePreferences = defaultInstancePreferences;
            }

            ColorResourcesWrapper colorResourcesWrapper = new ColorResourcesWrapper(mInstancePreferences);
            App application = App.getApplication(context);
            application.updateColorResources(colorResourcesWrapper);
        } else {
            // With no stored default to merge into, the update itself becomes the preferences.
            mInstancePreferences = preferencesUpdate.toInstancePreferences();
            App application = App.getApplication(context);
            application.updateColorResources(null);
        }


        if (mInstancePreferences == null) {
            mInstancePreferences = InstanceManager.getDefaultPreferences();
        }

        if (needSaveInstance) {
            // The preferences chosen above become the stored default that later registrations
            // merge updates into.
            InstanceManager.setDefaultInstancePreferences(mInstancePreferences);
        }

        // Glide downloads the logo at original size into its cache without a target view, so later
        // screens can show it without waiting for the network.
        if (mInstancePreferences.getTitleLogo() != null)
            Glide.with(context)
                    .load(mInstancePreferences.getTitleLogo())
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // The side menu image is read from InstanceManager's current preferences, which fall back
        // to the stored default when no update copy is held.
        if (InstanceManager.getCurrentInstancePreferences() != null && InstanceManager.getCurrentInstancePreferences().getSideMenuImage() != null)
            Glide.with(context)
                    .load(InstanceManager.getCurrentInstancePreferences().getSideMenuImage())
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Takes the seance part of the reply: stores the seance id and user ids, marks the seance
     * active, then fails the chain with RequiredUpdateError if the version check requires an app
     * update. Otherwise it may replace the terms and conditions, and it emits the batch reply.
     */
    private Observable<RegisterBatchResponse> afterCreateSession(final RegisterBatchResponse batchResponse) {
        return Observable.just(batchResponse)
                .map(RegisterBatchResponse::getSeanceStart)
                .doOnNext(response -> SessionManager.setCurrentSeanceId(response.seance_id))
                .doOnNext(this::saveUserIds)
                .flatMap(response -> {
                    // The seance is marked active before the version check, so it stays marked
                    // active even when the check fails the chain.
                    AlsmSDK.getInstance().setSeanceActive(true);
                    if (AppVersionCheckUtil.checkIfRequiredToUpdateApp(response, mAppVersionName)) {
                        return Observable.error(new RequiredUpdateError(mAppVersionName, response.androidVersion));
                    } else {
                        return Observable.just(response);
                    }
                })
                .flatMap(seanceStartResponse -> {
                    if (seanceStartResponse.settings_updated) { //update resources only when Alsm notify about updates
                        // Terms are replaced only when the reply carries both the terms object and
                        // its data; otherwise the stored record is kept.
                        if (batchResponse.getTermsAndConds() != null && batchResponse.getTermsAndConds().termsAndCondsData != null) {
                            mSdk.getDatabase().replaceRecord(batchResponse.getTermsAndConds().termsAndCondsData);
                        }
                    }
                    return Observable.just(batchResponse);
                });
    }

    /**
     * Writes the dictionary lists and translations from the reply into Realm, updates which
     * languages serve data, and builds string resources from the stored rows. It then tells the
     * server the settings update is complete and re-emits the batch reply; the server's answer is
     * ignored.
     */
    private Observable<RegisterBatchResponse> getResources(RegisterBatchResponse batchResponse, final Context context) {
        return Observable.just(batchResponse)
                .doOnNext(response -> { // additional requests
                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().emlList);

                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().colorsList);

                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().langsList);

                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().msiAlertTypes);

                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().msiTypes);

                    mSdk.getDatabase().insertRecords(response.getDownloadDictItems().timeZones);

                    // Opened here and closed in finally on the thread running this step; all Realm
                    // work below must stay inside this try.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // Translations are prepared by processTranslations and upserted in one
                        // transaction; copyToRealmOrUpdate replaces a row whose primary id already
                        // exists, so a resent text overwrites the stored one.
                        realm.executeTransaction(transactionRealm ->
                                processTranslations(Stream.of(response.getUiTextsUpdatePackage()))
                                        .forEach(transactionRealm::copyToRealmOrUpdate));

                        // Iterates every stored language, including those just inserted from
                        // langsList.
                        Stream.of(realm.where(LangsEntity.class).findAll())
                                .forEach(langsEntity -> {
                                    // Returning here only skips the current language; with no
                                    // language package, every language is skipped and none
                                    // changes.
                                    if (response.getDataLangsUpdatePackage() == null) {
                                        return;
                                    }
                                    // One transaction per language. The first package whose id
                                    // equals the language id decides: NEW marks it as a data
                                    // language, REMOVE clears the mark, and any other type leaves
                                    // it unchanged. Changes to the managed entity are stored when
                                    // the transaction commits.
                                    realm.executeTransaction(__ ->
                                            Stream.of(response.getDataLangsUpdatePackage())
                                                    .filter(updatePackage -> updatePackage.getId() == langsEntity.getId())
                                                    .findFirst()
                                                    .ifPresent(updatePackage -> {
                                                        LanguageResourceUpdatePackage.Type type = updatePackage.getType();
                                                        if (type == null) {
                                                            return;
                                                        }
                                                        switch (type) {
                                                            case NEW:
                                                                langsEntity.setDataLanguage(true);
                                                                break;
                                                            case REMOVE:
                                                                langsEntity.setDataLanguage(false);
                                                                break;
                                                        }
                                                    }));
                                });
                    } finally {
                        realm.close();
                    }

                })
                .doOnNext(res -> createResources(context))
                .flatMap(response -> mApi.sendSettingsUpdateComplete())
                .flatMap(res -> Observable.just(batchResponse));
    }

    /**
     * Drops invalid resources and rewrites the rest before they are stored: each gets a primary
     * id, its placeholders become %s and each <br> becomes a newline.
     */
    private Stream<StringResource> processTranslations(Stream<StringResource> stringResources) {
        return stringResources
                .filter(StringResource::isValidResource)
                .map(res -> {
                    StringBuilder sb = new StringBuilder();
                    // The primary id is the id followed by the language id: id 12 with language 3
                    // gives "12_3".
                    sb.append(res.getId()).append('_').append(res.getLanguageId());
                    res.setPrimaryId(sb.toString());

                    // find() only decides whether to log; replaceAll rewrites every match.
                    // Example: "Hi {%paramName%}, {%paramName2%}" becomes "Hi %s, {%paramName2%}"
                    // here and "Hi %s, %s" below. Numbered placeholders thus turn into positional
                    // ones in the order they appear.
                    Matcher m = mParamNamePattern.matcher(res.getText());
                    if (m.find()) {
                        res.setText(m.replaceAll("%s"));
                        Timber.i("Changed parameters to '%s'", res.getText());
                    }
                    m = mNumberedParamNamePattern.matcher(res.getText());
                    if (m.find()) {
                        res.setText(m.replaceAll("%s"));
                        Timber.i("Changed parameters to '%s'", res.getText());
                    }
                    // "<br>" has no regex metacharacters, so replaceAll replaces every literal tag
                    // with a line break.
                    if (res.getText().contains("<br>"))
                        res.setText(res.getText().replaceAll("<br>", "\n"));
                    return res;
                });
    }

    /**
     * Builds the string resources and chooses the UI language from the languages stored in Realm.
     * The current language is the one with the preferences' current id and a non-empty short code,
     * falling back to the first stored language. The default language comes from the default UI
     * language id when it is set. Texts for both are passed to StringResourcesImpl.
     */
    @WorkerThread
    private void createResources(Context context) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Copied out of Realm so the list and its entries stay usable after realm is closed in
            // finally, and can be handed to the SDK.
            List<LangsEntity> supportedLanguages = realm.copyFromRealm(realm.where(LangsEntity.class).findAll());

            Long defaultUiLanguageId = mInstancePreferences.getDefaultUiLanguageId();
            Optional<LangsEntity> currentLanguage = findLanguage(supportedLanguages, mInstancePreferences.getCurrentLangId());
            Optional<LangsEntity> defaultLanguage = defaultUiLanguageId == null ? Optional.empty() : findLanguage(supportedLanguages, defaultUiLanguageId);

            if (!currentLanguage.isPresent()) {
                // Example: stored languages with ids 1 and 2 and a current id of 5 give language
                // 1. This fallback does not check the short code.
                currentLanguage = supportedLanguages.isEmpty() ? Optional.empty() : Optional.ofNullable(supportedLanguages.isEmpty() ? null : supportedLanguages.get(0));
            }

            List<StringResource> currentResources = currentLanguage.map(lang -> getStringResources(realm, lang)).orElse(null);
            List<StringResource> defaultResources = defaultLanguage.map(lang -> getStringResources(realm, lang)).orElse(null);

            // or() only looks at presence. When the fallback language has an empty short code, the
            // filter leaves target empty instead of trying the default language, and no locale or
            // current language is set.
            Optional<LangsEntity> target = currentLanguage.or(() -> defaultLanguage)
                    .filter(alangsModel -> !TextUtils.isEmpty(alangsModel.getShortCode()));
            if (target.isPresent()) {
                LangsEntity langsModel = target.get();
                String shortCode = langsModel.getShortCode();
                Locale locale = new Locale(shortCode);
                // setLocale is skipped when the short code already equals the id LocaleUtils gives
                // for the device default locale.
                if (!shortCode.equals(LocaleUtils.getLocaleId(Locale.getDefault()))) {
                    mSdk.setLocale(locale);
                }
                mSdk.setCurrentLanguage(langsModel);
            }

            mSdk.setSupportedLanguages(supportedLanguages);

            // EMPTY is used only when neither a current nor a default language was found; a
            // language with no stored texts still yields an empty list and a StringResourcesImpl.
            IStringResources resources = currentResources == null && defaultResources == null ? IStringResources.EMPTY : new StringResourcesImpl(context, currentResources, defaultResources);
            App.getApplication(context).setStringResources(resources);
        } finally {
            realm.close();
        }

    }

    /**
     * Selects texts whose language_id column equals the language id and copies each out of Realm,
     * because createResources closes realm after building resources.
     */
    private List<StringResource> getStringResources(Realm realm, LangsEntity lang) {
        return Stream.of(realm.where(StringResource.class)
                .equalTo(StringResource.ItemRow.language_id.name(), Long.valueOf(lang.getId()))
                .findAll())
                .map(realm::copyFromRealm)
                .collect(ArrayList::new, List::add);
    }

    /**
     * Languages with an empty short code never match, whatever their id.
     */
    private Optional<LangsEntity> findLanguage(List<LangsEntity> list, long id) {
        return Stream.of(list)
                .filter(lang -> !TextUtils.isEmpty(lang.getShortCode()) && lang.getId() == id)
                .findFirst();
    }

    /**
     * Asks the SDK whether its cache must be refreshed, lazily, when the chain reaches this step.
     */
    private Observable<Boolean> checkCache() {
        return Observable.fromCallable(mSdk::shouldUpdateCache);
    }

    /**
     * Stored under INSTANCE_ID, a key distinct from the instance_id key SessionManager uses.
     */
    private void setInstanceId(String instanceId) {
        Preferences.saveString(KEY_INSTANCE_ID, instanceId);
    }

    /**
     * Written during createSession from the view id in the session reply; getStartScreenId reads
     * the same key.
     */
    public void setStartScreenId(String startScreenId) {
        Preferences.saveString(KEY_START_SCREEN_ID, startScreenId);
    }

    public String getStartScreenId() {
        return Preferences.getString(KEY_START_SCREEN_ID);
    }

    private void saveUserIds(StartSeanceResponse startSeanceResponse) {
        // Ids are saved only when both are non-zero; otherwise the previously stored ids stay.
        if (startSeanceResponse.userId != 0 && startSeanceResponse.personId != 0) {
            SessionManager.saveUserId(startSeanceResponse.userId);
            SessionManager.savePersonaId(startSeanceResponse.personId);
        }
    }

}
