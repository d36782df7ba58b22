package co.galtefen.alsma.data.models.chat;

/**
 * Which way to walk a message thread: up to the parents or down to the replies.
 */
public enum StreamTreeTraverseDirection {
    UP("up"),
    DOWN("down");

    private final String value;

    StreamTreeTraverseDirection(String value) {
        this.value = value;
    }

    /**
     * The value the server takes.
     */
    public String getValue() {
        return value;
    }
}
