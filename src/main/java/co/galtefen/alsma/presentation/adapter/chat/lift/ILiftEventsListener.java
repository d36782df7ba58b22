package co.galtefen.alsma.presentation.adapter.chat.lift;

/**
 * The "lift" over a discussion board: jump to the unread messages, or dismiss it.
 */
public interface ILiftEventsListener {

    void onLift();

    void onCancel();
}
