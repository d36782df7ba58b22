package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.presentation.fragment.map.meridian.MeridianMapFragment;
import co.galtefen.databinding.LayoutMeridianMapLayoutManagerBinding;

/**
 * Hosts an indoor (Meridian) map fragment in the content area, under the toolbar.
 */
public class MeridianMapLayoutManager extends ToolbarLayoutManager {

    private final String mMapKey;
    private final String mViewSymbolicName;
    private LayoutMeridianMapLayoutManagerBinding mMeridianBinding;

    public MeridianMapLayoutManager(String mapKey, String viewSymbolicName) {
        mMapKey = mapKey;
        mViewSymbolicName = viewSymbolicName;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        ViewGroup content = getContentViewGroup();
        mMeridianBinding = LayoutMeridianMapLayoutManagerBinding.inflate(LayoutInflater.from(context), content, false);
        prepareLayoutParamsForParent(content, mMeridianBinding.getRoot());
        content.addView(mMeridianBinding.getRoot());
    }

    /**
     * Puts the map fragment into the container, as a child of host. The container gets a fresh
     * id so that several screens can hold a map.
     */
    public void startTransaction(Fragment host) {
        if (mMeridianBinding == null) {
            return;
        }
        if (mMeridianBinding.meridianMapFragmentContainer.getId() == android.view.View.NO_ID) {
            mMeridianBinding.meridianMapFragmentContainer.setId(android.view.View.generateViewId());
        }
        host.getChildFragmentManager()
                .beginTransaction()
                .replace(mMeridianBinding.meridianMapFragmentContainer.getId(), MeridianMapFragment.newInstance(mMapKey, mViewSymbolicName))
                .commitAllowingStateLoss();
    }
}
