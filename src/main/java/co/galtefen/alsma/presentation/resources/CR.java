package co.galtefen.alsma.presentation.resources;

/**
 * Keys of the app's themable colours. The instance settings' colour of the same name wins, and the
 * app's colour resource of that name is the fallback (see ColorResourcesWrapper).
 */
public enum CR {
    black,
    colorPrimary,
    colorPrimaryDark,
    colorSynergy,
    color_button_bg_disabled,
    color_button_main_bg,
    color_button_main_bg_pressed,
    default_filters_tint,
    item_dropdown_text_color,
    mobile_navigation_bar_border_color,
    mobile_navigation_bar_color,
    mobile_navigation_bar_language_color,
    mobile_navigation_bar_language_text_color,
    mobile_navigation_bar_text_color,
    modal_window_button_color,
    modal_window_button_text_color,
    side_menu_arrow_color,
    side_menu_divider_color,
    side_menu_items_actions_text_color,
    side_menu_items_icon_tint_color,
    side_menu_items_text_color,
    side_menu_language_icon_tint_color,
    side_menu_language_local_name_text_color,
    side_menu_language_name_text_color,
    side_menu_logged_label_text_color,
    toolbar_content_color,
    toolbar_content_disabled_color;
}
