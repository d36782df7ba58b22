/*
 * Contract for the view that a toolbar handler fills. It has setters for the left, right, center
 * and language-selector slots, height, colours and two margin modes, and ToolbarHandlerImpl calls
 * onStartUpdate and onFinishUpdate around each refresh.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.content.Context;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public interface IToolbarHolder {
    Context getContext();

    void setLeft(@Nullable ToolbarView view);

    void setRight(@Nullable ToolbarView view);

    void addRight(@Nullable ToolbarView view);

    void setCenter(@Nullable ToolbarView view);

    void setLangsSelector(@Nullable ToolbarView view);

    void setToolbarHeight(int height);

    void setBackgroundColor(int color);

    void setBottomBorderColor(int color);

    void onStartUpdate();

    void onFinishUpdate();

    void updateMarginsToEditMode();

    void updateMarginsToViewMode();

}
