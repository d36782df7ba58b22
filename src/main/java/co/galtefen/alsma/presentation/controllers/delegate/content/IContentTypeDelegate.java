/*
 * Contract for a delegate that holds a screen's content types, filters them by a predicate, tracks
 * and changes the current type, and shows a type chooser anchored to a view. The current type may
 * be null before any type is applied.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.function.Predicate;

import java.util.List;

public interface IContentTypeDelegate extends IDelegate {
    void updateLayoutManagers();

    void setContentTypePredicate(@Nullable Predicate<ContentTypeDelegate.ContentType> predicate);

    void setCurrentContentType(@NonNull ContentTypeDelegate.ContentType contentType);

    @NonNull
    List<ContentTypeDelegate.ContentType> getContentTypes();

    @Nullable
    ContentTypeDelegate.ContentType getCurrentContentType();

    void onContentTypeClick(View anchor);
}
