/*
 * Builds a vertical list of rows inside a focusable popup, shows it as a drop-down under the
 * anchor and returns the showing window. Both show overloads share newContainer and newPopup. They
 * differ only in how rows are built: plain text rows for statuses, data-bound rows for activities.
 * Each row's click closes the popup before calling back.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBinding;

import java.util.List;

import rx.functions.Action1;

/**
 * A small menu popped under a view: either the statuses of an activity (the active one in bold),
 * or the activities of an item. A choice closes the menu.
 */
public final class MenuOverflowPopup {

    private MenuOverflowPopup() {
    }

    public static PopupWindow show(View anchor, List<AlsmaActivityParams.ParamStatus> statuses,
                                   Action1<AlsmaActivityParams.ParamStatus> onStatusClick) {
        Context context = anchor.getContext();
        LinearLayout container = newContainer(context);
        PopupWindow popup = newPopup(container);
        int padding = DeviceUtils.convertDpToPixel(16, context);
        // An empty list still shows the popup, holding only the container's 4 dp top and bottom
        // padding.
        for (AlsmaActivityParams.ParamStatus status : statuses) {
            AbsTextView row = new AbsTextView(context);
            row.setText(status.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 16 dp on the sides and half of it, 8 dp, above and below.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setTypeface(row.getTypeface(), status.isActive() ? Typeface.BOLD : Typeface.NORMAL);
            row.setBackgroundResource(R.drawable.list_item_pick_selector);
            row.setOnClickListener(v -> {
                // Dismissed before the callback, so the menu is already gone when the choice is
                // handled. onStatusClick is called without a null check and must be given.
                popup.dismiss();
                onStatusClick.call(status);
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popup.showAsDropDown(anchor);
        return popup;
    }

    public static PopupWindow show(View anchor, List<AlsmaActivity> activities, Object item, IActivityClickListener listener) {
        Context context = anchor.getContext();
        LinearLayout container = newContainer(context);
        PopupWindow popup = newPopup(container);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AlsmaActivity activity : activities) {
            // Inflated with the container as parent but not attached, so the row keeps the layout
            // parameters from its XML; addView attaches it below.
            ItemMosaicMenuOverflowItemBinding binding = ItemMosaicMenuOverflowItemBinding.inflate(inflater, container, false);
            binding.setItem(activity);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(v -> {
                popup.dismiss();
                // Unlike the status callback, a null listener is allowed here; the tap then only
                // closes the menu.
                if (listener != null) {
                    listener.onActionClick(item, activity);
                }
            });
            container.addView(binding.getRoot());
        }
        popup.showAsDropDown(anchor);
        return popup;
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = DeviceUtils.convertDpToPixel(4, context);
        container.setPadding(0, padding, 0, padding);
        return container;
    }

    private static PopupWindow newPopup(View content) {
        // The last argument makes the window focusable, so it takes key input and Back closes it;
        // with setOutsideTouchable a touch outside closes it as well. The white background and 8
        // dp elevation raise it above the screen as a card.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(content.getContext(), R.color.white)));
        popup.setElevation(DeviceUtils.convertDpToPixel(8, content.getContext()));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
