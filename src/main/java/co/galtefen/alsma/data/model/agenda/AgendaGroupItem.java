/*
 * Wraps a list of agenda items so they can stand as a single agenda entry. Dates, level and parent
 * id come from the first wrapped item. checkEmpty throws IllegalArgumentException when the list is
 * null or empty, so items must be present before those getters run. Display fields such as name,
 * image, rate and coordinates return fixed placeholders, while hasParent and isGroupChildren
 * return true. The four position flags notify data binding when set, and they take part in equals
 * and hashCode together with the items.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgendaGroupItem extends BaseObservable implements IItemAgendaItem {

    /**
     * This is null until addItem, setItems or the list constructor supplies a list.
     */
    private List<IItemAgendaItem> items;

    /**
     * These flags are transient, and each setter fires the matching BR property so bound views
     * refresh.
     */
    private transient boolean firstInSection = false;
    private transient boolean firstInRoot = false;
    private transient boolean firstInLevel = false;
    private transient boolean lastInLevel = false;

    public AgendaGroupItem() {
    }

    /**
     * The caller's list is stored as is, so later changes to it show up in this group.
     */
    public AgendaGroupItem(List<IItemAgendaItem> items) {
        this.items = items;
    }

    public void clearItems() {
        // This clears the stored list in place, which also empties a list passed in by the caller.
        if (items != null) items.clear();
    }

    public void addItem(IItemAgendaItem item) {
        // The first addItem on a group without a list creates an ArrayList for it.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void setItems(List<IItemAgendaItem> items) {
        this.items = items;
    }

    public List<IItemAgendaItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return null;
    }

    @Nullable
    @Override
    public String getImageId() {
        return null;
    }

    @Override
    public String getFromDateString() {
        // The group's start is taken from its first item; the other items are not consulted.
        checkEmpty();
        return items.get(0).getFromDateString();
    }

    @Override
    public String getToDateString() {
        checkEmpty();
        return items.get(0).getToDateString();
    }

    /**
     * Every getter that reads items.get(0) calls this first, turning an empty group into an
     * exception instead of an index error.
     */
    private void checkEmpty() {
        if (items == null || items.isEmpty()) {
            throw new IllegalArgumentException("Group item is empty! Can't obtain start/end date or parent id");
        }
    }

    @Override
    public Calendar getFromDt() {
        checkEmpty();
        return items.get(0).getFromDt();
    }

    @Override
    public Calendar getToDt() {
        checkEmpty();
        return items.get(0).getToDt();
    }

    @Override
    public int getLevel() {
        checkEmpty();
        return items.get(0).getLevel();
    }

    @Override
    public int getLevelRelative() {
        // This is always 1, which satisfies the interface's minimum of 1; the setter below ignores
        // its argument.
        return 1;
    }

    @Override
    public void setLevelRelative(int levelRelative) {
        //empty
    }

    @Override
    public String getScheduleItemId() {
        return null;
    }

    @Override
    public void setScheduleItemId(String scheduleItemId) {

    }

    @Override
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean first) {
        this.firstInSection = first;
        notifyPropertyChanged(BR.firstInSection);
    }

    @Override
    public boolean isFirstInRoot() {
        return firstInRoot;
    }

    @Override
    public void setFirstInRoot(boolean firstInRoot) {
        this.firstInRoot = firstInRoot;
        notifyPropertyChanged(BR.firstInRoot);
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean firstInLevel) {
        this.firstInLevel = firstInLevel;
        notifyPropertyChanged(BR.firstInLevel);
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean lastInLevel) {
        this.lastInLevel = lastInLevel;
        notifyPropertyChanged(BR.lastInLevel);
    }

    @Override
    public String getId() {
        // This returns an empty string, while the other identifiers such as getItemId and
        // getScheduleItemId return null.
        return "";
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }


    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getBrief() {
        return null;
    }

    @Nullable
    @Override
    public List<StructuredListItem> getSpeakers() {
        return null;
    }

    @Override
    public String getSlogan() {
        return null;
    }

    @Override
    public boolean hasParent() {
        // A group always reports a parent; getParentId gives that of its first item.
        return true;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        return null;
    }

    @Override
    public Float getRate() {
        return null;
    }

    @Override
    public String getParentId() {
        checkEmpty();
        return items.get(0).getParentId();
    }

    @Override
    public boolean hasCoordinates() {
        return false;
    }

    @Override
    public double lat() {
        return 0;
    }

    @Override
    public double lon() {
        return 0;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public boolean isGroupChildren() {
        // True marks this entry as a group of child entries.
        return true;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public boolean isThreadRoot() {
        return false;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        return null;
    }

    /**
     * The transient flags are compared too, so two groups with the same items but different
     * position flags are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AgendaGroupItem that = (AgendaGroupItem) o;

        if (firstInSection != that.firstInSection) return false;
        if (firstInRoot != that.firstInRoot) return false;
        if (firstInLevel != that.firstInLevel) return false;
        if (lastInLevel != that.lastInLevel) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + (firstInSection ? 1 : 0);
        result = 31 * result + (firstInRoot ? 1 : 0);
        result = 31 * result + (firstInLevel ? 1 : 0);
        result = 31 * result + (lastInLevel ? 1 : 0);
        return result;
    }
}
