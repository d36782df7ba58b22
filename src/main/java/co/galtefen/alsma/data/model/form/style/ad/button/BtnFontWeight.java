package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * Shows an activity button's text in bold. A flag: its presence is the setting.
 */
public class BtnFontWeight implements IAdButtonStyle {
}
