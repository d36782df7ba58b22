/*
 * Gives a map what it needs for a marker: whether a point exists, its coordinates, a title and an
 * address, while IClickable adds the click side. Stub fills that contract for a bare point.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.JsonElement;

/**
 * An item that can be shown on a map.
 */
public interface ICoordinatable extends IClickable {

    boolean hasCoordinates();

    double lat();

    double lon();

    String getBrandName();

    String getAddress();

    /**
     * A bare position (a picked or preselected point): no id, name or address, and no reaction on
     * click.
     */
    class Stub implements ICoordinatable {

        /**
         * Fixed at construction, so a stub's position cannot change.
         */
        private final double lat;
        private final double lon;

        public Stub(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public boolean hasCoordinates() {
            // A stub always has its point, so callers need not check before reading lat() and
            // lon().
            return true;
        }

        @Override
        public double lat() {
            return lat;
        }

        @Override
        public double lon() {
            return lon;
        }

        @Override
        public String getBrandName() {
            return null;
        }

        @Override
        public String getAddress() {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public ClickReaction getClickReaction() {
            return ClickReaction.none();
        }

        @Override
        public JsonElement getContext() {
            return null;
        }

        /**
         * Goes with the null context above: a stub never carries one.
         */
        @Override
        public boolean isWithoutContext() {
            return true;
        }
    }
}
