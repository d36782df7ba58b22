package co.galtefen.alsma.webrtc.call;

import java.util.List;

/**
 * Told which users the super node reports as the ones to show (at most four ids).
 */
public interface ITopUsersReportListener {

    void onTopUsers(List<String> topUsers);
}
