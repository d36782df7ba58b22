package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * Everything a ContentFragment needs to show one view type: its layout, its router and the
 * screen's lifecycle. ContentFragment keeps it across recreation.
 */
public interface IConfiguration {

    @Nullable
    String getScreenName();

    IViewType getViewType();

    void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter);

    IExplorableRouter provideRouter();

    /**
     * Builds a new layout manager for a new view of the screen.
     */
    LayoutManager getLayoutManager(Context context);

    void onViewAttach(@Nullable Bundle savedInstanceState);

    void onViewDetach();

    void onResume();

    void onPause();

    boolean onBackPressed();

    void onDetach();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
