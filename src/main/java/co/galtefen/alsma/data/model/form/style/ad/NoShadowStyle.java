package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.INoShadowAppliable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

/**
 * Shows a card without its shadow. A flag: its presence is the setting.
 */
public class NoShadowStyle implements IAdStyle, IStyleApplyHelper<INoShadowAppliable> {

    @Override
    public void applyStyle(INoShadowAppliable iNoShadowAppliable) {
        iNoShadowAppliable.removeShadow();
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof INoShadowAppliable;
    }
}
