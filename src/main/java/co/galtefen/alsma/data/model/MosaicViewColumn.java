/*
 * Holds one mosaic column width, zero when built without arguments.
 */
package co.galtefen.alsma.data.model;

public class MosaicViewColumn {
    private int width;

    public MosaicViewColumn() {
    }

    public MosaicViewColumn(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
