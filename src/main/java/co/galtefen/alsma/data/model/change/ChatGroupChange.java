package co.galtefen.alsma.data.model.change;

import co.galtefen.alsma.data.models.chat.SynergyStream;

/**
 * A chat group changed. Type 0: the group was created or updated; 1: the current user left or was
 * removed; 2: other participants were removed.
 */
public class ChatGroupChange implements IChange {

    private final SynergyStream group;
    private final int type;

    public ChatGroupChange(SynergyStream group, int type) {
        this.group = group;
        this.type = type;
    }

    public SynergyStream getGroup() {
        return group;
    }

    public int getType() {
        return type;
    }
}
