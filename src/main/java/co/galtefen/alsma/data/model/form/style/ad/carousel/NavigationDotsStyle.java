package co.galtefen.alsma.data.model.form.style.ad.carousel;

/**
 * Shows a carousel's page indicators as dots. A flag: its presence is the setting.
 */
public class NavigationDotsStyle implements ICarouselStyle {
}
