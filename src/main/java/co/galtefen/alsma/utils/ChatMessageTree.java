/*
 * Holds chat messages as a tree of replies, where the root node has no data and level -1 and each
 * child sits one level below its parent. addChildUniversal places a message by matching its depth
 * and direct parent id, walking down the children until the right level is reached. Messages whose
 * parent has not arrived yet are kept under the root as parentless nodes, and checkParentless
 * moves them under their parent when it is added. flatten gives a pre-order list that each node
 * caches, and every change clears the cache on the nodes it touches.
 */
package co.galtefen.alsma.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class ChatMessageTree implements ISearchableByLevelTree<SynergyChatMessage> {
    private ChatMessageTree mParent;

    /**
     * Orders siblings by the time of the first entry in the parents trail and breaks ties by id
     * only when both ids are nonzero. Two messages with equal times where one id is 0 compare as
     * equal, so the TreeSet keeps only one of them.
     */
    private Comparator<ChatMessageTree> mMessageComparator = (o1, o2) -> {
        int res = Long.compare(o1.getData().getParentsTrail().get(0).getTimeLong(), o2.getData().getParentsTrail().get(0).getTimeLong());
        if (res == 0 && o1.getData().getId() != 0 && o2.getData().getId() != 0) {
            res = Long.compare(o1.getData().getId(), o2.getData().getId());
        }
        return res;
    };

    /**
     * Because this set uses the comparator rather than equals, remove and add match nodes by trail
     * time and id, not by message identity.
     */
    private TreeSet<ChatMessageTree> mChildren = new TreeSet<>(mMessageComparator);
    private SynergyChatMessage mData;
    /**
     * -1 marks the root; addChildToList and setLevel set levels for children, and addParentless
     * and checkParentless take them from the message depth.
     */
    private int mLevel = -1;
    /**
     * Cached result of flatten; null means it has to be rebuilt on the next call.
     */
    private List<SynergyChatMessage> __flatten = null;

    private boolean mIsParentless = false;
    /**
     * Static, so one flag is shared by every tree instance.
     */
    private static boolean sIsAllDataLoaded = false;

    public ChatMessageTree(SynergyChatMessage data) {
        mData = data;
    }

    @Override
    public int addChild(@NonNull SynergyChatMessage data) {
        ChatMessageTree tree = new ChatMessageTree(data);
        return addChildUniversal(tree);
    }

    public void setAllDataLoaded(boolean isLoaded){
        sIsAllDataLoaded = isLoaded;
    }

    /**
     * Parentless nodes take their level from their own depth instead of the root level plus one. A
     * node from the socket is added only when addParentlessFromSocket accepts it.
     */
    public void addParentless(ChatMessageTree item, boolean fromSocket){
        item.setParentless(true);
        item.setParent(this);
        item.setLevel(item.getData().getDepth());

        if(fromSocket){
            addParentlessFromSocket(item);
        }
        else {
            __flatten = null;
            mChildren.add(item);
        }
    }

    /**
     * With no children the message is always placed. Otherwise it is placed only when it was
     * created after mChildren.first(), the lowest child under the comparator, or when all data is
     * loaded; else it is dropped.
     */
    public void addRootMessageFromSocket(SynergyChatMessage data) {
        ChatMessageTree tree = new ChatMessageTree(data);

        if(mChildren.isEmpty()){
            addChildUniversal(tree);
        }
        else {
            final long lastRootMsgDate = mChildren.first().getData().getConvertedDateCreationInMillis();

            if(tree.getData().getConvertedDateCreationInMillis() > lastRootMsgDate || sIsAllDataLoaded) {
                addChildUniversal(tree);
            }
        }
    }

    /**
     * Nothing is added when the root has no children yet, or when the item is not newer than the
     * first child.
     */
    private void addParentlessFromSocket(ChatMessageTree item){

        if(!mChildren.isEmpty()) {
            final long lastRootMsgDate = mChildren.first().getData().getConvertedDateCreationInMillis();
            if(item.getData().getConvertedDateCreationInMillis() > lastRootMsgDate){
                mChildren.add(item);
                __flatten=null;
            }
        }
    }
    private boolean areSiblings(@NonNull ChatMessageTree... items){
        String id = null;
        ParentPair parentPair = items[0].getData().getDirectParent();
        if (parentPair != null){
            id = parentPair.getId();
        }

        for (int i = 1; i < items.length - 1; i++) {
            if (items[i].getData().getDirectParent() == null && id != null || !items[i].getData().getDirectParent().getId().equals(id)){
                return false;
            }
        }

        return true;
    }

    private boolean isParentless(){
        return mIsParentless;
    }

    private void setParentless(boolean parentless){
        mIsParentless = parentless;
    }

    @Override
    public void update(SynergyChatMessage data) {
        __flatten = null;
        mData = data;
    }

    /**
     * If a child with the same id string already exists, its subtree is moved onto the new node
     * and reparented. Removing and then adding swaps the old node out for the new one, and
     * setLevel pushes the new levels down the moved subtree.
     */
    private void addChildToList(ChatMessageTree newChild) {
        //check for sub children from prev messages
        for (ChatMessageTree next : mChildren) {
            if (next.mData.getIdString().equals(newChild.mData.getIdString())) {
                newChild.mChildren.addAll(next.mChildren);
                for (ChatMessageTree sub : next.mChildren) {
                    sub.setParent(newChild);
                }
                break;
            }
        }
        newChild.setParent(this);
        newChild.setLevel(mLevel + 1);
        mChildren.remove(newChild);
        mChildren.add(newChild);

    }

    /**
     * At the root, parentless nodes waiting for this message are attached to it first, so they
     * come along when it is placed.
     */
    public void addChild(@NonNull ChatMessageTree tree){
        if(tree.getData() == null){
            throw new IllegalArgumentException("Only Non-null messages. Null can be root only");
        }

        if(mLevel == -1){
            checkParentless(tree);
        }

        addChildUniversal(tree);
    }

    /**
     * Matching nodes are collected and removed after the stream ends, because removing from
     * mChildren while streaming over it would break the iteration.
     */
    private void checkParentless(ChatMessageTree newItem){
        List<ChatMessageTree> toRemove = new ArrayList<>();
        ChatMessageTree current = this;
        newItem.setLevel(newItem.getData().getDepth());
        Stream.of(mChildren).filter(ChatMessageTree::isParentless)
                .filter(it -> it.getData().getDirectParent().getId().equals(current.getIdOfTree(newItem)))
                .forEach(ch -> {
                    newItem.addChildUniversal(ch);
                    ch.setParentless(false);
                    toRemove.add(ch);
                });

        Stream.of(toRemove).forEach(mChildren::remove);
    }

    private String getIdOfTree(ChatMessageTree tree){
        return tree.getData().getIdString();
    }

    /**
     * Index of the child in comparator order. If no id matches, the last index is returned, or 0
     * when there are no children.
     */
    private int positionOfChild(SynergyChatMessage ch){
        int pos = 0;
        int lastPos = 0;

        for (ChatMessageTree child : mChildren) {
            if (child.getData().getIdString().equals(ch.getIdString())){
                return pos;
            }

            lastPos = pos;
            pos++;
        }

        return lastPos;
    }
    private boolean isCurrentLevel(SynergyChatMessage newChild) {
        return mLevel == -1 && newChild.getDirectParent() == null || newChild.getDepth() == mLevel + 1;
    }

    /**
     * @return index of added item or -1
     */
    private int addChildUniversal(ChatMessageTree newChild){
        SynergyChatMessage newChildData = newChild.getData();

        if(newChildData == null){
            throw new IllegalArgumentException("Only tree root should have data == null");
        }

        if(newChildData.getDirectParent() == null && mLevel == -1){
            __flatten = null;
            addChildToList(newChild);
            return positionOfChild(newChildData);
        }

        if(mLevel + 1 == newChildData.getDepth()){
            if (newChildData.getDirectParent().getId().equals(mData.getIdString())) {

                __flatten = null;
                addChildToList(newChild);
                return positionOfChild(newChildData);
            }
            else{
                return -1;
            }
        }
        else if(mLevel + 1 < newChildData.getDepth()){

            int pos = 0;

            for (ChatMessageTree child : mChildren) {
               int index = child.addChildUniversal(newChild);

               if(index >= 0){
                   // Clearing the cache on the way back up means every ancestor of the new node
                   // rebuilds its flattened list.
                   __flatten = null;
                   return pos + index;
               }

               pos++;
            }

            return -1;
        }
        else {
            return -1;
        }
    }

    /**
     * Each message becomes a direct child one level below this node, with no check of parent or
     * depth. Entries that compare equal to an existing child are dropped by the TreeSet.
     */
    @Override
    public void addAll(List<SynergyChatMessage> data) {
        __flatten = null;
        ChatMessageTree current = this;
        Stream.of(data).map(ChatMessageTree::new).forEach(ch -> {
            ch.setParent(current);
            ch.setLevel(mLevel + 1);
            current.mChildren.add(ch);
        });
    }

    /**
     * Only direct children are searched. The loop stops after removing, because going on with the
     * iterator after changing the set would throw ConcurrentModificationException.
     */
    @Override
    public void removeChild(SynergyChatMessage data) {
        __flatten = null;
        for (ChatMessageTree next : mChildren) {
            if (next.getData().getIdString().equals(data.getIdString())) {
                mChildren.remove(next);
                break;
            }
        }
    }

    @Override
    public void removeChild(ITree<SynergyChatMessage> tree) {

    }

    private void setParent(ChatMessageTree parent) {
        mParent = parent;
    }

    private int getLevel() {
        return mLevel;
    }

    /**
     * Sets the level on this node and then, recursively, level + 1 on each child, level + 2 on
     * grandchildren, and so on.
     */
    private void setLevel(int level) {
        mLevel = level;
        for (ChatMessageTree next : mChildren) {
            next.setLevel(level + 1);
        }
    }

    @Nullable
    @Override
    public ChatMessageTree getParent() {
        return mParent;
    }

    @Nullable
    @Override
    public SynergyChatMessage getData() {
        return mData;
    }

    /**
     * Pre-order: this node's data (the null root is skipped) and then each child's list in
     * comparator order. The result is cached until a change clears __flatten.
     */
    @Override
    public List<SynergyChatMessage> flatten() {
        if (__flatten == null) {
            __flatten = new ArrayList<>();
            if (mData != null) {
                __flatten.add(mData);
            }

            for (ChatMessageTree child : mChildren) {
                __flatten.addAll(child.flatten());
            }
        }
        return __flatten;
    }

    @Override
    public Optional<SynergyChatMessage> findChildAtLevel(int level, String id) {
        return findChildTreeAtLevel(level, id).map(ITree::getData);
    }

    /**
     * When this node sits directly above the wanted level, its children are matched by id.
     * Otherwise each subtree is searched depth first. Caches along the found path are cleared
     * because the caller may change the returned tree.
     */
    @Override
    public Optional<? extends ISearchableByLevelTree<SynergyChatMessage>> findChildTreeAtLevel(int level, String id) {
        if (mLevel == level - 1) {
            final ChatMessageTree current = this;
            return Stream.of(mChildren).filter(it -> it.getData() != null)
                    .filter(it -> it.getData().getIdString().equals(id))
                    .findFirst().executeIfPresent(it -> {
                        current.__flatten = null;
                        ((ChatMessageTree) it).__flatten = null;
                    });
        }
        else {
            Optional<? extends ISearchableByLevelTree<SynergyChatMessage>> res = Optional.empty();
            for (ChatMessageTree next : mChildren) {
                res = next.findChildTreeAtLevel(level, id);
                if (res.isPresent()) {
                    next.__flatten = null;
                    __flatten = null;
                    break;
                }
            }


            return res;
        }
    }

    /**
     * A node with data counts itself, so the root's size is the number of messages and a subtree's
     * size includes its own message.
     */
    @Override
    public int treeSize() {
        return flatten().size();
    }

    /**
     * Returns the live set, so changes made through it do not clear any flatten cache.
     */
    public TreeSet<ChatMessageTree> getChildren() {
        return mChildren;
    }

    /**
     * Two nodes are equal when their messages are equal, or when both have none; children and
     * level are ignored, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessageTree that = (ChatMessageTree) o;

        boolean dataEqual = false;

        if (mData != null) {
            dataEqual = mData.equals(that.mData);
        }
        else if (that.mData == null) {
            dataEqual = true;
        }

        return dataEqual;
    }

    @Override
    public int hashCode() {
        return mData != null ? mData.hashCode() : 0;
    }

}
