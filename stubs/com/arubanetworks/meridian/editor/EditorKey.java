// Stand-in for the Aruba Meridian SDK's EditorKey (not served, not rebuilt): an id, optionally
// scoped to a parent key (a map inside an app).
package com.arubanetworks.meridian.editor;

public class EditorKey {
    private final String mId;
    private final EditorKey mParent;

    public EditorKey(String id) {
        this(id, null);
    }

    private EditorKey(String id, EditorKey parent) {
        mId = id;
        mParent = parent;
    }

    public static EditorKey forMap(String mapId, EditorKey appKey) {
        return new EditorKey(mapId, appKey);
    }

    public String getId() {
        return mId;
    }

    public EditorKey getParent() {
        return mParent;
    }

    @Override
    public String toString() {
        return mParent == null ? mId : mParent + "/" + mId;
    }
}
