/*
 * Draws a clickable outline over each explorable container of the host activity, so the user can
 * pick one to open. onViewCreated reads the status bar height and a margin step. It then adds one
 * overlay for the activity's own container data and recurses depth-first through
 * getNestedChildren, parents before children. Each overlay copies its container's bounds, then
 * moves inward in margin steps until its left, top and bottom margins differ from every overlay
 * already added, so nested outlines don't coincide. Clicking an overlay opens that container's
 * view id through the router of the parent fragment, or of the activity if there is none.
 */
package co.galtefen.alsma.presentation.fragment.editor;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.List;

public class EditPickDialog extends DialogFragment {

    /**
     * Root FrameLayout from onCreateView; every overlay is added here, and the three has* checks
     * scan its children.
     */
    private FrameLayout mContainer;
    /**
     * Subtracted from each container's top bound; it is set in onViewCreated before any overlay is
     * placed.
     */
    private int statusBarHeight;
    /**
     * Step in pixels for the inward shifts in showView, and the left inset used when a container
     * starts at x 0. It must be above zero, or the shift loops never end.
     */
    private int mMargins;

    public static EditPickDialog newInstance(View rootView) {
        Bundle args = new Bundle();
        EditPickDialog dialog = new EditPickDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the EditViewDialog style instead of the default dialog theme.
        return new Dialog(getContext(), R.style.EditViewDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so showView can add overlays to it; onViewCreated, which starts all overlay
        // drawing, runs after this.
        mContainer = (FrameLayout) inflater.inflate(R.layout.fragment_edit_dialog, null);
        return mContainer;
    }

    private IExplorableContainer getTopContainer() {
        // The host activity must implement IExplorableContainer, or this cast throws
        // ClassCastException.
        return (IExplorableContainer) getActivity();
    }

    private IExplorableContainer getParentContainer() {
        Fragment parentFragment = getParentFragment();
        // Prefers the parent fragment, so clicks go to the nearest enclosing container; whichever
        // one is used must implement IExplorableContainer.
        return parentFragment != null ? (IExplorableContainer) parentFragment : (IExplorableContainer) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values must be set before showView, which reads them for every overlay.
        statusBarHeight = DeviceUtils.getSystemStatusBarHeight(getContext());
        mMargins = getResources().getDimensionPixelSize(R.dimen.dialog_edit_previous_container_margin);
        // The root goes first, so it claims the base margins and nested overlays are the ones
        // shifted inward.
        showView(getTopContainer().getExplorableContainerData());
        showViews(getTopContainer().getNestedChildren());
    }

    private void showViews(List<IExplorableContainer> containers) {
        // Pre-order depth-first: each container gets its overlay before its own children, and its
        // siblings follow after that.
        for (IExplorableContainer explorableContainer : containers) {
            showView(explorableContainer.getExplorableContainerData());
            showViews(explorableContainer.getNestedChildren());
        }
    }

    private void showView(IExplorableContainerData explorableContainerData) {
        // Containers without data get no overlay, but showViews still visits their children.
        if (explorableContainerData == null) {
            return;
        }
        Rect b = explorableContainerData.getBounds();

        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.edit_dialog_selection_background);

        // Loaded again only to read its padding; subtracting that padding below puts the padded
        // inner edge, not the outer edge, at the container's left and top.
        Drawable drawableCompat = ResourcesUtils.getDrawableCompat(getContext(), R.drawable.edit_dialog_selection_background);
        Rect bounds = new Rect();
        drawableCompat.getPadding(bounds);


        // A container at x 0 would put the outline at the screen edge, so it starts one step in.
        // Example: left 0, step 24 and padding 4 give leftMargin 20.
        int leftMargin = b.left != 0 ? b.left : mMargins;
        int top = b.top - statusBarHeight;
        int bottomMargin = 0;


        leftMargin -= bounds.left;
        top -= bounds.top;

        // Margins are compared for exact equality, and the right margin equals the left, so this
        // keeps both sides apart from earlier overlays. Example: with step 24 and earlier overlays
        // at 20 and 44, a new one moves from 20 to 68.
        while (hasViewWithSideMargin(leftMargin)) {
            leftMargin += mMargins;
        }

        // extra top shift, also subtracted from the height
        int topOffset = top <= 0 ? mMargins : 0;
        // topOffset is also taken off the height, so shifting down leaves the bottom edge in
        // place. Example: top −10 with step 24 gives topOffset 24 and topMargin 14.
        int topMargin = top + topOffset;

        while (hasViewWithTopMargin(topMargin)) {
            topOffset += mMargins;
            topMargin = top + topOffset;
        }

        // All bottom margins are multiples of the step taken in order, so with step 24 the first
        // overlay keeps 0, the second gets 24 and the third 48.
        while (hasViewWithBottomMargin(bottomMargin)) {
            bottomMargin += mMargins;
        }

        // Width loses the inward shift from b.left on both sides. Example: width 400 at left 0
        // with leftMargin 24 gives 352.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                b.width() - (leftMargin - b.left) * 2,
                b.height() - bottomMargin - topOffset + bounds.bottom + bounds.top);

        // The right margin reuses leftMargin, so the outline is inset by the same amount on both
        // sides.
        params.setMargins(leftMargin, topMargin, leftMargin, bottomMargin);

        mContainer.addView(view, params);

        // The data is captured by the listener, and its view type is read only when the user taps.
        view.setOnClickListener(v -> onViewClick(explorableContainerData.getViewType()));
    }

    private boolean hasViewWithTopMargin(int topMargin) {
        // The cast holds for overlays made by showView, since FrameLayout.LayoutParams extends
        // MarginLayoutParams.
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin == topMargin);
    }

    private boolean hasViewWithBottomMargin(int bottomMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin == bottomMargin);
    }

    /**
     * Checks leftMargin only; showView always sets the right margin to the same value.
     */
    private boolean hasViewWithSideMargin(int leftRightMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(mContainer::getChildAt)
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin == leftRightMargin);
    }

    private void onViewClick(IViewType viewType) {
        // Opens the picked view with no parameters, through the parent container's router.
        getParentContainer().getExplorableRouter().showScreen(viewType.getViewId(), Parameters.empty());
    }

}
