package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted after a contact request was accepted, declined or blocked, so that the contact lists
 * reload.
 */
public class ContactActionEvent {
}
