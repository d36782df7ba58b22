/*
 * Checks that ChatMessageTree places a reply that arrives before its parent under that parent once
 * the parent is added.
 */
package co.galtefen.alsma.utils;

import static org.junit.Assert.assertEquals;

import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.Test;

/** A structured chat's messages as a tree of threads. */
public class ChatMessageTreeTest {

    @Test
    public void aReplyLoadedBeforeItsParentShowsUnderItOnceTheParentArrives() {
        ChatMessageTree root = new ChatMessageTree(null);
        // The reply's trail lists ids "1" and then its own "2", so it stays parentless until
        // message 1 is added.
        root.addParentless(new ChatMessageTree(message(2, new ParentPair("1000", "1"), new ParentPair("2000", "2"))), false);
        root.addChild(new ChatMessageTree(message(1, new ParentPair("1000", "1"))));
        // flatten lists the parent before its reply.
        assertEquals(Arrays.asList("1", "2"), root.flatten().stream().map(SynergyChatMessage::getIdString).collect(Collectors.toList()));
    }

    private static SynergyChatMessage message(long id, ParentPair... trail) {
        SynergyChatMessage message = new SynergyChatMessage();
        message.setId(id);
        message.setTrail(Arrays.asList(trail));
        return message;
    }
}
