/*
 * Marks styles that write their setting into a non-null StreamBluePrint.Builder through
 * applyToBuilder.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public interface IStreamStyle extends IStyle {

    void applyToBuilder(@NonNull StreamBluePrint.Builder streamBuilder);
}
