package co.galtefen.alsma.presentation;

/**
 * Marks the app's screens that take their arguments from the keys of the screen they were opened
 * from.
 */
public interface AbsConstants {
}
