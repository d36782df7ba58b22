/*
 * Adds an inflated zoomable layout as the content of the toolbar layout. initView runs the toolbar
 * setup first, then inflates into the content view group without attaching and adds the root
 * explicitly.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.databinding.LayoutZoomableLayoutManagerBinding;

public class ZoomableLayoutManager extends ToolbarLayoutManager {

    private LayoutZoomableLayoutManagerBinding mZoomableBinding;



    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        ViewGroup parentForInflate = getContentViewGroup();
        mZoomableBinding = LayoutZoomableLayoutManagerBinding.inflate(LayoutInflater.from(context), parentForInflate, false);

        parentForInflate.addView(mZoomableBinding.getRoot());

    }


}
