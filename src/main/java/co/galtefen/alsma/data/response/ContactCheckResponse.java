/*
 * Carries the server's is_contact flag, which reads false when the key is absent.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

public class ContactCheckResponse extends BaseResponse {

    @SerializedName("is_contact")
    private boolean isContact;

    public boolean isContact() {
        return isContact;
    }
}
