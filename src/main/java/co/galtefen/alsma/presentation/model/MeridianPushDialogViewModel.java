package co.galtefen.alsma.presentation.model;

import android.text.TextUtils;

/**
 * A push shown as a dialog when the user enters a place: its title, and the view (with the item
 * id) that the dialog can open.
 */
public class MeridianPushDialogViewModel {

    private final String mTitle;
    private final String mOnClickViewId;
    private final String mId;

    public MeridianPushDialogViewModel(String title, String onClickViewId, String id) {
        mTitle = title;
        mOnClickViewId = onClickViewId;
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getOnClickViewId() {
        return mOnClickViewId;
    }

    public String getId() {
        return mId;
    }

    /**
     * Whether the dialog offers to open a view.
     */
    public boolean hasOpen() {
        return !TextUtils.isEmpty(mOnClickViewId);
    }
}
