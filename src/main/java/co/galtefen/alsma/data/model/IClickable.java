/*
 * Defines items that react to a click, together with ClickReaction, a value describing what that
 * click does. A reaction holds a type and a data string (a view id or a URL), plus optional
 * filters, a view state, initial search text, extra actions and a navigation-style flag. A
 * WITH_AUTH_CHECK reaction wraps an inner reaction, and its setters push the same settings down to
 * that inner reaction. newInstance chooses the type from the view id or the URL prefix, and Stub
 * pairs a fixed id with a fixed reaction.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action0;

public interface IClickable extends IItemIdentificable, IContextItem {


    ClickReaction getClickReaction();

    @Override
    String getItemId();


    class ClickReaction {


        /**
         * This instance is created on the first call to none() and shared from then on.
         * newInstance compares against it by reference, and any setter called on it changes it for
         * every holder.
         */
        private static ClickReaction NONE;

        public static ClickReaction none()
        {
            if (NONE == null)
            {
                NONE = new ClickReaction(REACTION_NONE, (String) null);
            }
            return NONE;
        }

        /**
         * WITH_AUTH_CHECK marks a wrapper whose data is null and whose getNextReaction() holds the
         * reaction to run once authorization passes.
         */
        public static final int REACTION_NONE = -1;
        public static final int REACTION_OPEN_VIEW = 0;
        public static final int REACTION_OPEN_URL = 1;
        public static final int REACTION_OPEN_EMAIL = 2;
        public static final int REACTION_OPEN_DIAL = 3;
        public static final int WITH_AUTH_CHECK = 4;

        @IntDef({REACTION_NONE, REACTION_OPEN_VIEW, REACTION_OPEN_URL, REACTION_OPEN_EMAIL, REACTION_OPEN_DIAL, WITH_AUTH_CHECK})
        public @interface ReactionType {}


        /**
         * This is set only by the private wrapping constructor, and is null for every directly
         * built reaction.
         */
        @Nullable
        private ClickReaction clickReaction;
        @ReactionType
        private final int reactionType;
        private final String data;
        private JsonElement context;
        private List<FilterItem> clickViewFilters;
        private @NonNull ViewState mViewState = ViewState.VIEW;
        private @Nullable String mInitialSearchString;
        private List<Action0> extraActions;
        private boolean isFromNavigationStyle = false;



        public static ClickReaction newInstance(String url
                , String onClickViewId
                , @Nullable List<FilterItem> clickViewFilters
                , boolean needAuthCheck) {

            final ClickReaction clickReaction;

            if (TextUtils.isEmpty(onClickViewId)) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http") || url.startsWith("www")) {
                        clickReaction = new ClickReaction(ClickReaction.REACTION_OPEN_URL, url);
                    } else if (url.startsWith("mailto")) {
                        clickReaction = new ClickReaction(ClickReaction.REACTION_OPEN_EMAIL, url);
                    } else if (url.startsWith("tel")) {
                        clickReaction = new ClickReaction(ClickReaction.REACTION_OPEN_DIAL, url);
                    } else {
                        clickReaction = ClickReaction.none();
                    }
                } else {
                    clickReaction = ClickReaction.none();
                }
            } else {
                clickReaction = new ClickReaction(ClickReaction.REACTION_OPEN_VIEW, onClickViewId);
            }

            // Filters are attached only when non-empty and never to the shared none(); they go on
            // the inner reaction, not on the auth wrapper.
            if (CollectionsUtils.isNotEmpty(clickViewFilters) && clickReaction != ClickReaction.none()) {
                clickReaction.clickViewFilters = clickViewFilters;
            }

            // wrap the actual reaction so that authorization is checked first
            if (needAuthCheck) {
                // The wrapper's own data and filters are null, so callers reach the real data
                // through getNextReaction().
                return new ClickReaction(ClickReaction.WITH_AUTH_CHECK, clickReaction);
            } else {
                return clickReaction;
            }
        }

        /**
         * Used only by newInstance to build the auth-check wrapper around the real reaction.
         */
        private ClickReaction(@ReactionType int reactionType, ClickReaction clickReaction)
        {
            this.reactionType = reactionType;
            this.clickReaction = clickReaction;
            this.data = null;
        }

        public ClickReaction(@ReactionType int reactionType, String data)
        {
            this.reactionType = reactionType;
            if(reactionType == REACTION_OPEN_URL && !TextUtils.isEmpty(data) && data.startsWith("www")){
                this.data = "http://" + data;
            } else {
                this.data = data;
            }

        }

        /**
         * The list is created on first use. Unlike the other setters, extra actions stay on this
         * reaction and are not passed to the inner one.
         */
        public void addExtra(Action0 action)
        {
            if (extraActions == null)
            {
                extraActions = new ArrayList<>();
            }

            extraActions.add(action);
        }

        /**
         * Returns an empty immutable list when no action was added.
         */
        public List<Action0> getExtraActions() {
            return extraActions == null ? Collections.emptyList() : extraActions;
        }

        /**
         * This recurses, so every reaction down the chain gets the same view state.
         */
        public void setViewState(@NonNull ViewState viewState) {
            this.mViewState = viewState;
            if (clickReaction != null) {
                clickReaction.setViewState(mViewState);
            }
        }

        /**
         * The inner reaction's field is assigned directly rather than through its setter, so the
         * value reaches only one level down.
         */
        public void setInitialSearchString(String initialSearchString) {
            mInitialSearchString = initialSearchString;
            if (clickReaction != null) {
                clickReaction.mInitialSearchString = mInitialSearchString;
            }
        }

        @Nullable
        public String getInitialSearchString() {
            return mInitialSearchString;
        }

        public boolean isFromNavigationStyle() {
            return isFromNavigationStyle;
        }

        public void setFromNavigationStyle(boolean isFromNavigationStyle) {
            this.isFromNavigationStyle = isFromNavigationStyle;
            if (clickReaction != null) {
                clickReaction.setFromNavigationStyle(isFromNavigationStyle);
            }
        }

        /**
         * Appends rather than replaces. When newInstance attached the filters, this list is the
         * very list passed in, so the append lands in the caller's list. A wrapper keeps its own
         * list and also forwards the filters to the inner reaction.
         */
        public void addFilters(@NonNull final List<FilterItem> filters) {
            if (clickViewFilters == null)
                clickViewFilters = new ArrayList<>();
            clickViewFilters.addAll(filters);

            if (clickReaction != null) {
                clickReaction.addFilters(filters);
            }
        }

        public @NonNull ViewState getViewState() {
            return mViewState;
        }

        public List<FilterItem> getClickViewFilters() {
            return clickViewFilters;
        }

        /**
         * Returns null for every reaction except an auth-check wrapper.
         */
        public @Nullable ClickReaction getNextReaction() {
            return clickReaction;
        }

        public void setContext(JsonElement context) {
            this.context = context;
        }

        public JsonElement getContext() {
            return context;
        }

        public String getData() {
            return data;
        }

        @ClickReaction.ReactionType
        public int getReactionType() {
            return reactionType;
        }
    }

    /**
     * Pairs a fixed id with a given reaction. Its context is always null.
     */
    class Stub implements IClickable
    {
        private String id;
        private ClickReaction mClickReaction;

        public Stub(String id, ClickReaction clickReaction) {
            this.id = id;
            this.mClickReaction = clickReaction;
        }

        @Override
        public String getId()
        {
            return id;
        }

        @Override
        public String getItemId() {
            return getId();
        }

        @Override
        public ClickReaction getClickReaction() {
            return mClickReaction;
        }

        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public boolean isWithoutContext() {
            return false;
        }
    }
}
