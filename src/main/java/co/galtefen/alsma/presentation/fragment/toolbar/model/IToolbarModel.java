/*
 * Contract through which a toolbar asks its model for each slot view and optional settings;
 * implementations return null for whatever they leave out.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public interface IToolbarModel {

    ToolbarView getLeftView();
    ToolbarView getRightView();
    ToolbarView getCenterView();
    ToolbarView getLangsSelectorView();
    @Nullable
    Integer getHeight();
    @Nullable
    Boolean isNotAtView();
}
