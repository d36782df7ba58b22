package co.galtefen.alsma.presentation.controllers;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;

/**
 * The logic behind a content screen, driven by the screen's lifecycle (see BaseConfiguration).
 */
public interface IPresenter {

    void onViewAttach(LayoutManager layoutManager, @Nullable Bundle savedInstanceState);

    void onViewDetach();

    void onResume();

    void onPause();

    /**
     * @return true when the back press was consumed
     */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * The screen is gone for good.
     */
    void onDetach();
}
