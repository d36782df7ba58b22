package co.galtefen.alsma.data.response;

/**
 * The community joined: the person it signed in (personId) and its start view.
 */
public class JoinCommunityResponse extends BaseResponse {

    public String view_id;
}
