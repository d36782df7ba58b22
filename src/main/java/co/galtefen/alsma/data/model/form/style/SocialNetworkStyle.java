package co.galtefen.alsma.data.model.form.style;

/**
 * Shows the social actions in the view's toolbar. A flag: its presence is the setting.
 */
public class SocialNetworkStyle implements IStyle {
}
