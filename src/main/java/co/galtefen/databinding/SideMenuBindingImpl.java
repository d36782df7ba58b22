/*
 * Binds a side-menu layout to sixteen settable values. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits and
 * writes only the views whose bits are set. It also derives visibility rules: the login, register
 * and logout entries and the logged-in labels depend on whether the user name is empty and on two
 * preference flags. Four included child bindings (one title, three menu items) get their view
 * models, listeners and visibility from this class and are executed after it in the same pass.
 * invalidateAll runs in the constructor and sets one bit that every view-writing condition tests,
 * so the first pass writes every view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Holds the views that mapBindings found and the current value of each bound variable. mDirtyFlags
 * is read and written only inside synchronized(this) blocks, so a setter on one thread and
 * executeBindings on another do not lose each other's bits.
 */
public class SideMenuBindingImpl extends SideMenuBinding {

    /**
     * Describes the included layouts: which parent slot holds them, which layout each uses, and
     * which slot of the 24-entry bindings array each child binding lands in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that carry an id but no bound expression, so
     * mapBindings can still place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 equals the slot count passed to mapBindings: the includes take slots 15 to 18, the
        // id-only views take 19 to 23, and tagged views take 0 to 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The title include sits under the view in slot 1, and its binding is stored in slot 15.
        sIncludes.setIncludes(1, 
            new String[] {"item_side_menu_title"},
            new int[] {15},
            new int[] {R.layout.item_side_menu_title});
        // Three copies of the same menu-item layout sit under the view in slot 3; slots 16, 17 and
        // 18 keep them apart, and the constructor reads each slot as a separate
        // ItemSideMenuBinding.
        sIncludes.setIncludes(3, 
            new String[] {"item_side_menu", "item_side_menu", "item_side_menu"},
            new int[] {16, 17, 18},
            new int[] {R.layout.item_side_menu,
                R.layout.item_side_menu,
                R.layout.item_side_menu});
        // These slot numbers must not overlap the include slots, because mapBindings writes every
        // view into one shared array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 19);
        sViewsWithIds.put(R.id.navigation_items_container, 20);
        sViewsWithIds.put(R.id.sticky_items_container, 21);
        sViewsWithIds.put(R.id.user_avatar, 22);
        sViewsWithIds.put(R.id.image, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    /**
     * Receives languageName as text and a fixed text colour.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView13;
    /**
     * Tinted with separatorColor; unlike the images in slots 4, 5 and 9, it has no visibility
     * rule.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Parent of the three menu-item includes; it is held so its tag can be cleared, and nothing
     * else is written to it afterwards.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Tinted with separatorColor and shown only when hasNavigation unboxes to true.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Tinted with separatorColor and hidden when hasSticky is null or false.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Label that gets fixed text and colour on a full invalidation and is shown only while name is
     * non-empty.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    /**
     * Shares the name-based visibility of mboundView6 and the logoutN root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Only ever tinted with separatorColor.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks root once and fills a 24-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public SideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed fields. Each cast must agree with the view at that slot,
     * so a layout change that moves views needs these indices updated together.
     */
    private SideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four localFieldId cases in
        // onFieldChange that route change events from the included bindings.
        super(bindingComponent, root, 4
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[12]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[17]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (co.galtefen.databinding.ItemSideMenuBinding) bindings[16]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (co.galtefen.databinding.ItemSideMenuTitleBinding) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[14]
            );
        // Tags are cleared only on views that take bound values; the id-only views in slots 19 to
        // 23 keep theirs.
        this.absTextView2.setTag(null);
        this.container.setTag(null);
        this.itemsContainer.setTag(null);
        this.languageIcon.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.userName.setTag(null);
        this.versionText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // constant colours that are applied only under bit 0x100000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100000 alone is enough because every view-writing
                // mask in executeBindings includes it, so any pending per-variable bits add
                // nothing.
                mDirtyFlags = 0x100000L;
        }
        // The child bindings are invalidated separately because their flags are not part of
        // mDirtyFlags.
        title.invalidateAll();
        registerN.invalidateAll();
        loginN.invalidateAll();
        logoutN.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any of its four children has unapplied changes;
        // the lock is released before the children are asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (registerN.hasPendingBindings()) {
            return true;
        }
        if (loginN.hasPendingBindings()) {
            return true;
        }
        if (logoutN.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps numeric ids to setters; an id not listed returns false, so callers can tell the
        // variable does not belong to this layout. Each cast throws ClassCastException if the
        // object has the wrong type.
        if (102 == variableId) {
            setHasSticky((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setLanguageNameLocal((java.lang.CharSequence) variable);
        }
        else if (32 == variableId) {
            setRegisterViewModel((co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel) variable);
        }
        else if (214 == variableId) {
            setCurrentMenuItem((co.galtefen.alsma.data.model.MenuItem) variable);
        }
        else if (23 == variableId) {
            // setHasLangMenu takes a primitive boolean, so the Boolean passed for id 23 is unboxed
            // and must not be null.
            setHasLangMenu((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setHasNavigation((java.lang.Boolean) variable);
        }
        else if (115 == variableId) {
            setLoginViewModel((co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel) variable);
        }
        else if (101 == variableId) {
            setSeparatorColor((java.lang.Integer) variable);
        }
        else if (147 == variableId) {
            setLanguageName((java.lang.CharSequence) variable);
        }
        else if (162 == variableId) {
            setLanguageClickListener((android.view.View.OnClickListener) variable);
        }
        else if (218 == variableId) {
            setLogoutViewModel((co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel) variable);
        }
        else if (165 == variableId) {
            setArrowColor((java.lang.Integer) variable);
        }
        else if (82 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (138 == variableId) {
            setVersionText((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setPreferences((co.galtefen.alsma.data.response.InstancePreferences) variable);
        }
        else if (220 == variableId) {
            setMenuItemClickListener((co.galtefen.alsma.presentation.controllers.IMenuItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below follows the same order: store the field, set its own bit under the lock,
     * notify observers with the id that setVariable dispatches on, then request a rebind. For
     * example, setHasSticky sets bit 0x10, which only the 0x100010 masks test, so only
     * mboundView5's visibility is recomputed.
     */
    @Override
    public void setHasSticky(@Nullable java.lang.Boolean HasSticky) {
        this.mHasSticky = HasSticky;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setLanguageNameLocal(@Nullable java.lang.CharSequence LanguageNameLocal) {
        this.mLanguageNameLocal = LanguageNameLocal;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setRegisterViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x80 drives both the title's item and the title root's visibility; a null item hides the
     * whole title.
     */
    @Override
    public void setCurrentMenuItem(@Nullable co.galtefen.alsma.data.model.MenuItem CurrentMenuItem) {
        this.mCurrentMenuItem = CurrentMenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }
    /**
     * Unlike the Boolean fields, this one has no null state; false hides mboundView10 through bit
     * 0x100.
     */
    @Override
    public void setHasLangMenu(boolean HasLangMenu) {
        this.mHasLangMenu = HasLangMenu;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHasNavigation(@Nullable java.lang.Boolean HasNavigation) {
        this.mHasNavigation = HasNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setLoginViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setSeparatorColor(@Nullable java.lang.Integer SeparatorColor) {
        this.mSeparatorColor = SeparatorColor;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setLanguageName(@Nullable java.lang.CharSequence LanguageName) {
        this.mLanguageName = LanguageName;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setLanguageClickListener(@Nullable android.view.View.OnClickListener LanguageClickListener) {
        this.mLanguageClickListener = LanguageClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setLogoutViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel LogoutViewModel) {
        this.mLogoutViewModel = LogoutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    @Override
    public void setArrowColor(@Nullable java.lang.Integer ArrowColor) {
        this.mArrowColor = ArrowColor;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 falls under masks 0x150000 and 0x110000. A name change therefore recomputes
     * login and register visibility as well as logout visibility, the labels and the userName
     * text.
     */
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setVersionText(@Nullable java.lang.String VersionText) {
        this.mVersionText = VersionText;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 appears only in mask 0x150000, and preferences are read there only when name is
     * empty. With a non-empty name, a preferences change leaves login and register hidden.
     */
    @Override
    public void setPreferences(@Nullable co.galtefen.alsma.data.response.InstancePreferences Preferences) {
        this.mPreferences = Preferences;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * The listener is passed on to the title binding only.
     */
    @Override
    public void setMenuItemClickListener(@Nullable co.galtefen.alsma.presentation.controllers.IMenuItemClickListener MenuItemClickListener) {
        this.mMenuItemClickListener = MenuItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all four includes, so they share the lifecycle of this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        registerN.setLifecycleOwner(lifecycleOwner);
        loginN.setLifecycleOwner(lifecycleOwner);
        logoutN.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order these fields were registered: 0 registerN, 1 title, 2
        // loginN, 3 logoutN; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
            case 1 :
                return onChangeTitle((co.galtefen.databinding.ItemSideMenuTitleBinding) object, fieldId);
            case 2 :
                return onChangeLoginN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
            case 3 :
                return onChangeLogoutN((co.galtefen.databinding.ItemSideMenuBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets the child's bit (0x1 here), so hasPendingBindings reports
     * work, and it returns true to report that the change mattered. The child's own views are
     * refreshed by executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeRegisterN(co.galtefen.databinding.ItemSideMenuBinding RegisterN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                    return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeRegisterN, with bit 0x2 for title.
     */
    private boolean onChangeTitle(co.galtefen.databinding.ItemSideMenuTitleBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                    return true;
        }
        return false;
    }
    private boolean onChangeLoginN(co.galtefen.databinding.ItemSideMenuBinding LoginN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                    return true;
        }
        return false;
    }
    private boolean onChangeLogoutN(co.galtefen.databinding.ItemSideMenuBinding LogoutN, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                    return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter that runs during this pass sets its
     * bit again for the next pass instead of losing it. It then reads the fields into locals and
     * writes only views whose mask meets the snapshot. Extra bits ORed into the local copy record
     * derived results; of these, only 0x10000000 and 0x4000000000 are tested again, to decide
     * whether preferences are read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags were cleared, so a setter whose value is missed here
        // has set a fresh bit, and the next pass picks it up.
        java.lang.Boolean hasSticky = mHasSticky;
        java.lang.CharSequence languageNameLocal = mLanguageNameLocal;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel registerViewModel = mRegisterViewModel;
        co.galtefen.alsma.data.model.MenuItem currentMenuItem = mCurrentMenuItem;
        boolean hasLangMenu = mHasLangMenu;
        java.lang.Boolean hasNavigation = mHasNavigation;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel loginViewModel = mLoginViewModel;
        java.lang.Integer separatorColor = mSeparatorColor;
        java.lang.CharSequence languageName = mLanguageName;
        android.view.View.OnClickListener languageClickListener = mLanguageClickListener;
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel logoutViewModel = mLogoutViewModel;
        java.lang.Integer arrowColor = mArrowColor;
        java.lang.String name = mName;
        java.lang.String versionText = mVersionText;
        co.galtefen.alsma.data.response.InstancePreferences preferences = mPreferences;
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener menuItemClickListener = mMenuItemClickListener;

        // A default is used only when its block is skipped, and the views that read it are then
        // skipped by the same mask.
        int preferencesisLoginFeatureRegisterNVISIBLEInvisible = 0;
        int currentMenuItemNullVisibleGone = 0;
        int hasStickyViewGoneViewVisible = 0;
        boolean preferencesisLoginFeature2 = false;
        boolean nameEmpty = false;
        int nameEmptyViewGoneView8 = 0;
        int nameEmptyLoginNVISIBLEInvisible = 0;
        boolean preferencesisSignupFeature = false;
        int hasLangMenuViewVisibleView8 = 0;
        int hasNavigationViewVisibleView8 = 0;

        // safeUnbox turns a null hasSticky into false, so null and false both give View.GONE for
        // mboundView5; only true shows it.
        if ((dirtyFlags & 0x100010L) != 0) {
            // read hasSticky
            hasSticky = mHasSticky;


            // read !hasSticky
            boolean hasStickyViewGoneViewVisibleJavaLangObjectNull = !androidx.databinding.ViewDataBinding.safeUnbox(hasSticky);
            if((dirtyFlags & 0x100010L) != 0) {
                if(hasStickyViewGoneViewVisibleJavaLangObjectNull) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // read (!hasSticky) ? View.GONE : View.VISIBLE
            hasStickyViewGoneViewVisible = ((hasStickyViewGoneViewVisibleJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: setCurrentMenuItem(null) sets bit 0x80, this block picks GONE, the title root
        // is hidden and its item is set to null.
        if ((dirtyFlags & 0x100080L) != 0) {
            // read currentMenuItem == null
            boolean currentMenuItemNull = (currentMenuItem) == (null);
            if((dirtyFlags & 0x100080L) != 0) {
                if(currentMenuItemNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


            // read currentMenuItem == null ? View.GONE : View.VISIBLE
            currentMenuItemNullVisibleGone = ((currentMenuItemNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x100100L) != 0) {
            if((dirtyFlags & 0x100100L) != 0) {
                if(hasLangMenu) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // read hasLangMenu ? View.VISIBLE : View.GONE
            hasLangMenuViewVisibleView8 = ((hasLangMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns null into false, so mboundView4 is GONE unless hasNavigation is exactly
        // true.
        if ((dirtyFlags & 0x100200L) != 0) {
            // read hasNavigation
            hasNavigation = mHasNavigation;
            if((dirtyFlags & 0x100200L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(hasNavigation)) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


            // read safeUnbox(hasNavigation) ? View.VISIBLE : View.GONE
            hasNavigationViewVisibleView8 = ((androidx.databinding.ViewDataBinding.safeUnbox(hasNavigation)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when name, preferences or a full invalidation is pending; TextUtils.isEmpty treats
        // null and "" alike, so either counts as no user name.
        if ((dirtyFlags & 0x150000L) != 0) {
            // read name
            name = mName;


            // read android.text.TextUtils.isEmpty(name)
            nameEmpty = android.text.TextUtils.isEmpty(name);
            // The narrower mask 0x110000 leaves out the preferences bit, so a change to
            // preferences alone skips the logout and label visibility, which does not depend on
            // preferences.
            if((dirtyFlags & 0x110000L) != 0) {
                if(nameEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // Bits 0x10000000 and 0x4000000000 are set only when the name is empty; they gate the
            // preference reads just below.
            if((dirtyFlags & 0x150000L) != 0) {
                if(nameEmpty) {
                        dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x2000000000L;
                }
            }

            if((dirtyFlags & 0x110000L) != 0) {
                // read (nameEmpty) ? View.GONE : View.VISIBLE
                nameEmptyViewGoneView8 = ((nameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // With a non-empty name neither bit is set, so preferences is never touched and both
        // feature booleans stay false; a null preferences also leaves them false.
        if ((dirtyFlags & 0x4010000000L) != 0) {
            if((dirtyFlags & 0x10000000L) != 0) {
                if(preferences != null) {
                    // read preferences.isLoginFeature()
                    preferencesisLoginFeature2 = preferences.isLoginFeature();
                }
            }
            if((dirtyFlags & 0x4000000000L) != 0) {
                if(preferences != null) {
                    // read preferences.isSignupFeature()
                    preferencesisSignupFeature = preferences.isSignupFeature();
                }
            }
        }
        // Turns the name test and the two preference flags into the visibility values for loginN
        // and registerN.
        if ((dirtyFlags & 0x150000L) != 0) {

                    // login and sign-up are only offered while no user name is set
                    if (!nameEmpty) {
                            preferencesisSignupFeature = false;
                    }
                    if (!nameEmpty) {
                            preferencesisLoginFeature2 = false;
                    }
            // read nameEmpty && preferences.isSignupFeature()

            // read nameEmpty && preferences.isLoginFeature()

            if((dirtyFlags & 0x150000L) != 0) {
                if(preferencesisSignupFeature) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x150000L) != 0) {
                if(preferencesisLoginFeature2) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }


            // read !(nameEmpty && preferences.isSignupFeature())
            boolean registerNVISIBLEInvisible = !preferencesisSignupFeature;
            // read (!(nameEmpty && preferences.isSignupFeature())) ? View.GONE : View.VISIBLE
            int registerNVISIBLEInvisible2 = ((registerNVISIBLEInvisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // read (nameEmpty && preferences.isLoginFeature()) ? View.VISIBLE : View.GONE
            nameEmptyLoginNVISIBLEInvisible = ((preferencesisLoginFeature2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Holds the registerN visibility taken from the sign-up flag and is applied to
            // registerN below. Example: with an empty name, sign-up true and login false,
            // registerN is VISIBLE and loginN is GONE; any non-empty name gives GONE for both.
            preferencesisLoginFeatureRegisterNVISIBLEInvisible = registerNVISIBLEInvisible2;
        }

        if ((dirtyFlags & 0x100020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.absTextView2, languageNameLocal);
        }
        // Runs only on a full invalidation, since only invalidateAll sets bit 0x100000. These
        // colours and the label text are applied once and are not refreshed by later setter calls.
        if ((dirtyFlags & 0x100000L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.absTextView2, CR.side_menu_language_local_name_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.absTextView2, CR.side_menu_language_local_name_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.languageIcon, CR.side_menu_language_icon_tint_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView13, CR.side_menu_language_name_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, SR.logged_as_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView6, CR.side_menu_logged_label_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.userName, CR.side_menu_items_actions_text_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.versionText, CR.side_menu_language_name_text_color);
        }
        // Children get their view models before executeBindingsOn runs them at the end, so they
        // bind the new model in this same pass.
        if ((dirtyFlags & 0x100400L) != 0) {
            this.loginN.setViewModel(loginViewModel);
        }
        // loginN and registerN can be VISIBLE only when the name is empty, while logoutN below is
        // VISIBLE only when it is not.
        if ((dirtyFlags & 0x150000L) != 0) {
            this.loginN.getRoot().setVisibility(nameEmptyLoginNVISIBLEInvisible);
            this.registerN.getRoot().setVisibility(preferencesisLoginFeatureRegisterNVISIBLEInvisible);
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            this.logoutN.setViewModel(logoutViewModel);
        }
        // Example: name "abc" makes logoutN, mboundView6 and mboundView7 VISIBLE and sets
        // userName's text; a null name hides all three and sets userName's text to null.
        if ((dirtyFlags & 0x110000L) != 0) {
            this.logoutN.getRoot().setVisibility(nameEmptyViewGoneView8);
            this.mboundView6.setVisibility(nameEmptyViewGoneView8);
            this.mboundView7.setVisibility(nameEmptyViewGoneView8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, name);
        }
        // The language row mboundView10 gets the click listener here and its visibility from
        // hasLangMenu below; a null listener is passed through unchanged.
        if ((0x102000L & dirtyFlags) != 0) {
            this.mboundView10.setOnClickListener(languageClickListener);
        }
        if ((dirtyFlags & 0x100100L) != 0) {
            this.mboundView10.setVisibility(hasLangMenuViewVisibleView8);
        }
        if ((0x101000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, languageName);
        }
        // One separator colour tints four image views; a null Integer is handed to the adapter
        // unchanged.
        if ((0x100800L & dirtyFlags) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView2, separatorColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView4, separatorColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView5, separatorColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView9, separatorColor);
        }
        if ((dirtyFlags & 0x100200L) != 0) {
            this.mboundView4.setVisibility(hasNavigationViewVisibleView8);
        }
        if ((dirtyFlags & 0x100010L) != 0) {
            this.mboundView5.setVisibility(hasStickyViewGoneViewVisible);
        }
        if ((0x100040L & dirtyFlags) != 0) {
            this.registerN.setViewModel(registerViewModel);
        }
        // The title child gets arrowColor, its item and its click listener under separate bits, so
        // changing one does not rebind the others.
        if ((0x108000L & dirtyFlags) != 0) {
            this.title.setArrowColor(arrowColor);
        }
        if ((dirtyFlags & 0x100080L) != 0) {
            this.title.setItem(currentMenuItem);
            this.title.getRoot().setVisibility(currentMenuItemNullVisibleGone);
        }
        if ((0x180000L & dirtyFlags) != 0) {
            this.title.setClickListener(menuItemClickListener);
        }
        if ((dirtyFlags & 0x120000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionText);
        }
        // Runs the children after their inputs were set above; their pending bindings, including
        // changes reported through onFieldChange, are applied here.
        executeBindingsOn(title);
        executeBindingsOn(registerN);
        executeBindingsOn(loginN);
        executeBindingsOn(logoutN);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerN
        flag 1 (0x2L): title
        flag 2 (0x4L): loginN
        flag 3 (0x8L): logoutN
        flag 4 (0x10L): hasSticky
        flag 5 (0x20L): languageNameLocal
        flag 6 (0x40L): registerViewModel
        flag 7 (0x80L): currentMenuItem
        flag 8 (0x100L): hasLangMenu
        flag 9 (0x200L): hasNavigation
        flag 10 (0x400L): loginViewModel
        flag 11 (0x800L): separatorColor
        flag 12 (0x1000L): languageName
        flag 13 (0x2000L): languageClickListener
        flag 14 (0x4000L): logoutViewModel
        flag 15 (0x8000L): arrowColor
        flag 16 (0x10000L): name
        flag 17 (0x20000L): versionText
        flag 18 (0x40000L): preferences
        flag 19 (0x80000L): menuItemClickListener
        flag 20 (0x100000L): null
        flag 21 (0x200000L): !hasLangMenu
        flag 22 (0x400000L): hasLangMenu
        flag 23 (0x800000L): !hasNavigation
        flag 24 (0x1000000L): hasNavigation
        flag 25 (0x2000000L): !nameEmpty
        flag 26 (0x4000000L): nameEmpty
        flag 27 (0x8000000L): !nameEmpty
        flag 28 (0x10000000L): nameEmpty
        flag 29 (0x20000000L): currentMenuItem != null
        flag 30 (0x40000000L): currentMenuItem == null
        flag 31 (0x80000000L): !(nameEmpty && preferences.isSignupFeature())
        flag 32 (0x100000000L): nameEmpty && preferences.isSignupFeature()
        flag 33 (0x200000000L): !safeUnbox(hasSticky)
        flag 34 (0x400000000L): safeUnbox(hasSticky)
        flag 35 (0x800000000L): !(nameEmpty && preferences.isLoginFeature())
        flag 36 (0x1000000000L): nameEmpty && preferences.isLoginFeature()
        flag 37 (0x2000000000L): !nameEmpty
        flag 38 (0x4000000000L): nameEmpty
    flag mapping end*/
}
