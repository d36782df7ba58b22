package co.galtefen.alsma.data.request.models;

/**
 * An explore request for a tree view; it is sent like any explore request.
 */
public class TreeExploreRequest extends ExploreRequest {

    protected TreeExploreRequest(Builder builder) {
        super(builder);
    }
}
