/*
 * Writes data from a non-null input object into a non-null output object.
 */
package co.galtefen.alsma.presentation.adapter;

import androidx.annotation.NonNull;

public interface ITransformer<InputType, OutputType> {
    void transform(@NonNull InputType inputData, @NonNull OutputType outputData);
}
