/*
 * Lets an item expose an optional raw JSON context element, plus a flag for having none.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

public interface IContextItem {

    @Nullable
    JsonElement getContext();

    boolean isWithoutContext();
}
