package co.galtefen.alsma.data.request.models;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

/**
 * Which menu to download: a view by id or symbolic name, and the menu item it was opened from.
 */
public class DownloadMenuRequest {

    private final String mViewId;
    private final String mSymbolicName;
    private final String mPrevMenuItemId;

    public DownloadMenuRequest(@Nullable String viewId, @Nullable String symbolicName,
                               @Nullable String prevMenuItemId) {
        mViewId = viewId;
        mSymbolicName = symbolicName;
        mPrevMenuItemId = prevMenuItemId;
    }

    public Optional<String> getViewId() {
        return Optional.ofNullable(mViewId);
    }

    public Optional<String> getSymbolicName() {
        return Optional.ofNullable(mSymbolicName);
    }

    public Optional<String> getPrevMenuItemId() {
        return Optional.ofNullable(mPrevMenuItemId);
    }
}
