package co.galtefen.alsma.data.error;

/**
 * The local cache holds nothing for the request.
 */
public class NotInDatabaseException extends Exception {

    public NotInDatabaseException() {
        super("Not in database");
    }
}
