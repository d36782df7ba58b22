package co.galtefen.alsma.presentation.router;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.message.IMessage;

import com.annimon.stream.Optional;

import rx.Single;

/**
 * A screen shown inside another (a list inside a form): it is connected to its parent, which
 * reloads it, checks it and saves it with itself.
 */
public interface INestedChild {

    void setParent(@Nullable INestedParent parent);

    @Nullable
    INestedParent getParent();

    /**
     * The parent's data changed: reload.
     */
    void notifyDataSetChanged();

    /**
     * True when the child holds no items.
     */
    boolean isEmpty();

    /**
     * The child's delegate of the given type, if it has one.
     */
    <T> Optional<T> getDelegate(Class<T> delegateClass);

    /**
     * What saves the child's changes after the parent is saved; null when there is nothing to
     * save.
     */
    @Nullable
    Single<Boolean> getSaveAction();

    @Nullable
    Long getLanguageId();

    void setLanguageId(@Nullable Long languageId);

    /**
     * A pushed message for the open screens.
     *
     * @return true when this child took it
     */
    boolean handleMessage(IMessage message);

    /**
     * The parent was saved under this item id: the child now belongs to it.
     */
    void itemIdChanged(@Nullable String itemId);
}
