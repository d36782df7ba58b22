package co.galtefen.alsma.data.model;

/**
 * An item the user can pick in a list.
 */
public interface IPickable extends IItemIdentificable {

    boolean isPicked();

    void setPicked(boolean picked);

    /**
     * Unpicks the item without notifying bound views.
     */
    void clearPick();
}
