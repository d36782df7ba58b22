/*
 * Defines one step that applies a data list to a local data source.
 */
package co.galtefen.alsma.data.data_providers.datastrategy

interface Strategy<T, LocalDataSource : DataSource> {
    fun handle(data: List<T>, localData: LocalDataSource)
}
