package co.galtefen.alsma.data.models;

import android.os.Parcelable;

/**
 * A user account: its ids, name, e-mail, status line and picture.
 */
public interface AlsmAccount extends Parcelable {

    String getId();

    long getIdLong();

    void setId(long id);

    long getUserId();

    void setUserId(long userId);

    String getName();

    void setName(String name);

    /**
     * The name to show for the account.
     */
    String optName();

    String getEmail();

    void setEmail(String email);

    String getAvaLine();

    void setAvaLine(String avaLine);

    String getImgFileUrl();

    void setImgFileUrl(String imgFileUrl);

    /**
     * The address of the account's picture in the given size.
     */
    String getImgUrl(int width, int height);
}
