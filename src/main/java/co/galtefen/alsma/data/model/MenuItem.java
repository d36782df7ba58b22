/*
 * Models one node of a menu tree, with ids, a name, normal and selected icons, a link, on-click
 * filters, a JSON context and style objects that control its appearance. Children are attached
 * with addChild after the item is built. Derived values such as drill-down, font name, font size,
 * badge text, child-in-list membership and icon stubs are computed on first request and cached, so
 * children and styles must be in place before those getters are first called. Three shared
 * instances, LOGIN, REGISTER and LOGOUT, override the name, drill-down, styles and font name with
 * fixed values.
 */
package co.galtefen.alsma.data.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.BadgeStyle;
import co.galtefen.alsma.data.model.form.style.ChildMenuInListStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuItem implements IContextItem, IAuthenticable {
    private Type     type_name;
    private boolean  is_default_menu_item;

    private long     id;
    private long name_tr_id;
    private String name;

    private long     view_id;
    private IViewType view_info;

    private String symbolic_name;
    private String icon_id;
    private String icon_url;

    private String selected_icon_id;
    private String selected_icon_url;

    private boolean active;

    private List<FilterItem> on_click_view_filters;

    private String link;
    private List<IStyle> styles;
    private boolean side_menu;
    private JsonElement context;
    private String parent_id;

    private transient Boolean        __isDrillDown;
    /**
     * Unlike the other cache fields, __fontName and __fontSize are not transient, so a serializer
     * that skips transient fields would still include them.
     */
    private String                   __fontName;
    private transient List<MenuItem> __childMenuInListItems;
    private Float                    __fontSize;
    private transient Boolean        __isChildMenuInList;
    private transient IImaginable.Stub __images;
    private transient IImaginable.Stub __selectedImages;
    private transient String         __badgeStyleValue;

    /**
     * Gson maps the "hidden_default" and "langs_selector" keys to the first two constants. An
     * unrecognized value leaves type_name null, and getTypeName then reports UNKNOWN.
     */
    public enum  Type {
        @SerializedName("hidden_default")
        HIDDEN,
        @SerializedName("langs_selector")
        LANGUAGE,
        UNKNOWN,
    }

    public boolean isHidden() {
        return type_name == Type.HIDDEN;
    }

    public boolean isLanguage() {
        return type_name == Type.LANGUAGE;
    }

    public @NonNull Type getTypeName() {
        return type_name == null ? Type.UNKNOWN : type_name;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }
    public long         getId() {
        return this.id;
    }
    public long getViewId() {
        return view_id;
    }
    public long getNameTrId() {
        return name_tr_id;
    }
    public IViewType getViewInfo() {
        return this.view_info;
    }
    public String         getName() {
        return name;
    }
    public boolean        isActive() {
        return active;
    }
    public String         getIconId() {
        return icon_id;
    }
    public String         getSelectedIconId() {
        return selected_icon_id;
    }
    public boolean        isSideMenu() {
        return side_menu;
    }
    @Override
    public JsonElement getContext() {
        return context;
    }

    public @NonNull IImaginable getSelectedIcon() {
        // The stub is built once from the selected icon fields and the same object is returned
        // afterwards.
        if (__selectedImages == null) {
            __selectedImages = new IImaginable.Stub(selected_icon_id, selected_icon_url,
                    ImageType.AS_IS);
        }
        return __selectedImages;
    }

    public @NonNull IImaginable getIcon() {
        if (__images == null) {
            __images = new IImaginable.Stub(icon_id, icon_url, ImageType.AS_IS);
        }
        return __images;
    }

    public boolean isDefaultMenuItem() {
        return is_default_menu_item;
    }

    public List<IStyle> getStyles() {
        return styles == null ? Collections.emptyList() : styles;
    }

    /**
     * Duplicates are not checked. The cached child-in-list list and drill-down flag are not reset
     * here, so children added after those getters have run are not reflected in them.
     */
    public void addChild(MenuItem child) {
        if(mChildren == null) {
            mChildren = new ArrayList<>();
        }
        mChildren.add(child);
    }

    private List<MenuItem> mChildren;

    public Stream<MenuItem> getChildrenStream() {
        return mChildren == null ? Stream.empty() : Stream.of(mChildren);
    }

    /**
     * When several BadgeStyle entries exist, the first one in style order wins.
     */
    public Optional<BadgeStyle> getBadgeStyle() {
        return Stream.of(getStyles())
                .filter(iStyle -> iStyle instanceof BadgeStyle)
                .map(iStyle -> (BadgeStyle) iStyle).findFirst();
    }

    public String getBadgeStyleValue(){
        // With no BadgeStyle, an empty string is cached, so the search does not repeat; a badge
        // whose value is null leaves the cache null and is searched again on the next call.
        if (__badgeStyleValue == null) {
            Optional<BadgeStyle> badgeStyle = getBadgeStyle();
            if (badgeStyle.isPresent()) {
                __badgeStyleValue = badgeStyle.get().getValue();
            }else {
                __badgeStyleValue = "";
            }
        }
        return __badgeStyleValue;
    }

    @Nullable
    public List<MenuItem> getChildrenList() {
        // Returns the internal list itself, or null when no child has been added.
        return mChildren;
    }


    public boolean isLeaf() {
        return mChildren == null || mChildren.isEmpty();
    }

    public boolean isDrillDown() {
        if (isLeaf()) {
            return false;
        } else {
            if (__isDrillDown == null) {
                // Drill-down when at least one child lacks the in-list style. For example, with 3
                // children of which 2 are in-list, 2 != 3 gives true; with all 3 in-list the
                // result is false.
                __isDrillDown = getChildMenuInListItems().size() != mChildren.size();
            }
            return __isDrillDown;
        }
    }

    public String getFontName() {
        // The first FontWeight style decides the name. Without one, any non-leaf ends up
        // "semi_bold": either a child is not in-list, so isDrillDown is true, or all children are
        // in-list, so the list checked next is non-empty. Leaves get "regular".
        if (__fontName == null) {
            final List<IStyle> styles = getStyles();
            if (CollectionsUtils.isNotEmpty(styles)) {
                for (IStyle style : styles) {
                    if (style instanceof FontWeight) {
                        final FontWeight fontWeight = (FontWeight) style;
                        __fontName = fontWeight.getWeight().name;
                        return __fontName;
                    }
                }
            }
            __fontName = isDrillDown() ? "semi_bold" : "regular";
            if (CollectionsUtils.isNotEmpty(getChildMenuInListItems())) {
                __fontName = "semi_bold";
            }
        }
        return __fontName;
    }

    /**
     * A shared entry with a null name, always treated as drill-down and always semi-bold. Its
     * styles are the base styles followed by a 14px FontSize and a SEMI_BOLD FontWeight.
     */
    public static final MenuItem LOGIN = new MenuItem() {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }

        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.name);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            // The merged list is built once as a copy, so the base list is never modified. Because
            // the defaults are appended after the base styles, a FontSize already present in the
            // base list is the one getFontSize finds first.
            if (mModifiedStyles == null) {
                final List<IStyle> styles = super.getStyles();
                if(CollectionsUtils.isNotEmpty(styles)){
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }
    };

    /**
     * Same fixed name, drill-down, style and font overrides as LOGIN, in a separate shared
     * instance.
     */
    public static final MenuItem REGISTER = new MenuItem()  {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }

        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.name);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            if (mModifiedStyles == null) {
                final List<IStyle> styles = super.getStyles();
                if(CollectionsUtils.isNotEmpty(styles)){
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }
    };

    /**
     * Same fixed name, drill-down, style and font overrides as LOGIN, in a separate shared
     * instance.
     */
    public static final MenuItem LOGOUT = new MenuItem()  {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isDrillDown() {
            return true;
        }

        private IStyle mDefaultFontSizeStyle = new FontSize("14px");
        private IStyle mDefaultFontWeight = new FontWeight(FontWeight.Weight.SEMI_BOLD.name);
        private List<IStyle> mModifiedStyles = null;

        @Override
        public List<IStyle> getStyles() {
            if (mModifiedStyles == null) {
                final List<IStyle> styles = super.getStyles();
                if(CollectionsUtils.isNotEmpty(styles)){
                    mModifiedStyles = new ArrayList<>(styles);
                } else {
                    mModifiedStyles = new ArrayList<>();
                }
                mModifiedStyles.add(mDefaultFontSizeStyle);
                mModifiedStyles.add(mDefaultFontWeight);
            }
            return mModifiedStyles;
        }

        @Override
        public String getFontName() {
            return "semi_bold";
        }
    };


    public @NonNull List<MenuItem> getChildMenuInListItems() {

        // Leaves return an empty list and nothing is cached, so a later addChild on a leaf is
        // still picked up.
        if (mChildren == null || mChildren.isEmpty() ) {
            return Collections.emptyList();
        }

        if (__childMenuInListItems == null) {
            // Keeps the children's order and includes only those whose isChildMenuInList is true.
            __childMenuInListItems = Stream.of(mChildren)
                    .filter(MenuItem::isChildMenuInList)
                    .collect(ArrayList::new, ArrayList::add);
        }
        return __childMenuInListItems;

    }

    public @Nullable String getParentId() {
        return parent_id;
    }


    @Override
    public boolean needAuth() {
        return  Stream.of(getStyles()).filter(iStyle -> iStyle instanceof NeedAuth).findFirst().isPresent();
    }

    public @Nullable String getLink() {
        return link;
    }

    public @Nullable List<FilterItem> getOnClickViewFilters() {
        return on_click_view_filters;
    }

    public Float getFontSize(Context context) {
        // The first FontSize style writes its value into __fontSize through the callback, and that
        // value is then converted from sp to pixels; without one, 13 sp is converted. The Context
        // is used only on the first call, and the cached pixel value is returned for any later
        // Context.
        if (__fontSize == null) {
            final List<IStyle> styles = getStyles();
            if (CollectionsUtils.isNotEmpty(styles)) {
                for (IStyle style : styles) {
                    if (style instanceof FontSize) {
                        final FontSize fontSize = (FontSize) style;
                        fontSize.applyStyle(size -> __fontSize = (float)size);
                        __fontSize = DeviceUtils.convertSpToPixel(__fontSize, context);
                        return __fontSize;
                    }
                }
            }
            __fontSize = DeviceUtils.convertSpToPixel(13f, context);
        }
        return __fontSize;
    }

    public boolean isChildMenuInList() {
        if (__isChildMenuInList == null) {
            // Scans every style, and any ChildMenuInListStyle instance makes the result true. The
            // Boolean cache ensures the scan runs only once.
            boolean result = false;
            final List<IStyle> styles = getStyles();
            for (int i = 0, len = styles.size(); i<len; ++i) {
                final IStyle style = styles.get(i);
                if (style instanceof ChildMenuInListStyle) {
                    result = true;
                    break;
                }
            }
            __isChildMenuInList = result;
        }
        return __isChildMenuInList;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

}
