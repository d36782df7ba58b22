/*
 * Client-side model of a calendar schedule entry. Gson reads it from JSON, it passes between
 * Android components as a Parcelable, and build() turns it into an AlsmRequestSchedule for
 * sending. Start and end times are held as strings made by DateTimeUtils and are parsed on demand
 * into cached Calendars. Participants are held as ExploreItemEntity objects, and the current
 * account is filtered out whenever ids, names or request parties are derived from them. Alert and
 * colour choices live as isSelected flags on the entity lists and are read back by build() and the
 * colour getters.
 */
package co.galtefen.alsma.data.models.schedule;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Observable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AlsmSchedule implements Parcelable, ISchedulable {


    @SerializedName("id")
    private Long mId;

    @SerializedName("event_id")
    private Long mEventId;

    @SerializedName("type")
    private String mType;

    /**
     * Gson fills this from "start_dt" and also accepts "from_dt"; the end time likewise takes
     * "end_dt" or "to_dt".
     */
    @SerializedName(value = "start_dt", alternate = "from_dt")
    private String mFromDt;

    @SerializedName(value = "end_dt", alternate = "to_dt")
    private String mToDt;

    @SerializedName("name")
    private String mName;

    @SerializedName("notes")
    private String mNotes;

    @SerializedName("color")
    private String mColor;

    /**
     * Alert type entities carrying selection flags, under the key "alerts_"; the raw alert
     * requests under "alerts" are kept separately in mAlertsRaw.
     */
    @SerializedName("alerts_")
    private List<MsiAlertTypeEntity> mAlerts;

    @SerializedName("colors")
    private List<MsiColorEntity> mColors;

    @SerializedName("parties")
    private List<String> mParties;

    private List<MsiTypeEntity> mTypes;

    /**
     * Starts empty so the participant loops work before setPartiesTemp is called.
     */
    private List<ExploreItemEntity> mPartiesTemp = new ArrayList<>();

    @SerializedName("session_id")
    private String mSessionId;

    @SerializedName("location")
    private String mLocation;

    @SerializedName("alerts")
    private List<AlsmRequestAlert> mAlertsRaw;

    /**
     * When false, build() leaves the request's parties untouched.
     */
    private boolean mIncludeParties = true;

    public static final String DATE_SEND_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public AlsmSchedule() {

    }

    /**
     * Gives a new schedule the current session, empty lists, and a one-hour slot starting now (60
     * * 60 * 1000 = 3,600,000 ms).
     */
    public static AlsmSchedule create() {
        AlsmSchedule newSchedule = new AlsmSchedule();
        newSchedule.mSessionId = SessionManager.getSessionId();

        newSchedule.mAlerts = new ArrayList<>();
        newSchedule.mColors = new ArrayList<>();
        newSchedule.mParties = new ArrayList<>();
        newSchedule.mTypes = new ArrayList<>();
        newSchedule.mAlertsRaw = new ArrayList<>();

        long now = System.currentTimeMillis();
        newSchedule.mFromDt = DateTimeUtils.timestampToString(now);
        newSchedule.mToDt = DateTimeUtils.timestampToString(now + 60 * 60 * 1000);

        return newSchedule;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; fields not written there keep
     * their defaults after unparcelling.
     */
    protected AlsmSchedule(Parcel in) {
        // A schedule parcelled without an id comes back with 0, which hasId and build() both treat
        // as having no id.
        mId = in.readLong();
        mType = in.readString();
        mFromDt = in.readString();
        mToDt = in.readString();
        mName = in.readString();
        mNotes = in.readString();
        mColor = in.readString();
        mAlerts = new ArrayList<>();
        in.readList(mAlerts, MsiAlertTypeEntity.class.getClassLoader());
        mColors = new ArrayList<>();
        in.readList(mColors, MsiColorEntity.class.getClassLoader());
        mParties = new ArrayList<>();
        in.readList(mParties, String.class.getClassLoader());
        mTypes = new ArrayList<>();
        in.readList(mTypes, MsiTypeEntity.class.getClassLoader());
        mAlertsRaw = new ArrayList<>();
        in.readList(mAlertsRaw, AlsmRequestAlert.class.getClassLoader());
    }

    public static final Creator<AlsmSchedule> CREATOR = new Creator<AlsmSchedule>() {
        @Override
        public AlsmSchedule createFromParcel(Parcel in) {
            return new AlsmSchedule(in);
        }

        @Override
        public AlsmSchedule[] newArray(int size) {
            return new AlsmSchedule[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader always expects an id, so a missing one is written as 0
        dest.writeLong(mId != null ? mId : 0L);
        dest.writeString(mType);
        dest.writeString(mFromDt);
        dest.writeString(mToDt);
        dest.writeString(mName);
        dest.writeString(mNotes);
        dest.writeString(mColor);
        dest.writeList(mAlerts);
        dest.writeList(mColors);
        dest.writeList(mParties);
        dest.writeList(mTypes);
        dest.writeList(mAlertsRaw);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasId() {
        // Null and 0 both count as not yet saved.
        return mId != null && mId != 0;
    }

    public Long getScheduleId() {
        return mId;
    }

    public boolean isSameSchedule(AlsmSchedule mCurrentSchedule) {
        // A schedule with a null id never matches, not even another schedule with a null id; the
        // argument must be non-null.
        return mId != null && mId.equals(mCurrentSchedule.getScheduleId());
    }

    public void setEventId(Long mEventId) {
        this.mEventId = mEventId;
    }

    public Long getEventId() {
        return mEventId;
    }

    public String getType() {
        return mType;
    }

    /**
     * toString gives the lowercase wire value, for example EVENT becomes "event".
     */
    public enum ScheduleType {
        APPOINTMENT("appointment"),
        GENERAL("general"),
        EVENT("event"),
        NONE("none");

        String stringValue;

        ScheduleType(String value) {
            stringValue = value;
        }

        public String toString() {
            return stringValue;
        }

    }

    public String getTypeOf(ScheduleType scheduleType) {
        return scheduleType.toString();
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setFromDt(String mFromDt) {
        this.mFromDt = mFromDt;
    }

    public void setToDt(String mToDt) {
        this.mToDt = mToDt;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public List<String> getParties() {
        return mParties;
    }

    /**
     * Leaves out the current account; for example, participants with ids 7 (own), 12 and 15 give
     * [12, 15].
     */
    public Long[] getParticipantsIds() {
        long meId = AlsmSDK.getInstance().getAccount().getIdLong();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < mPartiesTemp.size(); i ++) {
            if(mPartiesTemp.get(i).getIdLong() != meId){
                ids.add(mPartiesTemp.get(i).getIdLong());
            }
        }
        return ids.toArray(new Long[0]);
    }

    public String getParticipantsNames() {
        long meId = AlsmSDK.getInstance().getAccount().getIdLong();
        String names = "";
        for (int i = 0; i < mPartiesTemp.size(); i++) {
            if(mPartiesTemp.get(i).getIdLong() != meId){
                names += mPartiesTemp.get(i).optName() + ", ";
            }
        }
        // Strips the trailing ", ", so "Ann, Bob, " becomes "Ann, Bob"; an empty string is
        // returned as is.
        return !TextUtils.isEmpty(names) ? names.substring(0, names.length() - 2) : names;
    }


    public void setPartiesTemp(List<ExploreItemEntity> participantsTemp) {
        mPartiesTemp = participantsTemp;
    }

    public List<ExploreItemEntity> getParticipants() {
        return mPartiesTemp;
    }

    public void setParties(List<String> mParties) { this.mParties = mParties; }

    public void setParties() { }

    /**
     * Fills any missing name or dates with defaults so the request always has a name, start and
     * end.
     */
    public AlsmRequestSchedule build() {
        AlsmRequestSchedule request = new AlsmRequestSchedule();
        // The id is only sent when non-zero, so a new schedule goes out without one.
        if (mId != null && mId != 0) {
            request.id = Long.toString(mId);
        }
        if(TextUtils.isEmpty(mName)){
            request.name = "NoName";
        } else {
            request.name = mName;
        }

        if(TextUtils.isEmpty(mFromDt)) {
            request.start_dt = DateTimeUtils.timestampToString(System.currentTimeMillis());
        } else {
            request.start_dt = mFromDt;
        }
        if(TextUtils.isEmpty(mToDt)) {
            request.end_dt = DateTimeUtils.timestampToString(System.currentTimeMillis() + 60 * 60 * 1000);
        } else {
            request.end_dt = mToDt;
        }

        if(!TextUtils.isEmpty(mNotes)) {
            request.notes = mNotes;
        }

        if(!TextUtils.isEmpty(mLocation)) {
            request.location = mLocation;
        }

        // The default colour is sent without "#", while a set colour goes through
        // getSelectedColor, which returns either a selected entity's colour or mColor prefixed
        // with "#".
        if(TextUtils.isEmpty(mColor)) {
            request.color = "9a9cfb";
        } else {
            request.color = getSelectedColor();
        }

        request.type = mType;

        if (mEventId != null && mEventId != 0) {
            request.event_id = mEventId;
        }

        // Only selected alert types become request alerts, each identified by its type id.
        if (mAlerts != null && !mAlerts.isEmpty()) {
            for (MsiAlertTypeEntity alert : mAlerts) {
                if (alert.isSelected) {
                    AlsmRequestAlert reqAlert = new AlsmRequestAlert();
                    reqAlert.type_id = alert.getId();
                    request.alerts.add(reqAlert);
                }
            }
        }

        // Parties are sent as string ids without the current account; with no participants, or
        // with mIncludeParties false, request.parties is not assigned here.
        if (mPartiesTemp != null && !mPartiesTemp.isEmpty()) {
            if(mIncludeParties) {
                List<String> stringList = new ArrayList<>();
                long meId = AlsmSDK.getInstance().getAccount().getIdLong();
                for (ExploreItemEntity participant : mPartiesTemp) {
                    if (participant.getIdLong() != meId) {
                        stringList.add(String.valueOf(participant.getIdLong()));
                    }
                }
                request.parties = stringList;
            }
        }
        // The session id is read from SessionManager at build time, not from mSessionId.
        request.session_id = SessionManager.getSessionId();
        request.include_sub_events = includeSubEvents;
        return request;
    }

    public boolean hasType() {
        if(TextUtils.isEmpty(mType)) {
            return false;
        } else {
            return true;
        }
    }

    public String getTypeId() {
        // An empty type is reported as "event".
        if(TextUtils.isEmpty(mType)) {
            return ScheduleType.EVENT.toString();
        } else {
            return  mType;
        }
    }

    public String getFromDateString() {
        return mFromDt;
    }

    public void setStartDate(long startTimeInMillis) {
        mFromDt = DateTimeUtils.timestampToString(startTimeInMillis);
    }

    public String getToDateString() {
        return mToDt;
    }

    public void setEndDate(long endTimeInMillis) {
        mToDt = DateTimeUtils.timestampToString(endTimeInMillis);
    }

    public String getName() {
        // Display fallback only; build() sends "NoName" for the same empty case.
        return TextUtils.isEmpty(mName) ? "Unnamed" : mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String mNotes) {
        this.mNotes = mNotes;
    }

    public List<MsiAlertTypeEntity> getAlerts() {
        return mAlerts;
    }

    /**
     * Replaces each entry whose id matches with the checked entity; calling set inside the
     * for-each is allowed because it does not change the list's size.
     */
    public void setAlert(MsiAlertTypeEntity checkedEntity) {
        for (MsiAlertTypeEntity alert : mAlerts) {
            if (alert.realmGet$id() == checkedEntity.realmGet$id()) {
                int i = mAlerts.indexOf(alert);
                mAlerts.set(i, checkedEntity);
            }
        }
    }

    public void setAlerts(List<MsiAlertTypeEntity> mAlerts) {
        this.mAlerts = mAlerts;
    }

    /**
     * An empty alert list gives 0 == 0 and so returns true.
     */
    public boolean allAlertsIsSelected() {
        int counter = 0;
        for (MsiAlertTypeEntity alert : mAlerts) {
            if(alert.isSelected){
                counter++;
            }
        }
        return counter == mAlerts.size();
    }

    /**
     * Looks at the raw alerts received from the server, not at the isSelected flags in mAlerts.
     */
    public boolean hasSelectedAlert(String typeId) {
        for (AlsmRequestAlert alert: mAlertsRaw) {
            if(TextUtils.equals(alert.type_id, typeId)){
                return true;
            }
        }
        return false;
    }

    public List<MsiColorEntity> getColors() {
        return mColors;
    }

    public void setColors(List<MsiColorEntity> mColors) {
        this.mColors = mColors;
    }

    @Override
    public String getDescription() {
        return mNotes;
    }

    public void setColor(String color) {
        mColor = color;
    }

    /**
     * Always returns a "#"-prefixed value: "ff0000" becomes "#ff0000", and an empty colour gives
     * the default.
     */
    public String getColorRGB() {

        if(TextUtils.isEmpty(mColor)){
            return "#9a9cfb" ;
        }
        if(mColor.contains("#")){
            return mColor;
        } else {
            return "#" + mColor;
        }
    }

    public String getColor() {
        // Priority is a selected colour entity first, then mColor, then the default; when the
        // colour list is empty the default is returned even if mColor is set.
        if (mColors == null || mColors.isEmpty()) {
            return "#9a9cfb" ;
        } else {
            for (MsiColorEntity color : mColors) {
                if (color.isSelected) {
                    return color.getColor();
                }
            }
            if(TextUtils.isEmpty(mColor)){
                return "#9a9cfb" ;
            }
            if(mColor.contains("#")){
                return mColor;
            } else {
                return "#" + mColor;
            }

        }
    }

    /**
     * Same order as getColor but without the empty check on mColor, so callers must make sure
     * mColor is set when no entity is selected, as build() does.
     */
    public String getSelectedColor() {
        if (mColors == null || mColors.isEmpty()) {
            return "#9a9cfb" ;
        } else {
            for (MsiColorEntity color : mColors) {
                if (color.isSelected) {
                    return color.getColor();
                }
            }
            if(mColor.contains("#")){
                return mColor;
            } else {
                return "#" + mColor;
            }
        }
    }

    public int getParsedColor() {
        // Color.parseColor throws IllegalArgumentException if the string is not a colour it can
        // parse.
        return Color.parseColor(getColorRGB());
    }




    public List<MsiTypeEntity> getTypes() {
        return mTypes;
    }

    public void setTypes(List<MsiTypeEntity> mTypes) {
        this.mTypes = mTypes;
    }

    public void clearParties() {
        if(mParties != null && !mParties.isEmpty()) {
            mParties.clear();
        }
    }

    public int getEventDay() {
        // The day is taken in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Built on first use and then kept, so changing the start or end string afterwards does not
     * update them.
     */
    private Calendar __fromCalendar;
    private Calendar __toCalendar;

    public Calendar getFromCalendar() {
        if(__fromCalendar == null) {
            __fromCalendar = new GregorianCalendar();
            __fromCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        }
        return __fromCalendar;
    }

    public Calendar getToCalendar() {
        if(__toCalendar == null) {
            __toCalendar = new GregorianCalendar();
            __toCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mToDt));
        }
        return __toCalendar;
    }


    /**
     * The month follows Calendar's numbering, which starts at 0 for January.
     */
    public boolean isSameDay(int year, int month, int dayOfMonth) {
        Calendar currentCal = getFromCalendar();
        boolean sameYear = currentCal.get(Calendar.YEAR) == year;
        boolean sameMonth = currentCal.get(Calendar.MONTH) == month;
        boolean sameDayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
        return sameYear && sameMonth && sameDayOfMonth;
    }

    /**
     * Copied into the request by build(); it stays null unless createFromEntity sets it.
     */
    Boolean includeSubEvents;
    private String __IdString;

    /**
     * Converts the entity's dates with toUTC_0 and sends the folder id as the schedule type.
     */
    public static AlsmRequestSchedule createFromEntity(ExploreItemEntity entity, Boolean includeSubEvents, long folderId) {
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setEventId(entity.getIdLong());
        schedule.setFromDt(DateTimeUtils.toUTC_0(entity.getFromDate()));
        schedule.setToDt(DateTimeUtils.toUTC_0(entity.getToDate()));
        schedule.setName(entity.getName());
        schedule.setType(String.valueOf(folderId));
        schedule.includeSubEvents = includeSubEvents;

        return schedule.build();
    }


    /**
     * Builds the request directly without an AlsmSchedule, so none of build()'s defaults apply;
     * missing dates stay unset, and a non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    public static AlsmRequestSchedule createFromSchedulable(ISchedulable entity, Boolean includeSubEvents, long folderId) {
        AlsmRequestSchedule requestSchedule = new AlsmRequestSchedule();
        requestSchedule.event_id = Long.parseLong(entity.getId());
        String fromDt = entity.getFromDateString();
        String toDt = entity.getToDateString();
        if(fromDt != null) {
            requestSchedule.start_dt = DateTimeUtils.toUTC_0(fromDt);
        }
        if(toDt != null) {
            requestSchedule.end_dt = DateTimeUtils.toUTC_0(toDt);
        }
        requestSchedule.include_sub_events = includeSubEvents;
        requestSchedule.type = String.valueOf(folderId);
        requestSchedule.name = entity.getName();
        return requestSchedule;
    }

    public void setIncludeParties(boolean mIncludeParties) {
        this.mIncludeParties = mIncludeParties;
    }

    @Override
    public String getScheduleItemId() {
        return getItemId();
    }

    @Override
    public void setScheduleItemId(String id) { }


    @Override
    public Calendar getFromDt() {
        return getFromCalendar();
    }

    @Override
    public Calendar getToDt() {
        return getToCalendar();
    }

    @Override
    public String getId() {
        // The string form is made once and cached; a later change of mId does not update it.
        if(__IdString == null) {
            __IdString = Long.toString(mId);
        }
        return __IdString;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    /**
     * Property callbacks are ignored, so bound views get no change notifications from this object.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) { }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) { }

    @Override
    public boolean hasChildren() { return false; }
}
