/*
 * Builds a modal list popup, 200 dp wide, whose rows are made in code by a private adapter that
 * knows the given types and the current one.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;

import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import java.util.List;

/**
 * Drop-down of the content types a list can switch to (list, grid, map …), each with its icon;
 * the current one is in bold. Item ids are the positions in the list given.
 */
public class ContentTypeDialog extends ListPopupWindow {

    public ContentTypeDialog(Context context, List<ContentTypeDelegate.ContentType> types, ContentTypeDelegate.ContentType current) {
        super(context);
        setAdapter(new TypesAdapter(types, current));
        setContentWidth(DeviceUtils.convertDpToPixel(200, context));
        // A modal popup receives all touch and key input, so a touch outside closes it instead of
        // reaching the screen below.
        setModal(true);
    }

    private static class TypesAdapter extends BaseAdapter {
        private final List<ContentTypeDelegate.ContentType> mTypes;
        private final ContentTypeDelegate.ContentType mCurrent;

        TypesAdapter(List<ContentTypeDelegate.ContentType> types, ContentTypeDelegate.ContentType current) {
            mTypes = types;
            mCurrent = current;
        }

        @Override
        public int getCount() {
            return mTypes.size();
        }

        @Override
        public ContentTypeDelegate.ContentType getItem(int position) {
            return mTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is an AbsTextView. Every attribute below is
            // set again on each call because a reused row still carries the previous item's
            // padding, icon and typeface.
            AbsTextView row = convertView instanceof AbsTextView ? (AbsTextView) convertView : new AbsTextView(parent.getContext());
            ContentTypeDelegate.ContentType type = getItem(position);
            int padding = DeviceUtils.convertDpToPixel(12, parent.getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setCompoundDrawablePadding(padding);
            // The icon goes on the start side (left in left-to-right layouts, right in
            // right-to-left ones), with 12 dp between it and the text.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(type.getIconRes(), 0, 0, 0);
            row.setText(type.getText());
            // Bold is decided by identity with the current type. NORMAL is set explicitly so a
            // recycled bold row does not stay bold for a type that is not current.
            row.setTypeface(Typeface.create(row.getTypeface(), type == mCurrent ? Typeface.BOLD : Typeface.NORMAL));
            return row;
        }
    }
}
