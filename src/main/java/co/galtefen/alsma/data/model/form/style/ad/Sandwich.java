package co.galtefen.alsma.data.model.form.style.ad;

/**
 * Lays a mixed item's text over its picture. A flag: its presence is the setting.
 */
public class Sandwich implements IAdStyle {
}
