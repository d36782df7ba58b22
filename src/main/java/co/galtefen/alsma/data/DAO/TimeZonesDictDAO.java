/*
 * Provides the time-zone dictionary, reading it from the local database first and fetching it from
 * the API only when the stored table is empty. getTimeZoneModels wraps getTimeZonesFromDb and
 * turns its NotInDatabaseException into a network request. The fetched list is written back
 * through insertRecords, so later calls are served locally. getTimeZoneBySymbolicName is a
 * separate synchronous lookup that opens the default Realm, copies the match out and closes the
 * instance.
 */
package co.galtefen.alsma.data.DAO;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmDatabase;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.model.TimeZoneDictModel;

import com.annimon.stream.Optional;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class TimeZonesDictDAO {
    private AlsmDatabase mDatabase;
    private AlsmApi mApi;

    public TimeZonesDictDAO(AlsmDatabase mDatabase, AlsmApi mApi) {
        this.mDatabase = mDatabase;
        this.mApi = mApi;
    }

    public Observable<List<TimeZoneDictModel>> getTimeZoneModels() {
        return getTimeZonesFromDb()
                .onErrorResumeNext(e -> {
                    // Only the empty-table signal falls back to the network; any other error is
                    // re-emitted unchanged.
                    if (e instanceof NotInDatabaseException) {
                        return mApi.getTimeZones()
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .map(response -> response.timeZones)
                                .doOnNext(mDatabase::insertRecords);
                    }

                    return Observable.error(e);
                })
                .doOnError(e -> {
                    Timber.e(e);
                });
    }

    @SuppressWarnings("ConstantConditions")
    public Optional<TimeZoneDictModel> getTimeZoneBySymbolicName(@NonNull String symbolicName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            TimeZoneDictModel model = realm
                    .where(TimeZoneDictModel.class)
                    .equalTo("symbolic_name", symbolicName)
                    .findFirst();
            // The copy is taken because the finally block closes the Realm, which would leave a
            // managed object unusable; no match gives an empty Optional.
            return Optional.ofNullable(model == null ? null : realm.copyFromRealm(model));
        } finally {
            realm.close();
        }
    }

    private Observable<List<TimeZoneDictModel>> getTimeZonesFromDb() {
        // Observable.just evaluates its argument at once, so the database is read when this method
        // is called, not when the result is subscribed.
        return Observable.just(mDatabase.getRecordsList(TimeZoneDictModel.class))
                .flatMap(models -> {
                    if (models.isEmpty()) {
                        return Observable.error(new NotInDatabaseException());
                    }

                    return Observable.just(models);
                })
                .doOnError(e -> {
                    Timber.e(e);
                });
    }
}
