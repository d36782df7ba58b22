/*
 * Wires list view holders so their item and activity clicks come back here, then routes each click
 * through sibling delegates before it reaches the presenter. An item click first has its click
 * reaction adjusted from the view type's styles and passthrough filters. It then goes to a
 * direct-download delegate if one exists. Otherwise it goes to a click-to-select handler, and if
 * that does not consume it, the item is opened and passed to the ContentPresenter. Activity action
 * clicks of type "calendar" go to a calendar submit delegate, and all other action clicks go to
 * the presenter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NavigationStyle;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.ListItemOpenDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

public class ClickSetupDelegate extends BaseDelegate
        implements ISetupViewHolderDelegate, IClickableClickListener, IActivityClickListener {

    /**
     * Looked up lazily on the first item click. Null means not looked up yet, while an empty
     * Optional means no handler is registered, so the lookup is not repeated.
     */
    private Optional<ClickToSelectHandler> mClickToSelectDelegate;


    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type are left untouched and get no click wiring from here.
        if (viewHolder instanceof  BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            holder.setClickListener(this);
            holder.setActivityClickListener(this);
        }
    }

    @Override
    public void onItemClick(IClickable item) {

        List<IStyle> styles = getPresenter().getViewType().getStyles();
        // One NavigationStyle anywhere in the styles is enough to mark the reaction as ADD and as
        // coming from navigation; the break stops at the first match.
        for (int i = 0, size = styles.size(); i < size; i++) {
            if (styles.get(i) instanceof NavigationStyle) {
                item.getClickReaction().setViewState(ViewState.ADD);
                item.getClickReaction().setFromNavigationStyle(true);
                break;
            }
        }

        // Only filters flagged passthrough go into the reaction. With no filter list nothing is
        // added, while a list without passthrough filters adds an empty list.
        List<FilterItem> filters = getPresenter().getViewType().getFilters();
        if (filters != null) {
            List<FilterItem> filterItems = new ArrayList<>();
            for (FilterItem filter : filters) {
                if (filter.isPassthrough()) {
                    filterItems.add(filter);
                }
            }
            item.getClickReaction().addFilters(filterItems);
        }

        // The style and filter changes above are already applied when this delegate receives the
        // item. When it exists it takes the whole click and none of the later steps run.
        Optional<DirectlyDownloadDelegate> delegate = getSingleDelegate(DirectlyDownloadDelegate.class);
        if (delegate.isPresent()) {
            delegate.get().handleClick(item);
            return;
        }

        if (mClickToSelectDelegate == null) {
            mClickToSelectDelegate = getSingleDelegate(ClickToSelectHandler.class);
        }

        // A true result means the click was consumed as a selection. A false result lets the click
        // continue to the open path.
        if (mClickToSelectDelegate.isPresent() && mClickToSelectDelegate.get().handle(item)) {
            return;
        }

        getSingleDelegate(ListItemOpenDelegate.class).executeIfPresent(delegate1 -> {
            delegate1.onItemOpen(item.getId());
        });

        // The open and refresh delegates are both optional and both run when present. The refresh
        // callback is stored as an extra on the reaction before the presenter, cast to
        // ContentPresenter, handles the click.
        getSingleDelegate(RefreshOnBackActionDelegate.class).executeIfPresent(delegate1 -> {
            item.getClickReaction().addExtra(delegate1::refresh);
        });

        ((ContentPresenter) getPresenter()).onItemClick(item);
    }

    /**
     * Handles the item as if it had been clicked in the list.
     */
    public void performClick(IClickable clickable) {
        onItemClick(clickable);
    }

    @Override
    public void onActionClick(Object item, AlsmaActivity activity) {
        // When the type is "calendar" but no calendar delegate is registered, the click is dropped
        // rather than sent to the presenter.
        if (activity.getTypeName().equals("calendar")) {
            getSingleDelegate(SubmitCalendarActivityDelegate.class).ifPresent(delegate -> {
                delegate.submit(item, activity);
            });
        } else {
            ((ContentPresenter) getPresenter()).onActionClick(item, activity);
        }
    }
}
