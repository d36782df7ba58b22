package co.galtefen.alsma.data.response;

/**
 * Answer of the badge request; the counts themselves arrive over the socket.
 */
public class GetBadgeItemsResponse extends BaseResponse {
}
