/*
 * Holds an address as five parts (state, street, building, city, country), each wrapped in an
 * AddressEntry whose list starts with one value tagged with a language id. An instance is made
 * either from an Android Address or from the Builder's strings. The Address constructor maps admin
 * area, thoroughfare, sub-thoroughfare, locality and country name onto those parts. setLanguageId
 * later retags each part's first entry, which relies on every part holding at least one entry;
 * AddressEntry's constructor guarantees that.
 */
package co.galtefen.alsma.data.response;

import android.location.Address;

import co.galtefen.alsma.data.model.IItemIdentificable;

import java.util.ArrayList;
import java.util.List;

public class AddressByCoordinatesResponse implements IItemIdentificable {
    private AddressEntry state;
    private AddressEntry street;
    private AddressEntry building;
    private AddressEntry city;
    private AddressEntry country;
    /**
     * Marked transient, so Gson's default settings leave these out of the JSON form; neither
     * constructor sets them, so they stay 0.0 until a caller assigns them.
     */
    public transient double longitude;
    public transient double latitude;
    /**
     * Set by the Address constructor and by setLanguageId; the Builder constructor does not set it
     * and only passes its lang_id into the entries.
     */
    private transient Long mLanguageId;

    /**
     * Every part gets one entry even if its builder setter was never called, in which case that
     * entry's value is null.
     */
    public AddressByCoordinatesResponse(Builder builder) {
        final Long langId = builder.lang_id;
        state = new AddressEntry(builder.mState, langId);
        street = new AddressEntry(builder.mStreet, langId);
        building = new AddressEntry(builder.mBuilding, langId);
        city = new AddressEntry(builder.mCity, langId);
        country = new AddressEntry(builder.mCountry, langId);
    }

    /**
     * rawAddress must not be null. Address getters can return null for parts the geocoder did not
     * fill, so an entry may hold a null value.
     */
    public AddressByCoordinatesResponse(Address rawAddress, Long languageId) {
        mLanguageId = languageId;
        state = new AddressEntry(rawAddress.getAdminArea(), languageId);
        street = new AddressEntry(rawAddress.getThoroughfare(), languageId);
        building = new AddressEntry(rawAddress.getSubThoroughfare(), languageId);
        city = new AddressEntry(rawAddress.getLocality(), languageId);
        country = new AddressEntry(rawAddress.getCountryName(), languageId);
    }

    /**
     * Neither identifier is derived from the address fields; both methods return null.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }

    public AddressEntry getState() {
        return state;
    }

    public void setState(AddressEntry state) {
        this.state = state;
    }

    public AddressEntry getStreet() {
        return street;
    }

    public void setStreet(AddressEntry street) {
        this.street = street;
    }

    public AddressEntry getBuilding() {
        return building;
    }

    public void setBuilding(AddressEntry building) {
        this.building = building;
    }

    public AddressEntry getCity() {
        return city;
    }

    public void setCity(AddressEntry city) {
        this.city = city;
    }

    public AddressEntry getCountry() {
        return country;
    }

    public void setCountry(AddressEntry country) {
        this.country = country;
    }

    /**
     * Only the first entry of each part is retagged, so any later entries keep their old language
     * id. Null parts are skipped. A part assigned through a setter still has an entry at index 0,
     * because AddressEntry's constructor always adds one.
     */
    public void setLanguageId(Long mLanguageId) {
        this.mLanguageId = mLanguageId;
        if (this.state != null) {
            this.state.name.get(0).lang_id = mLanguageId;
        }
        if (this.street != null) {
            this.street.name.get(0).lang_id = mLanguageId;
        }
        if (this.building != null) {
            this.building.name.get(0).lang_id = mLanguageId;
        }
        if (this.city != null) {
            this.city.name.get(0).lang_id = mLanguageId;
        }
        if (this.country != null) {
            this.country.name.get(0).lang_id = mLanguageId;
        }
    }

    public static class Builder {
        private String mState;
        private String mStreet;
        private String mBuilding;
        private String mCity;
        private String mCountry;
        private Long lang_id;

        protected Builder() {

        }

        public Builder setCity(String city) {
            mCity = city;
            return this;
        }

        public Builder setState(String state) {
            mState = state;
            return this;
        }

        public Builder setStreet(String street) {
            mStreet = street;
            return this;
        }

        public Builder setBuilding(String building) {
            mBuilding = building;
            return this;
        }

        public Builder setCountry(String country) {
            mCountry = country;
            return this;
        }

        public Builder setLangId(Long langId) {
            lang_id = langId;
            return this;
        }

        public AddressByCoordinatesResponse build() {
            return new AddressByCoordinatesResponse(this);
        }
    }

    /**
     * Has no setters. Within this code its fields are filled by AddressEntry's constructor and
     * changed by setLanguageId through nested-class access.
     */
    public static class MultiLingualAddressEntry {
        private String value;
        private Long lang_id;

        public String getName() {
            return value;
        }

        public Long getLanguageId() {
            return lang_id;
        }
    }

    public static class AddressEntry {
        /**
         * Starts with the single entry added by the constructor; getEntries hands out this same
         * list, so changes a caller makes to it show up here.
         */
        private List<MultiLingualAddressEntry> name = new ArrayList<>();
        /**
         * No code here assigns id, so getId returns null for entries built by the constructor.
         */
        private Integer id = null;

        public AddressEntry(String raw, Long langId) {
            MultiLingualAddressEntry geo = new MultiLingualAddressEntry();
            geo.value = raw;
            geo.lang_id = langId;
            name.add(geo);
        }

        public List<MultiLingualAddressEntry> getEntries() {
            return this.name;
        }

        /**
         * Returns null when the list is null or empty, otherwise the first entry, which is the one
         * setLanguageId retags.
         */
        public MultiLingualAddressEntry getName() {
            if (this.name == null || this.name.isEmpty()) {
                return null;
            }

            return this.name.get(0);
        }

        public Integer getId() {
            return id;
        }
    }
}
