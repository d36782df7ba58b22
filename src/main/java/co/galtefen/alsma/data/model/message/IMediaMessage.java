package co.galtefen.alsma.data.model.message;

/**
 * A pushed media (call) message: the chat group the call belongs to.
 */
public interface IMediaMessage extends IMessage {

    String getChatGroupID();
}
