/*
 * A LinearLayout that carries a ScreenComponent and an IExplorableRouter for the views placed
 * inside it. Only newInstance assigns them, so an instance built by any constructor, including
 * from XML inflation, returns null from both getters.
 */
package co.galtefen.alsma.presentation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

public class ContentView extends LinearLayout {
    private ScreenComponent mScreenComponent;
    private IExplorableRouter mRouter;

    /**
     * Fields are set only after the constructor returns, so they are still null during
     * construction.
     */
    public static ContentView newInstance(Context context, ScreenComponent component, IExplorableRouter router) {
        ContentView contentView = new ContentView(context);
        contentView.mScreenComponent = component;
        contentView.mRouter = router;
        return contentView;
    }

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    public IExplorableRouter getRouter() {
        return mRouter;
    }
}
