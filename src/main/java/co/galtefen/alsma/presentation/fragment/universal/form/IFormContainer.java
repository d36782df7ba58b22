/*
 * Exposes the FormView children held by a form container, never null.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import androidx.annotation.NonNull;

import java.util.List;

public interface IFormContainer {
    @NonNull
    List<FormView> getChildren();
}
