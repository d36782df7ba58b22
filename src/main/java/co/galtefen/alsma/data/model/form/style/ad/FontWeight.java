/*
 * Font weight style that turns text into a Weight value and hands it to an IFontWeightStyleable
 * target. The text may be one of the enum's lowercase names, matched ignoring case. Any other text
 * is read as a number, divided by 100 and used as an index into the enum's declared order. The
 * enum keeps both forms for each weight, from thin at 100 to black at 900.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.IFontWeightStyleable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class FontWeight implements IAdStyle, InheritableByChild, IStyleApplyHelper<IFontWeightStyleable> {

    public static final String NAME = "font_weight";

    private String value;

    public FontWeight() {

    }

    public FontWeight(String weight) {
        value = weight;
    }

    @Override
    public void applyStyle(IFontWeightStyleable iFontWeightStyleable) {
        iFontWeightStyleable.applyFontWeight(getWeight());
    }

    public Weight getWeight() {
        Weight weight = Weight.REGULAR;

        // Any of the enum's names is matched, in any case; every other value is parsed as a number.
        Weight named = findByName(value);
        if (named != null) {
            weight = named;
        } else {
            int valueInt = Integer.parseInt(value);

            // numeric weights (100..900) map onto the enum in steps of 100
            weight = Weight.values()[valueInt / 100 - 1];
        }

        return weight;
    }

    /**
     * Returns null when nothing matches, including when name is null, because equalsIgnoreCase
     * returns false for null.
     */
    private static Weight findByName(String name) {
        for (Weight w : Weight.values()) {
            if (w.name.equalsIgnoreCase(name)) {
                return w;
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontWeightStyleable;
    }

    public enum Weight {
        THIN("thin", 100),
        EXTRA_LIGHT("extra-light", 200),
        LIGHT("light", 300),
        REGULAR("regular", 400),
        MEDIUM("medium", 500),
        SEMI_BOLD("semi-bold", 600),
        BOLD("bold", 700),
        EXTRA_BOLD("extra-bold", 800),
        BLACK("black", 900);

        public final String name;
        public final int weight;

        Weight(String name, int weight) {
            this.name = name;
            this.weight = weight;
        }
    }
}
