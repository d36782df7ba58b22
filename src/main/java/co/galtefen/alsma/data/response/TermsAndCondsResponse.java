/*
 * Terms-and-conditions data under "terms_and_conds"; inside the start-up batch this key appears
 * twice, nested.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TermsAndCondsData;

import com.google.gson.annotations.SerializedName;

public class TermsAndCondsResponse extends BaseResponse {

    @SerializedName("terms_and_conds")
    public TermsAndCondsData termsAndCondsData;
}
