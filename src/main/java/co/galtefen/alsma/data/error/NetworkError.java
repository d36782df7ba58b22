package co.galtefen.alsma.data.error;

/**
 * The server could not be reached (no connection, timeout), as opposed to an error answer.
 */
public class NetworkError extends RuntimeException {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
