package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

public interface IMoreViewHolderEventListener {

    /**
     * The user asked to load the failed page again.
     */
    void onTryAgainClick();
}
