/*
 * Declares callbacks to jump to the furthest unread message or clear unread messages.
 */
package co.galtefen.alsma.presentation.fragment.chat;

public interface IAdapterUnreadMessagesInteractor {

	void goToFurthestUnreadMessage();

	void cancelUnreadMessages();
}
