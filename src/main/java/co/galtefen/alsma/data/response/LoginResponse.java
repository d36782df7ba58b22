package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The account found for an e-mail; username_exists says whether there is one.
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("email")
    public String userEmail;

    @SerializedName("name")
    public String userName;

    public String avatar_url;
}
