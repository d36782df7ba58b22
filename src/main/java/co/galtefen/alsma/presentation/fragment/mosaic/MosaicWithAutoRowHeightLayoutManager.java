package co.galtefen.alsma.presentation.fragment.mosaic;

/**
 * A mosaic whose rows are as tall as their tallest item measures, for flexible layouts whose
 * items size themselves.
 */
public class MosaicWithAutoRowHeightLayoutManager extends MosaicLayoutManager {

    public MosaicWithAutoRowHeightLayoutManager(int spanCount, int orientation, float aspectRatio) {
        super(spanCount, orientation, aspectRatio);
    }

    @Override
    protected boolean isAutoRowHeight() {
        return true;
    }
}
