/*
 * Server requests a call needs, each returned as an Rx Single: refreshing a group, marking the
 * user ready or rejected in a media chat, and creating a media chat.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.MediaChatResponse;

import rx.Single;

public interface IApiCommunicationProvider {
    Single<SynergyStream> updateGroup(String groupId);
    Single<BaseResponse> userReady(String groupId, String mediaChatId);
    Single<MediaChatResponse> createMediaChat(String groupId);
    Single<BaseResponse> rejectUser(String groupId, String mediaChatId);
}
