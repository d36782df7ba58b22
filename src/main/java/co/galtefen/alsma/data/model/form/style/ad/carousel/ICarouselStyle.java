package co.galtefen.alsma.data.model.form.style.ad.carousel;

import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * A style of a carousel's page indicators, handed to the indicators provider.
 */
public interface ICarouselStyle extends IAdStyle {
}
