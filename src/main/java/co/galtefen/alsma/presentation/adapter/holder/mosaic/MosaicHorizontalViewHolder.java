/*
 * Binds a horizontal mosaic list item: an image, up to two sublines, and either a single activity
 * button or an overflow menu of activities. bind applies corner and shadow styles to the root,
 * loads the image with Glide, and picks the first two sublines. For a single activity of type
 * "calendar", it builds a status view model and wires the status icon so that a tap either opens a
 * status menu or activates the shown status. The brief text's line limit is set after layout
 * through a posted call. The listener from setActivityClickListener is used by both the data
 * binding and the overflow popup.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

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
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicHorizontalBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class MosaicHorizontalViewHolder extends BasePickableViewHolder<StructuredListItem> {

    /**
     * A fixed flag value handed once to the binding through setSublineDateFlags.
     */
    private static final int SUBLINE_DATE_FLAGS = 65557;
    private ItemMosaicHorizontalBinding mBinding;
    private IActivityClickListener mActivityClickListener;
    private View.OnClickListener mMenuClickListener;
    /**
     * The status model currently shown on the calendar button, or null when no status was chosen.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

    @NonNull
    public static MosaicHorizontalViewHolder newInstance(ViewGroup parent) {
        return new MosaicHorizontalViewHolder(
                ItemMosaicHorizontalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public MosaicHorizontalViewHolder(ItemMosaicHorizontalBinding binding) {
        super(binding.getRoot());
        // The lambda reads mBinding and mActivityClickListener only when clicked, so it is safe to
        // create before mBinding is assigned. It shows every activity of the bound item.
        mMenuClickListener = v -> MenuOverflowPopup.show(v, mBinding.getItem().getActivities(), mBinding.getItem(), mActivityClickListener);
        mBinding = binding;
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
        mBinding.setActionClickListener(activityClickListener);
    }

    /**
     * Pick mode and pick clicks are not handled by this holder.
     */
    @Override
    public void setIsPickMode(boolean isPickMode) {

    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener listener) {

    }

    @Override
    public void bind(StructuredListItem item) {
        Context context = mBinding.getRoot().getContext();
        // FullWidthStyle suppresses RoundCorners, while NoShadowStyle still applies.
        final boolean isFullWidthStyle = Stream.of(item.getStyles())
            .filter(style -> style instanceof FullWidthStyle)
            .findFirst()
            .isPresent();
        Stream.of(item.getStyles())
            .filter(style -> style instanceof IAdStyle)
            .forEach(style -> {
                if (style instanceof RoundCorners && !isFullWidthStyle) {
                    ( (RoundCorners) style ).applyStyle(mBinding.root);
                }
                else if (style instanceof NoShadowStyle) {
                    ( (NoShadowStyle) style ).applyStyle(mBinding.root);
                }
            });
        mBinding.setItem(item);
        final DrawableTypeRequest<ImageData> request = Glide.with(context).load(ImageData.ofImaginable(item));
        // Circle images get a people placeholder and a center crop. Other images are loaded
        // without a transformation.
        if (item.getImageType() == ImageType.CIRCLE) {
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(context));
        }
        request.dontAnimate()
                .into(mBinding.image);
        // A null or short list leaves the missing sublines null. For example, one subline sets
        // subline1 and leaves subline2 null.
        SublineItem subline1 = null;
        SublineItem subline2 = null;
        List<SublineItem> sublines = item.getSublines();
        if (sublines != null && !sublines.isEmpty()) subline1 = sublines.get(0);
        if (sublines != null && sublines.size() > 1) subline2 = sublines.get(1);
        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);
        AlsmaActivity activity = null;
        View.OnClickListener menuClickListener = null;
        final List<AlsmaActivity> activities = item.getActivities();
        // One activity is shown directly, and two or more open the overflow menu. With none, both
        // stay null, so the binding gets neither.
        if (activities != null && !activities.isEmpty()) {
            if (activities.size() == 1) {
                activity = activities.get(0);
            } else {
                menuClickListener = mMenuClickListener;
            }
        }
        mBinding.setChatActivity(activity);
        // The button shows the active status, or else the "participation_status_going" one. With
        // no statuses the icon is hidden. If none match, mViewModel is left null.
        if (activity != null && activity.getTypeName().equals("calendar")) {
            // The model is cleared first, so a recycled holder does not show a status from its
            // previous item.
            mViewModel = null;
            mBinding.setCalendarViewModel(null);
            activity.getParams().getStatuses().ifPresentOrElse(statuses -> Stream.of(statuses)
                            .filter(AlsmaActivityParams.ParamStatus::isActive)
                            .findFirst()
                            .ifPresentOrElse(this::updateViewModel,
                                    () -> Stream.of(statuses)
                                            .filter(status -> status.getSymbolicName().equals("participation_status_going"))
                                            .findFirst()
                                            .ifPresent(this::updateViewModel)),
                    () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE));
            // An effectively final copy is needed for the click lambda.
            AlsmaActivity finalActivity = activity;
            mBinding.statusIcon.clickableArea.setOnClickListener(v -> {
                if (mViewModel == null) return;
                // When the shown status is active, a popup lists all statuses. Picking one reports
                // the click and then, if the activity needs no auth or the user is logged in,
                // marks only the picked status active and shows it.
                if (mViewModel.getStatus().isActive()) {
                    MenuOverflowPopup.show(v, finalActivity.getParams().getStatuses().get(), status -> {
                        mBinding.getActionClickListener().onActionClick(status, finalActivity);
                        if (!finalActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                            Stream.of(finalActivity.getParams().getStatuses().get())
                                    .forEach(st -> st.setActive(false));
                            status.setActive(true);
                            this.updateViewModel(status);
                        }
                    });
                } else {
                    // When the shown status is inactive, a tap reports it and, under the same auth
                    // check, marks it active without opening a menu.
                    mBinding.getActionClickListener().onActionClick(mViewModel.getStatus(), finalActivity);
                    if (!finalActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                        mViewModel.getStatus().setActive(true);
                        this.updateViewModel(mViewModel.getStatus());
                    }

                }
            });
        }
        // Set after the calendar branch runs. A null value removes the menu handler left by a
        // previous item.
        mBinding.setMenuClickListener(menuClickListener);
        // Bindings are applied now, so the brief text is in place before the posted line count
        // runs.
        mBinding.executePendingBindings();
        // Posting delays the call until the brief view has been laid out and has a real height.
        mBinding.brief.post(this::updateMaxLines);
    }

    private void updateViewModel(@NonNull AlsmaActivityParams.ParamStatus status){
        // Each status gets a new borderless model, which is pushed straight to the binding.
        mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mViewModel.setBorderless(true);
        mBinding.setCalendarViewModel(mViewModel);
    }

    private void updateMaxLines() {
        // min line is 1!
        int minLine = (int)Math.floor(mBinding.brief.getHeight() / (float)(mBinding.brief.getLineHeight()));
        minLine = Math.max(minLine, 1);
        mBinding.brief.setMaxLines(minLine);
    }

    @LayoutRes
    public static int getViewType() {
        // The layout resource id also serves as this holder's view type.
        return R.layout.item_mosaic_horizontal;
    }
}
