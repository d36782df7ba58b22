/*
 * Maps screen classes to the fixed names used for analytics, returning null for any class not
 * listed. A single lazily created instance holds a HashMap filled once in the private constructor.
 * Lookup is by exact Class equality, so a subclass or superclass of a listed class does not match.
 */
package co.galtefen.alsma.presentation;

import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.activity.ForgotPasswordActivity;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog_;
import co.galtefen.alsma.presentation.dialog.EditChatGroupDialog_;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog_;
import co.galtefen.alsma.presentation.fragment.auth.ConfirmSignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;
import co.galtefen.alsma.presentation.fragment.chat.NewContactsChatFragment;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragmentStandalone;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragment_;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment_;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleFragment_;
import co.galtefen.alsma.utils.Resolver;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsScreenNameResolver implements Resolver<Class<?>, String> {

  /**
   * Created on the first getInstance call and then reused for all later calls.
   */
  private static AnalyticsScreenNameResolver HOLDER;

  public static AnalyticsScreenNameResolver getInstance() {
    if (HOLDER == null) {
      HOLDER = new AnalyticsScreenNameResolver();
    }
    return HOLDER;
  }

  /**
   * Keys are Class objects and values are analytics screen names; nothing changes the map after
   * construction.
   */
  private final Map<Class<?>, String> mMap = new HashMap<>();

  /**
   * Entries are fixed here; a screen with no entry makes resolve return null.
   */
  private AnalyticsScreenNameResolver() {
    mMap.put(MonthFragment_.class, "Calendar month");
    mMap.put(DayAgendaFragment_.class, "Calendar week");
    // Two different classes share "Calendar week", so the name alone cannot tell which of them was
    // shown.
    mMap.put(DayAgendaFragmentStandalone.class, "Calendar week");
    mMap.put(ScheduleFragment_.class, "Calendar event");
    mMap.put(SelectScheduleColorDialog_.class, "Calendar select color");
    mMap.put(AddAlertsDialog_.class, "Calendar select notification");
    mMap.put(EditChatGroupDialog_.class, "Chat Group Name");
    mMap.put(LoginFragment.class, "Sign In email");
    mMap.put(PasswordFragment.class, "Sign In password");
    mMap.put(SignUpFragment.class, "Sign Up");
    mMap.put(TermsAndCondsFragment.class, "Privacy policy");
    mMap.put(ForgotPasswordActivity.class, "Forgot password");
    mMap.put(ConfirmSignUpFragment.class, "Confirm email");
    mMap.put(NewContactsChatFragment.class, "Chat Requests List");
    mMap.put(ChatGroupsFragment.class, "Chats List");
    mMap.put(ChatContainerFragment.class, "Chats");
    // Chat Requests List, Chats List, Chats and Chat are separate entries, so each of these
    // classes is reported under its own name.
    mMap.put(ChatFragment.class, "Chat");
  }

  /**
   * A direct map lookup: resolve(MonthFragment_.class) gives "Calendar month", and an unlisted or
   * null class gives null.
   */
  @Nullable
  @Override
  public String resolve(Class<?> aClass) {
    return mMap.get(aClass);
  }
}
