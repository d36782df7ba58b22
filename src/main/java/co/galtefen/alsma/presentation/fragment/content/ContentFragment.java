/*
 * A generic screen fragment whose layout, window behaviour, child router, back handling and
 * lifecycle reactions are delegated to an IConfiguration. newInstance stores an instance key in
 * the arguments. On first setup the configuration is saved in a ScreenStateConfigurationHolder
 * under that key; after the system recreates the fragment the field is null and is fetched back
 * from the holder. The configuration supplies the LayoutManager in onCreateView, and view attach
 * and detach, pause, resume, activity results and destroy are forwarded to it. The holder entry is
 * dropped only when isAnyRemoving is true, so recreations keep finding it.
 */
package co.galtefen.alsma.presentation.fragment.content;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MeridianMapLayoutManager;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer, TermsAndCondsFragment.TermsAndCondsRouter {

    protected IConfiguration mConfiguration;
    protected ErrorHandler mErrorHandler;

    private LayoutManager mLayoutManager;

    /**
     * The configuration is not put in the holder here; that waits for onSetupWithComponent, when
     * the component's holder is available.
     */
    public static ContentFragment newInstance(IConfiguration configuration){

        final ContentFragment fragment = new ContentFragment();
        final String instanceKeyId = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);

        final Bundle args = new Bundle();
        args.putString("THIS_ID", instanceKeyId);
        fragment.setArguments(args);

        fragment.setConfiguration(configuration);

        return fragment;
    }

    public void setConfiguration(IConfiguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * Relies on onCreateView having set the layout manager.
     */
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return mLayoutManager.getWindowBehavior();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mErrorHandler = component.getErrorHandler();

        // A null field means the system recreated the fragment, so the holder must still have an
        // entry for this key or checkNotNull fails.
        if(mConfiguration == null){
            final ScreenStateConfigurationHolder stateConfigurationHolder = getScreenStateConfigurationHolder();
            mConfiguration = (IConfiguration) stateConfigurationHolder.retrieveConfiguration(getCheckInstanceKey());

            Preconditions.checkNotNull(mConfiguration, "ContentFragment. Configuration provider is null");
        }
        else {
            // First setup registers the configuration so a later recreation can retrieve it with
            // the same key.
            final ScreenStateConfigurationHolder stateConfigurationHolder = component.getScreenStateConfigurationHolder();
            stateConfigurationHolder.putConfiguration(getCheckInstanceKey(), mConfiguration);
        }

        if(mConfiguration.getScreenName() != null)
            setCurrentScreenName(mConfiguration.getScreenName(), getClass().getSimpleName());

        // The configuration is attached with the host's router, not the one it provides itself.
        mConfiguration.onAttach(this, component, getRouter().getExplorableRouter());
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // The child router comes from the configuration, whereas getParentExplorableRouter returns
        // the host's.
        return mConfiguration.provideRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    protected String getCheckInstanceKey(){

        final String instanceKeyId = Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
        return instanceKeyId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The super result is discarded; the layout manager builds and owns the root view.
        super.onCreateView(inflater, container, savedInstanceState);

        // A configuration that returns no layout manager fails here instead of producing an empty
        // screen.
        mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()), "ContentFragment. Layout manager is null provider is null");
        mLayoutManager.initView(getContext(), container);

        return mLayoutManager.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mConfiguration.onViewAttach(savedInstanceState);
        // Only a MeridianMapLayoutManager gets startTransaction, and only once the view exists.
        if(mLayoutManager != null && mLayoutManager instanceof MeridianMapLayoutManager) {
            ((MeridianMapLayoutManager) mLayoutManager).startTransaction(this);
        }
    }

    @Override
    public void onDestroyView() {
        mConfiguration.onViewDetach();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        mConfiguration.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mConfiguration.onResume();
    }

    @Override
    public boolean onBackPressed() {

        // With no configuration this returns false, leaving the back press unconsumed.
        return mConfiguration != null && mConfiguration.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if(mConfiguration != null)
            mConfiguration.onDetach();
        super.onDestroy();

        // When the fragment is only being recreated, the holder entry is kept for
        // onSetupWithComponent to read back.
        if(isAnyRemoving()){

            // Дождались деструкции!
            final ScreenStateConfigurationHolder stateConfigurationHolder = getScreenStateConfigurationHolder();
            stateConfigurationHolder.removeConfiguration(getInstanceKeyId());
        }

    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {

        final View v = getView();

        // Returns null before the view exists or without a configuration.
        if(v == null || mConfiguration == null)
            return null;

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Example: a 300x400 view at screen position (10, 200) gives Rect(10, 200, 310, 600).
        Rect rect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());

        return new ExploreContainerDataImpl(rect, mConfiguration.getViewType());
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        final FragmentManager fm = getChildFragmentManager();
        final List<Fragment> fragments = fm.getFragments();
        // Handles both a null and an empty list from the fragment manager.
        if (fragments == null || fragments.isEmpty())
            return Collections.emptyList();

        // Keeps only child fragments that implement IExplorableContainer, in the fragment
        // manager's order.
        final Stream<Fragment> stream = Stream.of(fm.getFragments());
        return stream.filter(fragment -> fragment instanceof IExplorableContainer)
                .map(fragment -> (IExplorableContainer) fragment)
                .collect(ArrayList::new, List::add);
    }

    @Nullable
    public IViewType getViewType() {
        return mConfiguration == null ? null : mConfiguration.getViewType();
    }

    @Override
    public void onTermsAndCondsSuccess() {
        // Success and a valid code both publish the same NetworkChange with an empty string.
        AlsmSDK.getInstance().publishChange(new NetworkChange(""));
    }

    @Override
    public void termsAndCondsClose() {
        // Closing the terms screen is treated as a back press whose result is ignored.
        onBackPressed();
    }

    @Override
    public void termsAndCondsCodeValid(String code, TermsAndCondsData termsAndCondsData) {
        AlsmSDK.getInstance().publishChange(new NetworkChange(""));
    }

    @Override
    public void showScreen(final String screenName, final String itemId) {

        // Only the item id is passed; other parameters stay at the builder's defaults.
        final Parameters parameters = Parameters.newBuilder()
                .itemId(itemId)
                .build();

        // Without a router or explorable router the request is silently dropped.
        if(getRouter() != null && getRouter().getExplorableRouter() != null)
            getRouter().getExplorableRouter().showScreen(screenName, parameters);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only when a configuration exists.
        if(mConfiguration != null)
            mConfiguration.onActivityResult(requestCode,resultCode,data);
    }
}
