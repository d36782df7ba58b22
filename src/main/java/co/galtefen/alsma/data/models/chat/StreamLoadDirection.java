package co.galtefen.alsma.data.models.chat;

/**
 * Which messages to load around a given one: newer (future) or older (past).
 */
public enum StreamLoadDirection {
    FUTURE("future"),
    PAST("past");

    private final String value;

    StreamLoadDirection(String value) {
        this.value = value;
    }

    /**
     * The value the server takes.
     */
    public String getValue() {
        return value;
    }
}
