package co.galtefen.alsma.presentation.controllers.delegate.nested;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;

import com.annimon.stream.Optional;

import java.util.List;

import rx.Single;

/**
 * Connects a list shown inside a form to the form while its view is shown: the form reloads it,
 * checks whether it is empty and saves it together with itself. On a menu it connects the menu to
 * the activity, which hands it the pushed messages.
 */
public class NestedConnectionDelegate extends BaseDelegate implements INestedChild {

    @Nullable
    private INestedParent mParent;
    @Nullable
    private Long mLanguageId;

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        getPresenter().getParentRouter().connectChildren(this);
    }

    @Override
    public void onViewDetached() {
        if (mParent != null) {
            mParent.disconnect(this);
            mParent = null;
        }
        super.onViewDetached();
    }

    @Override
    public void setParent(@Nullable INestedParent parent) {
        mParent = parent;
    }

    @Nullable
    @Override
    public INestedParent getParent() {
        return mParent;
    }

    @Override
    public void notifyDataSetChanged() {
        getPresenter().onDataChanged();
    }

    @Override
    public boolean isEmpty() {
        List<?> items = getSingleDelegate(IListLoadDelegate.class).map(IListLoadDelegate::getItems).orElse(null);
        return items == null || items.isEmpty();
    }

    @Override
    public <T> Optional<T> getDelegate(Class<T> delegateClass) {
        return getSingleDelegate(delegateClass);
    }

    @Nullable
    @Override
    public Single<Boolean> getSaveAction() {
        Optional<IApplyDelegate> apply = getSingleDelegate(IApplyDelegate.class);
        if (!apply.isPresent() || apply.get().isEmpty()) {
            return null;
        }
        return apply.get().getApplyAction();
    }

    @Nullable
    @Override
    public Long getLanguageId() {
        return mLanguageId;
    }

    /**
     * The form's language changed: the list is loaded again in it.
     */
    @Override
    public void setLanguageId(@Nullable Long languageId) {
        boolean changed = languageId != null ? !languageId.equals(mLanguageId) : mLanguageId != null;
        mLanguageId = languageId;
        if (changed && isAttached()) {
            getPresenter().onDataChanged();
        }
    }

    /**
     * A pushed chat message opens its chat group; other messages are left to other children.
     */
    @Override
    public boolean handleMessage(IMessage message) {
        if (!(message instanceof IChatMessage)) {
            return false;
        }
        getPresenter().showChatGroupScreen(((IChatMessage) message).getChatGroupId());
        return true;
    }

    /**
     * The form was saved under this id: the list loads the saved item's rows from now on.
     */
    @Override
    public void itemIdChanged(@Nullable String itemId) {
        if (getPresenter().getExploreDataProvider() instanceof ExploreDataProvider) {
            ((ExploreDataProvider<?>) getPresenter().getExploreDataProvider()).setItemId(itemId);
        }
    }
}
