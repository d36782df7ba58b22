package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The server's "btn_font_decoration" style of an activity button. A flag: its presence is the setting.
 */
public class BtnFontDecoration implements IAdButtonStyle {
}
