/*
 * Binding base for the side_menu layout. It holds typed references to the layout's views and to
 * four nested item bindings, and it declares bindable variables whose setters are abstract, so a
 * concrete subclass decides how values reach the views. The constructor stores each view it is
 * passed and registers the nested bindings as contained. The static inflate and bind methods
 * create instances through DataBindingUtil with R.layout.side_menu, and use the default binding
 * component when none is given. Each getter returns its protected field as it stands, so what a
 * getter returns depends on the subclass setter having stored it.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentFrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class SideMenuBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView absTextView2;

  @NonNull
  public final PercentFrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ImageView languageIcon;

  /**
   * The login, logout and register rows are whole bindings of the same item layout, so each row
   * exposes its own views and variables rather than a single View.
   */
  @NonNull
  public final ItemSideMenuBinding loginN;

  @NonNull
  public final ItemSideMenuBinding logoutN;

  @NonNull
  public final LinearLayout navigationItemsContainer;

  @NonNull
  public final ItemSideMenuBinding registerN;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout stickyItemsContainer;

  /**
   * The title is a nested binding of a separate title layout, and it is registered as contained in
   * the constructor like the three rows.
   */
  @NonNull
  public final ItemSideMenuTitleBinding title;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final AbsTextView userName;

  @NonNull
  public final AbsTextView versionText;

  @Bindable
  protected Integer mArrowColor;

  @Bindable
  protected MenuItem mCurrentMenuItem;

  /**
   * This flag is a primitive, so it starts false and can never be null. mHasNavigation and
   * mHasSticky are Boolean objects, so they start null and a subclass must handle that case.
   */
  @Bindable
  protected boolean mHasLangMenu;

  @Bindable
  protected Boolean mHasNavigation;

  @Bindable
  protected Boolean mHasSticky;

  @Bindable
  protected View.OnClickListener mLanguageClickListener;

  @Bindable
  protected CharSequence mLanguageName;

  @Bindable
  protected CharSequence mLanguageNameLocal;

  @Bindable
  protected SideMenuItemViewModel mLoginViewModel;

  @Bindable
  protected SideMenuItemViewModel mLogoutViewModel;

  @Bindable
  protected IMenuItemClickListener mMenuItemClickListener;

  @Bindable
  protected String mName;

  @Bindable
  protected InstancePreferences mPreferences;

  @Bindable
  protected SideMenuItemViewModel mRegisterViewModel;

  @Bindable
  protected Integer mSeparatorColor;

  @Bindable
  protected String mVersionText;

  protected SideMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView absTextView2, PercentFrameLayout container, ImageView image, LinearLayout itemsContainer,
      ImageView languageIcon, ItemSideMenuBinding loginN, ItemSideMenuBinding logoutN,
      LinearLayout navigationItemsContainer, ItemSideMenuBinding registerN, ScrollView scrollContainer,
      LinearLayout stickyItemsContainer, ItemSideMenuTitleBinding title, ImageView userAvatar,
      AbsTextView userName, AbsTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absTextView2 = absTextView2;
    this.container = container;
    this.image = image;
    this.itemsContainer = itemsContainer;
    this.languageIcon = languageIcon;
    this.loginN = loginN;
    // setContainedBinding links the nested binding to this one so its pending bindings run along
    // with the parent's. An included binding that is skipped here would not be refreshed with the
    // rest of the menu.
    setContainedBinding(this.loginN);
    this.logoutN = logoutN;
    setContainedBinding(this.logoutN);
    this.navigationItemsContainer = navigationItemsContainer;
    this.registerN = registerN;
    setContainedBinding(this.registerN);
    this.scrollContainer = scrollContainer;
    this.stickyItemsContainer = stickyItemsContainer;
    this.title = title;
    // The title is the fourth and last nested binding to be registered. Views that are not
    // bindings need no such call.
    setContainedBinding(this.title);
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.versionText = versionText;
  }

  /**
   * Every setter in this class is abstract, so only the concrete subclass assigns the m-fields and
   * requests a rebind. Calling a getter before its setter returns the field's default value.
   */
  public abstract void setArrowColor(@Nullable Integer arrowColor);

  @Nullable
  public Integer getArrowColor() {
    return mArrowColor;
  }

  public abstract void setCurrentMenuItem(@Nullable MenuItem currentMenuItem);

  @Nullable
  public MenuItem getCurrentMenuItem() {
    return mCurrentMenuItem;
  }

  public abstract void setHasLangMenu(boolean hasLangMenu);

  /**
   * The return type is boolean, not Boolean, to match the primitive field.
   */
  public boolean getHasLangMenu() {
    return mHasLangMenu;
  }

  public abstract void setHasNavigation(@Nullable Boolean hasNavigation);

  @Nullable
  public Boolean getHasNavigation() {
    return mHasNavigation;
  }

  public abstract void setHasSticky(@Nullable Boolean hasSticky);

  @Nullable
  public Boolean getHasSticky() {
    return mHasSticky;
  }

  public abstract void setLanguageClickListener(@Nullable View.OnClickListener languageClickListener);

  @Nullable
  public View.OnClickListener getLanguageClickListener() {
    return mLanguageClickListener;
  }

  public abstract void setLanguageName(@Nullable CharSequence languageName);

  @Nullable
  public CharSequence getLanguageName() {
    return mLanguageName;
  }

  public abstract void setLanguageNameLocal(@Nullable CharSequence languageNameLocal);

  @Nullable
  public CharSequence getLanguageNameLocal() {
    return mLanguageNameLocal;
  }

  public abstract void setLoginViewModel(@Nullable SideMenuItemViewModel loginViewModel);

  @Nullable
  public SideMenuItemViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  public abstract void setLogoutViewModel(@Nullable SideMenuItemViewModel logoutViewModel);

  @Nullable
  public SideMenuItemViewModel getLogoutViewModel() {
    return mLogoutViewModel;
  }

  public abstract void setMenuItemClickListener(@Nullable IMenuItemClickListener menuItemClickListener);

  @Nullable
  public IMenuItemClickListener getMenuItemClickListener() {
    return mMenuItemClickListener;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPreferences(@Nullable InstancePreferences preferences);

  @Nullable
  public InstancePreferences getPreferences() {
    return mPreferences;
  }

  public abstract void setRegisterViewModel(@Nullable SideMenuItemViewModel registerViewModel);

  @Nullable
  public SideMenuItemViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  public abstract void setSeparatorColor(@Nullable Integer separatorColor);

  @Nullable
  public Integer getSeparatorColor() {
    return mSeparatorColor;
  }

  public abstract void setVersionText(@Nullable String versionText);

  @Nullable
  public String getVersionText() {
    return mVersionText;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload fills in DataBindingUtil's default component and then delegates to the
    // four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot behave as they do in LayoutInflater. With attachToRoot true the
    // inflated tree is added to root, and with false root only supplies layout parameters.
    return DataBindingUtil.<SideMenuBinding>inflate(inflater, R.layout.side_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating with a null root and no attaching leaves the view detached. The layout attributes
    // on the root element then get no parent to resolve against until the caller adds the view
    // somewhere.
    return DataBindingUtil.<SideMenuBinding>inflate(inflater, R.layout.side_menu, null, false, bindingComponent);
  }

  public static SideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SideMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This wraps an existing view of this layout instead of inflating a new one. The cast is
    // needed because the inherited bind returns the general ViewDataBinding type.
    return (SideMenuBinding)bind(bindingComponent, view, R.layout.side_menu);
  }
}
