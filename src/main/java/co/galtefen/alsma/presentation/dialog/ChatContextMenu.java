/*
 * Builds a popup whose content is a vertical LinearLayout with one data-bound row per MenuItem, in
 * list order. The popup wraps its content in both directions, has a white background and closes on
 * an outside touch; show places it below the anchor view.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.ItemChatMessageContextMenuBinding;

import java.util.List;

/**
 * Context menu of a chat message (reply, copy, delete …) shown by the message: one row per item;
 * a tap closes the menu and runs the item's action.
 */
public class ChatContextMenu extends PopupWindow {

    public static class MenuItem {
        public final SR text;
        public final Runnable action;

        public MenuItem(SR text, Runnable action) {
            this.text = text;
            this.action = action;
        }
    }

    public ChatContextMenu(Context context, List<MenuItem> items) {
        super(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (MenuItem item : items) {
            ItemChatMessageContextMenuBinding binding = ItemChatMessageContextMenuBinding.inflate(inflater, container, false);
            binding.setItem(item);
            // Runs the binding now, so each row shows its text before the popup is measured.
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(v -> {
                // Dismisses before running the action; a null action just closes the menu.
                dismiss();
                if (item.action != null) {
                    item.action.run();
                }
            });
            container.addView(binding.getRoot());
        }
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches allowed lets a tap outside dismiss the popup; PopupWindow
        // needs a background drawable for that dismissal on older Android releases.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
