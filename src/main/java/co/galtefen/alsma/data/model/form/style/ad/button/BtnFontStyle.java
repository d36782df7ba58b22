package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * Shows an activity button's text in italics. A flag: its presence is the setting.
 */
public class BtnFontStyle implements IAdButtonStyle {
}
