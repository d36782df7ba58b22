package co.galtefen.alsma.presentation.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * What a DialogContentFragment shows: the layout and lifecycle of one view type. The dialog is
 * its own router, so unlike IConfiguration there is no router to provide.
 */
public interface DialogConfiguration {

    @Nullable
    String getScreenName();

    IViewType getViewType();

    void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter);

    LayoutManager getLayoutManager(Context context);

    void onViewAttach(@Nullable Bundle savedInstanceState);

    void onViewDetach();

    void onResume();

    void onPause();

    boolean onBackPressed();

    void onDetach();
}
