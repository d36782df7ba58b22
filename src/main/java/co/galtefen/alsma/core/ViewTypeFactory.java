/*
 * Maps the view type names the server sends to the classes that model them. The map is filled once
 * in the constructor and only read afterwards. Some classes answer to more than one name. Lookup
 * is an exact, case-sensitive HashMap get, and any name not registered yields null.
 */
package co.galtefen.alsma.core;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.model.view.type.ChatViewType;
import co.galtefen.alsma.presentation.model.view.type.DiscussionBoardViewType;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.presentation.model.view.type.IconicSelectionViewType;
import co.galtefen.alsma.presentation.model.view.type.ImageViewType;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.MenuViewType;
import co.galtefen.alsma.presentation.model.view.type.MultiLevelAgendaViewType;
import co.galtefen.alsma.presentation.model.view.type.ScheduleViewType;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's view type classes by the server's view type name.
 */
public class ViewTypeFactory implements IViewTypeFactory {

    /**
     * Package-level names for the view types whose classes are registered here under a literal
     * string, not under a NAME constant of their own.
     */
    static final String CHAT = "chat";
    static final String DISCUSSION_BOARD = "discussion_board";
    static final String MAP = "map";

    /**
     * If two of the keys put below were equal, the later put would replace the earlier class.
     */
    private final Map<String, Class<? extends IViewType>> mTypes = new HashMap<>();

    public ViewTypeFactory() {
        // The list type is registered under two names, so either one builds a
        // StructuredListViewType.
        mTypes.put(StructuredListViewType.NAME, StructuredListViewType.class);
        mTypes.put(StructuredListViewType.NAME_ALT_CONTENT, StructuredListViewType.class);
        mTypes.put(StructuredTableViewType.NAME, StructuredTableViewType.class);
        mTypes.put(FormViewViewType.NAME, FormViewViewType.class);
        mTypes.put(MultiLevelAgendaViewType.NAME, MultiLevelAgendaViewType.class);
        mTypes.put(ScheduleViewType.NAME, ScheduleViewType.class);
        mTypes.put(IconicSelectionViewType.NAME, IconicSelectionViewType.class);
        mTypes.put(ImageViewType.NAME, ImageViewType.class);
        mTypes.put(CHAT, ChatViewType.class);
        mTypes.put(DISCUSSION_BOARD, DiscussionBoardViewType.class);
        mTypes.put(MAP, MapViewType.class);
        // Both menu placements map to one class.
        mTypes.put(MenuViewType.NAME_BOTTOM, MenuViewType.class);
        mTypes.put(MenuViewType.NAME_TOP, MenuViewType.class);
    }

    @Nullable
    @Override
    public Class<? extends IViewType> getViewTypeClass(String viewTypeName) {
        // Null for an unregistered name. For example, "chat" gives ChatViewType, while "Chat"
        // gives null because the match is case-sensitive.
        return mTypes.get(viewTypeName);
    }
}
