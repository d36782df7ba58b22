package co.galtefen.alsma.data.request.models;

import java.util.List;

/**
 * Body of a chat group creation; Gson writes the field names as they are.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class CreateGroupRequest {

    private final String session_id;
    /**
     * The group to start from, or null for a new one.
     */
    private final String group_id;
    private final List<String> participants;
    private final String name;
    private final String seance_id;

    public CreateGroupRequest(String sessionId, String groupId, List<String> participants,
                              String name, String seanceId) {
        this.session_id = sessionId;
        this.group_id = groupId;
        this.participants = participants;
        this.name = name;
        this.seance_id = seanceId;
    }
}
