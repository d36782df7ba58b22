package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A list row that shows one piece of data and reports clicks on it to its ItemActionListener,
 * with its item id as the position and the bound data as the tag.
 */
public abstract class BasicItemView<T> extends FrameLayout {

    protected int mItemId;
    @Nullable
    protected ItemActionListener mItemActionListener;
    @Nullable
    protected T mData;

    public BasicItemView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> notifyAction(ItemActionType.ON_ITEM_CLICK));
        setOnLongClickListener(v -> {
            notifyAction(ItemActionType.ON_ITEM_LONG_CLICK);
            return mItemActionListener != null;
        });
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setItemActionListener(@Nullable ItemActionListener listener) {
        mItemActionListener = listener;
    }

    /** Shows data; tag is an optional payload the row may use. */
    public void bind(T data, @Nullable Object tag) {
        mData = data;
        onBind(data, tag);
    }

    protected abstract void onBind(T data, @Nullable Object tag);

    private void notifyAction(ItemActionType type) {
        if (mItemActionListener != null && mData != null) {
            mItemActionListener.onAction(mItemId, type, mData);
        }
    }
}
