/*
 * Corner radius style whose text, such as "8px", is read as a float and applied to an
 * IRadiusAppliable target. It is also marked as inheritable by a child.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.IRadiusAppliable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class RoundCorners implements IAdStyle, IStyleApplyHelper<IRadiusAppliable>, InheritableByChild {

    public static final String NAME = "space_round_corners";

    private String value;

    public float getValue() {
        // Every "px" is removed before parsing, so "8px" gives 8.0f, and null gives 0.5f.
        return value == null ? 0.5f : Float.parseFloat(value.replaceAll("px", ""));
    }

    @Override
    public void applyStyle(IRadiusAppliable iRadiusAppliable) {
        iRadiusAppliable.applyCornerRadius(getValue());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IRadiusAppliable;
    }
}
