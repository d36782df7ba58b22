package co.galtefen.alsma.data.data_providers.chat;

/**
 * What happened to the streams announced on a stream update.
 */
public enum Operation {
    ADD_UPDATE,
    REMOVE
}
