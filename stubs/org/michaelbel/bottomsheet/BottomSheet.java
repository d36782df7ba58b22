// Stand-in for org.michaelbel:bottomsheet (BottomSheet), which no registry here serves.
// A dialog pinned to the bottom of the window that shows either the custom view or the list of
// items it is given; window dimming is 0..255 like the library's.
package org.michaelbel.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builder.create makes a new dialog on each call, with the given view as its content or else a
 * scrolling column of tappable item rows. It remembers that dialog so that Builder.dismiss closes
 * the last one built, and show is create followed by Dialog.show.
 */
public class BottomSheet extends Dialog {

    private BottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context mContext;
        private int mDimming = 80;
        private boolean mFullWidth;
        private View mView;
        private CharSequence[] mItems;
        private DialogInterface.OnClickListener mItemsListener;
        private BottomSheet mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setWindowDimming(int dimming) {
            mDimming = Math.max(0, Math.min(255, dimming));
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            mFullWidth = fullWidth;
            return this;
        }

        /** The library's list/grid switch; this sheet always shows items as a list. */
        public Builder setContentType(int contentType) {
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemsListener = listener;
            return this;
        }

        public BottomSheet create() {
            BottomSheet dialog = new BottomSheet(mContext);
            dialog.setContentView(mView != null ? mView : buildItems(dialog));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(mFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(mDimming / 255f);
            }
            mDialog = dialog;
            return dialog;
        }

        public BottomSheet show() {
            BottomSheet dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        private View buildItems(BottomSheet dialog) {
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    mContext.getResources().getDisplayMetrics());
            CharSequence[] items = mItems != null ? mItems : new CharSequence[0];
            for (int i = 0; i < items.length; i++) {
                final int which = i;
                TextView item = new TextView(mContext);
                item.setText(items[i]);
                item.setTextColor(Color.BLACK);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(v -> {
                    if (mItemsListener != null) {
                        mItemsListener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(mContext);
            scroll.addView(list);
            return scroll;
        }
    }
}
