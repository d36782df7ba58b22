package co.galtefen.alsma.presentation.fragment.universal.form;

import com.annimon.stream.Optional;

/**
 * A field that checks its own input.
 */
public interface IValidateFormVew {

    /**
     * The message to show when the input is not valid, or empty when it is. With isSubmit the
     * mandatory rule is checked too.
     */
    Optional<CharSequence> validate(boolean isSubmit);
}
