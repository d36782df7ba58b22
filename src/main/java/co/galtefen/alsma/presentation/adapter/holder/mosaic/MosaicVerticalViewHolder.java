/*
 * Binds a StructuredListItem into a vertical mosaic tile with ad styles, a Glide image and up to
 * two sublines. It also shows either one direct activity or an overflow menu, and for a calendar
 * activity a status icon. bind picks the sublines and activity and sets the initial status, while
 * updateViewModel rebuilds the icon's CalendarActivityButtonViewModel. Icon clicks report the
 * chosen status through the binding's action listener and, when no login is needed or the user is
 * logged in, also mark it active locally and refresh the icon. setActivityClickListener must
 * precede icon clicks, since they call the listener stored on the binding.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicVerticalBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class MosaicVerticalViewHolder extends BaseViewHolder<StructuredListItem> {


    /**
     * Passed to the binding once in the constructor, because it does not change from item to item.
     */
    private final static int SUBLINE_DATE_FLAGS = 65557;

    private ItemMosaicVerticalBinding mBinding;
    private IActivityClickListener mActivityClickListener;
    private View.OnClickListener mMenuClickListener;


    /**
     * Current status shown by the calendar icon; while null, icon clicks are ignored.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;


    public static MosaicVerticalViewHolder newInstance(final ViewGroup root){
        return new MosaicVerticalViewHolder(ItemMosaicVerticalBinding.inflate(LayoutInflater.from(root.getContext()), root, false));
    }

    public MosaicVerticalViewHolder(final ItemMosaicVerticalBinding itemBinding){
        super(itemBinding.getRoot());
        // Reads the bound item at click time, so this single listener serves every item the holder
        // is bound to.
        mMenuClickListener = view -> MenuOverflowPopup.show(view,
                mBinding.getItem().getActivities(),
                mBinding.getItem(),
                mActivityClickListener);
        mBinding = itemBinding;
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    @Override
    public void setClickListener(final IClickableClickListener listener) {
        mBinding.setItemClickListener(listener);
    }

    @Override
    public void setActivityClickListener(final IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
        // Kept both in the field for the overflow menu and on the binding, where the status-icon
        // clicks read it back through getActionClickListener.
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(final StructuredListItem item) {
        Context context = mBinding.getRoot().getContext();
        // Any FullWidthStyle turns off RoundCorners for this tile, while NoShadowStyle still
        // applies.
        boolean isFullWidthAds = Stream.of(item.getStyles()).filter(iStyle -> iStyle instanceof FullWidthStyle).findFirst().isPresent();
        Stream.of(item.getStyles()).filter(iStyle -> iStyle instanceof IAdStyle).forEach(iStyle -> {
            if (iStyle instanceof RoundCorners && !isFullWidthAds) ((RoundCorners)iStyle).applyStyle(mBinding.root);
            else if (iStyle instanceof NoShadowStyle) ((NoShadowStyle)iStyle).applyStyle(mBinding.root);
        });
        mBinding.setItem(item);
        DrawableTypeRequest request = Glide.with(context)
                .load(ImageData.ofImaginable(item));
        if(item.getImageType() == ImageType.CIRCLE) {
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(context));
        }
        request.dontAnimate().into(mBinding.image);
        List<SublineItem> sublineItems = item.getSublines();
        // Only the first two sublines are shown; missing ones become null. Example: a list with
        // one entry sets subline1 and leaves subline2 null.
        SublineItem subline1 = sublineItems != null && !sublineItems.isEmpty()? sublineItems.get(0) : null;
        SublineItem subline2 = sublineItems != null && sublineItems.size() > 1 ? sublineItems.get(1) : null;
        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);
        boolean hasActivities = item.getActivities() != null && !item.getActivities().isEmpty();
        View.OnClickListener menuClickListener = null;
        AlsmaActivity activity = null;
        // No activities leaves both null. Exactly one is shown directly as the chat activity with
        // no menu. Two or more open the overflow menu and leave the activity null.
        if (hasActivities) {
            if (item.getActivities().size() == 1) {
                activity = item.getActivities().get(0);
            } else {
                menuClickListener = mMenuClickListener;
            }
        }
        mBinding.setChatActivity(activity);
        mBinding.setMenuClickListener(menuClickListener);
        // getTypeName is compared with equals, so it must be non-null for any single activity.
        if (activity != null && activity.getTypeName().equals("calendar")) {
            // Clears the previous item's status so a recycled holder does not keep an old icon
            // state.
            mViewModel = null;
            mBinding.setCalendarViewModel(null);
            // Picks the first active status, or else the one named participation_status_going.
            // Absent statuses hide the icon. If statuses exist but neither match is found,
            // mViewModel stays null and icon clicks do nothing.
            activity.getParams().getStatuses()
                    .ifPresentOrElse(statuses ->
                                    Stream.of(statuses)
                                            .filter(AlsmaActivityParams.ParamStatus::isActive)
                                            .findFirst()
                                            .ifPresentOrElse(
                                                    this::updateViewModel,
                                                    () -> Stream.of(statuses)
                                                            .filter(status -> status.getSymbolicName().equals("participation_status_going"))
                                                            .findFirst()
                                                            .ifPresent(this::updateViewModel)
                                            ),
                            () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE));

            AlsmaActivity finalActivity = activity;
            // An active status opens a popup of all statuses, and picking one reports it; when
            // login is not required or the user is logged in, it clears every active flag, marks
            // the pick and refreshes the icon. An inactive status is reported directly and marked
            // active under the same condition. Otherwise the click is reported but local state
            // stays unchanged.
            mBinding.statusIcon.clickableArea.setOnClickListener(view -> {
                if (mViewModel == null) return;
                if (mViewModel.getStatus().isActive()) {
                    // The Optional was present when the status was chosen above, so get is called
                    // without a check.
                    MenuOverflowPopup.show(view, finalActivity.getParams().getStatuses().get(), status -> {
                        mBinding.getActionClickListener().onActionClick(status, finalActivity);
                        if (!finalActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                            Stream.of(finalActivity.getParams().getStatuses().get()).forEach(paramStatus -> paramStatus.setActive(false));
                            status.setActive(true);
                            updateViewModel(status);
                        }
                    });
                } else {
                    mBinding.getActionClickListener().onActionClick(mViewModel.getStatus(), finalActivity);
                    if (!finalActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                        mViewModel.getStatus().setActive(true);
                        updateViewModel(mViewModel.getStatus());
                    }
                }
            });
        }

        mBinding.executePendingBindings();
    }

    /**
     * Builds a new borderless model for each status change and hands it to the binding so the icon
     * redraws.
     */
    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mViewModel.setBorderless(true);
        mBinding.setCalendarViewModel(mViewModel);
    }

    public static int getViewType(){
        return R.layout.item_mosaic_vertical;
    }

}
