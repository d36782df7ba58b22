/*
 * Contract for an entry in the agenda list. It combines observable data binding with click,
 * scheduling, coordinate and image behaviour. On top of those it adds hierarchy data (parent id,
 * level, relative level, children, thread root), speakers, rating and text fields. Bindable
 * getters for the relative level and the four position flags let bound views update when the
 * matching setters change them. isGroupChildren marks entries that wrap other entries.
 */
package co.galtefen.alsma.data.model.agenda;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import java.util.List;

public interface IItemAgendaItem extends Observable,
        IClickable,
        ISchedulable,
        ICoordinatable,
        IImaginable {

    String getParentId();

    int getLevel();

    /**
     * Implementations must return at least 1; AgendaGroupItem returns exactly 1.
     */
    @Bindable
    @IntRange(from = 1)
    int getLevelRelative();

    boolean hasParent();

    boolean hasChildren();

    boolean isThreadRoot();

    /**
     * Returns list of {@link StructuredListItem} with speakers
     *
     * @return list of speakers (nullable)
     */
    @Nullable
    List<StructuredListItem> getSpeakers();

    /**
     * In AgendaGroupItem, each of these setters calls notifyPropertyChanged with the matching BR
     * field.
     */
    @Bindable
    boolean isFirstInSection();

    void setFirstInSection(boolean first);

    @Bindable
    boolean isFirstInRoot();

    void setFirstInRoot(boolean isFirst);

    @Bindable
    boolean isFirstInLevel();

    void setFirstInLevel(boolean isFirst);

    @Bindable
    boolean isLastInLevel();

    void setLastInLevel(boolean isLast);

    @Nullable
    Float getRate();

    String getDescription();

    List<AlsmaActivity> getActivities();

    void setLevelRelative(int levelRelative);

    String getBrief();

    String getSlogan();

    /**
     * AgendaGroupItem returns true here.
     */
    boolean isGroupChildren();
}
