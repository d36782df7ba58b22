package co.galtefen.alsma.data.data_providers;

/**
 * The single value emitted by calls whose result carries no data, only success or failure.
 */
public enum Dummy {
    INSTANCE
}
