/*
 * Holds one form field as parsed from the server and answers the form's questions about it: its
 * type, its visibility in each mode, its length limits, its links to other fields and its styles.
 * Absent values get defaults in the getters rather than in the fields. A field read from JSON with
 * keys missing still answers with empty arrays, no length limits and the AS_IS image type. The
 * type name string is parsed into TypeName on first use and cached until setTypeName replaces it.
 * Styles come from two lists, the field's own (which addStyles grows) and the additional ones set
 * from outside, and every style lookup runs over a freshly merged copy of both.
 */
package co.galtefen.alsma.data.model.form.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.FileFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One field of a form as the server describes it. Styles are the field's own ones followed by the
 * additional ones a table layout element gives it, so a lookup by class finds the field's own
 * style first.
 */
public class FormFieldModel implements IFormFieldModel {

    private long id;
    private String name;
    private String brief;
    private String type_name;
    private String data_name;
    private String field_name;
    private boolean multi_value;
    private boolean multi_local;
    private int minimum_answer_length;
    /**
     * Boxed so that an absent limit stays null; the getters turn null into 0 and
     * Integer.MAX_VALUE, so a length check on a field with no limits passes text of any length.
     */
    private Integer min_char_length;
    private Integer max_char_length;
    private boolean at_new;
    private boolean at_edit;
    private boolean at_view;
    private String selection_view_id;
    private String explore_view_id;
    private long parent_field_id;
    private long parent_view_id;
    /**
     * May stay null when the server sends no links; the getters hand out an empty array instead,
     * so callers can loop without a null check.
     */
    private long[] affect_on;
    private long[] depends_on;
    private boolean force_newable;
    private boolean mandatory;
    private boolean label_is_invisible;
    private boolean need_auth;
    private JsonObject context;
    private String img_id;
    private String img_url;
    private ImageType image_type;
    private List<IStyle> styles;

    /**
     * Marked transient, so Gson neither reads nor writes it by default; it only changes through
     * setAdditionalStyles.
     */
    private transient List<IStyle> additionalStyles;
    /**
     * Cache of the parsed type_name, filled by the first getTypeName call and cleared by
     * setTypeName so that the next call parses the new name.
     */
    private transient TypeName __typeName;

    /**
     * The field types the app has views for, each with the class its value is parsed into. Unknown
     * type names read as UNKNOWN, so a field of a newer type gets no view instead of failing.
     */
    public enum TypeName {
        /**
         * Each constant pairs the server's type string with its value class; for example a
         * type_name of "toggle" reads as TOGGLE, whose value parses into BooleanFormDataModel.
         */
        SINGLE_LINE_TEXT("single_line_text", TextLocaleFormDataModel.class),
        MULTI_LINE_TEXT("multi_line_text", TextLocaleFormDataModel.class),
        MULTI_LINE_STATIC_TEXT("multi_line_static_text", null),
        HIDDEN("hidden", JsonElementFormDataModel.class),
        EMPTY_LABEL("empty_label", null),
        PHONE("phone", LabeledFormDataModel.class),
        EMAIL("email", LabeledFormDataModel.class),
        URL("url", LabeledFormDataModel.class),
        IMAGE("image", ImageFormDataModel.class),
        FILE("file", FileFormDataModel.class),
        LOCATION("location", GeoFormDataModel.class),
        DATE("date", StringFormDataModel.class),
        DATE_TIME("date_time", StringFormDataModel.class),
        DATE_TIME_WITHOUT_TIMEZONE("date_time_without_timezone", StringFormDataModel.class),
        TIME_FRAME("time_frame", null),
        TOGGLE("toggle", BooleanFormDataModel.class),
        RADIO_CONTROL("radio_control", BooleanFormDataModel.class),
        RATINGS_VIEW("ratings_view", RateFormDataModel.class),
        RATINGS_EDIT("ratings_edit", RateFormDataModel.class),
        ENTITY_ITEM("entity_item", EntityFormDataModel.class),
        TYPEABLE_ENTITY_ITEM("typeable_entity_item", EntityFormDataModel.class),
        VIEW("view", ExploreDataFormDataModelCollection.class),
        VIEW_INFO("view_info", ImageFormDataModel.class),
        VIEW_HEADER_NAME("view_header_name", ITextFormDataModel.class),
        PERSON_FORM_HEADER("person_form_header", EntityFormDataModel.class),
        EXPLORE_DATA("explore_data", ExploreDataFormDataModelCollection.class),
        HTML_CONTENT("html_content", TextLocaleFormDataModel.class),
        ROLLOUT("rollout", BooleanFormDataModel.class),
        ACTIVITY_BUTTON("activity_button", null),
        DELETE_ACTIVITY_BUTTON("delete_activity_button", null),
        NEWABLE_BUTTON("newable_button", null),
        CALENDAR_ACTIVTY("calendar_activity", null),
        CHAT_GROUP_ACTIVITY("chat_group_activity", StringFormDataModel.class),
        QR_CODE_SCANNER("qr_code_scanner", null),
        UNKNOWN("", null);

        private final String mServerName;
        private final Class<? extends IFormDataModel> mModelClass;

        TypeName(String serverName, @Nullable Class<? extends IFormDataModel> modelClass) {
            mServerName = serverName;
            mModelClass = modelClass;
        }

        /**
         * The class a value of this type is parsed into; null for a type that holds no value
         * (buttons, labels, static text).
         */
        @Nullable
        public Class<? extends IFormDataModel> getModelClass() {
            return mModelClass;
        }

        /**
         * Linear search over values() comparing with equals on the constant's server name, so a
         * null argument matches nothing and gives UNKNOWN. The match is case-sensitive, so
         * "Toggle" also gives UNKNOWN.
         */
        @NonNull
        public static TypeName fromServerName(@Nullable String serverName) {
            for (TypeName typeName : values()) {
                if (typeName.mServerName.equals(serverName)) {
                    return typeName;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long[] getAffect_on() {
        // The stored array itself is returned when present, so writes into it change the field.
        return affect_on == null ? new long[0] : affect_on;
    }

    @Override
    public long[] getDepends_on() {
        return depends_on == null ? new long[0] : depends_on;
    }

    @Override
    public TypeName getTypeName() {
        // Parsing happens once per type_name; later calls return the cached constant without
        // scanning the enum again.
        if (__typeName == null) {
            __typeName = TypeName.fromServerName(type_name);
        }
        return __typeName;
    }

    @Override
    public void setTypeName(String typeName) {
        // Both steps are needed: without clearing the cache, getTypeName would keep returning the
        // type parsed from the old name.
        type_name = typeName;
        __typeName = null;
    }

    @Override
    public String getDataName() {
        return data_name;
    }

    @Override
    public String getFieldName() {
        return field_name;
    }

    @Override
    public boolean isMultiValue() {
        return multi_value;
    }

    @Override
    public boolean isMultiLocal() {
        return multi_local;
    }

    @Override
    public int getMinimumAnswerLength() {
        return minimum_answer_length;
    }

    @Override
    public Integer getMinCharLength() {
        return min_char_length == null ? 0 : min_char_length;
    }

    @Override
    public Integer getMaxCharLength() {
        // With no maximum the limit is Integer.MAX_VALUE, so a check such as length <= max always
        // passes.
        return max_char_length == null ? Integer.MAX_VALUE : max_char_length;
    }

    @Override
    public boolean isAtNew() {
        return at_new;
    }

    @Override
    public boolean isAtEdit() {
        return at_edit;
    }

    @Override
    public boolean isAtView() {
        return at_view;
    }

    @Override
    public String getSelectionViewId() {
        return selection_view_id;
    }

    @Override
    public String getExploreViewId() {
        return explore_view_id;
    }

    @Override
    public long getParentFieldId() {
        return parent_field_id;
    }

    @Override
    public long getParentViewId() {
        return parent_view_id;
    }

    /**
     * The field's own styles followed by the additional ones; never null.
     */
    public List<IStyle> getStyles() {
        // A new list is built on every call, so a list already returned does not show later
        // addStyles or setAdditionalStyles calls, and callers cannot add to it.
        List<IStyle> all = new ArrayList<>();
        if (styles != null) {
            all.addAll(styles);
        }
        if (additionalStyles != null) {
            all.addAll(additionalStyles);
        }
        return Collections.unmodifiableList(all);
    }

    @Override
    public <T extends IStyle> Optional<T> getStyle(Class<T> clazz) {
        return getStyles(clazz).findFirst();
    }

    @Override
    public <T extends IStyle> Stream<T> getStyles(Class<T> clazz) {
        // Filtering uses isInstance, so subclasses and implementers match too; for example
        // getStyles(IGridSizeStyle.class) yields every grid size style of the field.
        return Stream.of(getStyles()).filter(clazz::isInstance).map(clazz::cast);
    }

    @Override
    public void addStyles(List<IStyle> newStyles) {
        // The list is created on first use because the server may send no styles. New styles join
        // the field's own list, not the additional one, so they are found before any style from a
        // table layout.
        if (styles == null) {
            styles = new ArrayList<>();
        }
        styles.addAll(newStyles);
    }

    @Override
    public void addStyle(IStyle style) {
        addStyles(Collections.singletonList(style));
    }

    /**
     * The styles a table layout element gives the field; null when none.
     */
    @Nullable
    public List<IStyle> getAdditionalStyles() {
        return additionalStyles;
    }

    @Override
    public void setAdditionalStyles(@Nullable List<IStyle> styles) {
        // Replaces the whole additional list rather than appending to it; null removes every
        // additional style.
        additionalStyles = styles;
    }

    @Override
    public String getBrief() {
        return brief;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setContext(JsonObject jsonObject) {
        context = jsonObject;
    }

    @Override
    public JsonObject getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        // Looks through both the own and the additional styles, so a WithoutContext style given by
        // a layout also counts.
        return getStyle(WithoutContext.class).isPresent();
    }

    @Override
    public boolean isForceNewable() {
        return force_newable;
    }

    @Override
    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public boolean isLabelIsInvisible() {
        return label_is_invisible;
    }

    @Override
    public boolean needAuth() {
        // True if either the server's need_auth flag is set or a NeedAuth style is present in the
        // own or additional styles.
        return need_auth || getStyle(NeedAuth.class).isPresent();
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        // A missing image_type reads as AS_IS, so callers never get null.
        return image_type == null ? ImageType.AS_IS : image_type;
    }
}
