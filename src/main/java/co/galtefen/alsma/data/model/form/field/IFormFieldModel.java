/*
 * Declares the contract for one form field model: its id and names, links to other fields as id
 * arrays, length limits, the modes it shows in, a JSON context object and a list of typed styles.
 * It also takes in the contracts of its four parent interfaces, so a holder of this type can use a
 * field as any of them. Styles are looked up by class, either as an Optional or as a Stream of
 * every match.
 */
package co.galtefen.alsma.data.model.form.field;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.form.style.IStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.List;

public interface IFormFieldModel extends IAuthenticable, IAction, IContextItem, IImaginable {

    String getName();

    long[] getAffect_on();

    long[] getDepends_on();

    FormFieldModel.TypeName getTypeName();

    String getDataName();

    String getFieldName();

    boolean isMultiValue();

    boolean isMultiLocal();

    int getMinimumAnswerLength();

    /**
     * These are boxed, unlike the int minimum answer length, so an implementation may return null
     * here.
     */
    Integer getMinCharLength();

    Integer getMaxCharLength();

    boolean isAtNew();

    boolean isAtEdit();

    String getSelectionViewId();

    String getExploreViewId();

    long getParentFieldId();

    long getParentViewId();

    <T extends IStyle> Optional<T> getStyle(Class<T> clazz);

    <T extends IStyle> Stream<T> getStyles(Class<T> clazz);

    void addStyles(List<IStyle> styles);

    void addStyle(IStyle style);

    boolean isAtView();

    /**
     * The parameter is marked nullable, so implementations must accept null.
     */
    void setAdditionalStyles(@Nullable List<IStyle> styles);

    void setTypeName(String typeName);

    String getBrief();

    long getId();

    void setContext(JsonObject jsonObject);

    JsonObject getContext();

    boolean isForceNewable();

    boolean isMandatory();

    boolean isLabelIsInvisible();

}
