package co.galtefen.alsma.presentation.fragment.chat.event;

/**
 * Posted when the server reports that a chat invitation was accepted, so that the screens showing
 * invitations reload.
 */
public class ChatAcceptInvite {
}
