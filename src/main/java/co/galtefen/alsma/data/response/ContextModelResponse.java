/*
 * Describes the context a state applies to: product, platform, language, role, mode, mode type,
 * network id and network name, all kept as strings. equals and hashCode cover all eight fields,
 * and getHash turns the hash into a string.
 */
package co.galtefen.alsma.data.response;

public class ContextModelResponse {
    private String sproduct_id;
    private String platform_name;
    private String lang_id;
    private String role_id;
    private String mode_id;
    private String mode_type_id;
    private String network_id;
    private String network_name;

    public String getProductId() {
        return sproduct_id;
    }

    public String getPlatformName() {
        return platform_name;
    }

    public String getLangId() {
        return lang_id;
    }

    public String getRoleId() {
        return role_id;
    }

    public String getModeId() {
        return mode_id;
    }

    public String getModeTypeId() {
        return mode_type_id;
    }

    public String getNetworkId() {
        return network_id;
    }

    public String getNetworkName() {
        return network_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContextModelResponse that = (ContextModelResponse) o;

        // Only network_name may be null. A null name counts as an empty one, so a null name and ""
        // compare equal. The other seven fields are dereferenced directly and must be non-null on
        // this object.
        String name = network_name == null ? "" : network_name;
        String thatName = that.network_name == null ? "" : that.network_name;

        return sproduct_id.equals(that.sproduct_id)
                && platform_name.equals(that.platform_name)
                && lang_id.equals(that.lang_id)
                && role_id.equals(that.role_id)
                && mode_id.equals(that.mode_id)
                && network_id.equals(that.network_id)
                && mode_type_id.equals(that.mode_type_id)
                && name.equals(thatName);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme. A null network_name adds 0,
        // which equals "".hashCode(), so two objects that equals treats as equal also get the same
        // hash.
        int result = sproduct_id.hashCode();
        result = 31 * result + platform_name.hashCode();
        result = 31 * result + lang_id.hashCode();
        result = 31 * result + role_id.hashCode();
        result = 31 * result + mode_id.hashCode();
        result = 31 * result + mode_type_id.hashCode();
        result = 31 * result + network_id.hashCode();
        result = 31 * result + (network_name == null ? 0 : network_name.hashCode());
        return result;
    }

    /**
     * Replaces the minus sign so the result contains only digits and underscores; for example, a
     * hash of -12345 becomes "_12345" and 678 stays "678".
     */
    public String getHash() {
        return String.valueOf(hashCode()).replace("-", "_");
    }
}
