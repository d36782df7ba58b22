/*
 * Dagger module that supplies screen-scoped objects built around one Activity. It builds the
 * ErrorHandler from EmlEntity rows read from Realm and supplies the screen-state configuration
 * holder. It also supplies a CalendarHelper, using the AlsmSDK taken from the graph.
 */
package co.galtefen.alsma.presentation;

import android.app.Activity;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;

import com.annimon.stream.Stream;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

@Module
public class ScreenModule {

  private final Activity mActivity;
  /**
   * Holder passed in from an earlier screen instance, or null when there is none.
   */
  private final ScreenStateConfigurationHolder mOldHolder;

  public ScreenModule(Activity activity, ScreenStateConfigurationHolder oldHolder) {
    mActivity = activity;
    mOldHolder = oldHolder;
  }

  @ScreenScope
  @Provides
  ErrorHandler provideErrorHandler() {
    Realm realm = Realm.getDefaultInstance();
    // copyFromRealm makes unmanaged copies, so the list stays usable after realm.close() below;
    // all EmlEntity rows are read.
    List<EmlEntity> emlentities = Stream.of(realm.where(EmlEntity.class)
        .findAll())
        .map(realm::copyFromRealm)
        .collect(ArrayList<EmlEntity>::new, List<EmlEntity>::add);
    // Closes the instance opened above.
    realm.close();
    return new ErrorHandler(mActivity, emlentities);
  }

  @ScreenScope
  @Provides
  ScreenStateConfigurationHolder provideConfigurationHolder() {
    // Reuses the passed-in holder when one exists, so earlier screen state carries over; otherwise
    // it starts a fresh one.
    return mOldHolder == null ? ScreenStateConfigurationHolder.newInstance() : mOldHolder;
  }

  @ScreenScope
  @Provides
  CalendarHelper provideCalendarHelper(AlsmSDK alsmSDK) {
    return new CalendarHelper(mActivity, alsmSDK);
  }

}
