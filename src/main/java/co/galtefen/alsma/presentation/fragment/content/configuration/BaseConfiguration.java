package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import rx.functions.Action1;

/**
 * A configuration driven by a presenter (getPresenter) or an events handler (getEventsHandler):
 * it keeps the layout manager it built and passes the screen's lifecycle to it and to them.
 */
public abstract class BaseConfiguration implements IConfiguration {

    private LayoutManager mLayoutManager;

    /**
     * Builds the layout of a new view; called from getLayoutManager.
     */
    public abstract LayoutManager initLayoutManager(Context context);

    protected abstract BaseEventsHandler getEventsHandler();

    /**
     * The presenter of the screen, or null when an events handler drives it.
     */
    protected IPresenter getPresenter() {
        return null;
    }

    /**
     * Attach with a bare context, for screens that are not fragments; the default does nothing.
     */
    public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {
    }

    @Nullable
    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public LayoutManager getLayoutManager(Context context) {
        mLayoutManager = initLayoutManager(context);
        return mLayoutManager;
    }

    @Override
    public void onViewAttach(@Nullable Bundle savedInstanceState) {
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewAttach(mLayoutManager, savedInstanceState);
        }
        BaseEventsHandler eventsHandler = getEventsHandler();
        if (eventsHandler != null) {
            eventsHandler.onViewAttach();
        }
        if (mLayoutManager != null) {
            mLayoutManager.onAttached(savedInstanceState);
        }
    }

    @Override
    public void onViewDetach() {
        if (mLayoutManager != null) {
            mLayoutManager.onDetach();
        }
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewDetach();
        }
        BaseEventsHandler eventsHandler = getEventsHandler();
        if (eventsHandler != null) {
            eventsHandler.onViewDetach();
        }
    }

    @Override
    public void onResume() {
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
        if (mLayoutManager != null) {
            mLayoutManager.onResumed();
        }
    }

    @Override
    public void onPause() {
        if (mLayoutManager != null) {
            mLayoutManager.onPaused();
        }
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public boolean onBackPressed() {
        IPresenter presenter = getPresenter();
        return presenter != null && presenter.onBackPressed();
    }

    @Override
    public void onDetach() {
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs action once, with the first style of styleClass that the view type has; nothing when
     * it has none.
     */
    protected static <S> void doOnAvailableStyle(IViewType<?> viewType, Action1<? super S> action, Class<S> styleClass) {
        for (IStyle style : viewType.getStyles()) {
            if (styleClass.isInstance(style)) {
                action.call(styleClass.cast(style));
                return;
            }
        }
    }

    /**
     * Runs action with every style of styleClass that the view type has, in their order.
     */
    protected static <S> void doOnAvailableStyles(IViewType<?> viewType, Action1<? super S> action, Class<S> styleClass) {
        for (IStyle style : viewType.getStyles()) {
            if (styleClass.isInstance(style)) {
                action.call(styleClass.cast(style));
            }
        }
    }
}
