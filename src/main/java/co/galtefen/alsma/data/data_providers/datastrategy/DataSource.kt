package co.galtefen.alsma.data.data_providers.datastrategy

/**
 * Marks a source of data (the network or the local cache) that a [DataStrategy] reads from.
 */
interface DataSource
