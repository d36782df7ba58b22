package co.galtefen.alsma.data.model.form.style;

/**
 * Marks the side menu item that leaves the current network. A flag: its presence is the setting.
 */
public class LeaveNetworkStyle implements IStyle {
}
