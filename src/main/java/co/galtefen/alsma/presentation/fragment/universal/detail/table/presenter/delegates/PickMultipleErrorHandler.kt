package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import rx.functions.Action1

import timber.log.Timber

/**
 * Logs a picker screen that could not be opened; the progress is already cancelled on unsubscribe.
 */
object PickMultipleErrorHandler : Action1<Throwable> {
    override fun call(error: Throwable) {
        Timber.e(error, "Error open pick screen")
    }
}
