package co.galtefen.alsma.data.error.data;

/**
 * A typed payload that the server attaches to an error under a key (for example the terms a user
 * must accept first).
 */
public interface IErrorData {
}
