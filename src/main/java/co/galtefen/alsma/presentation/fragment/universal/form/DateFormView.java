package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.Date;

/**
 * Date field inside another field (one end of a time frame): a day without a time, sent as
 * "yyyy-MM-dd".
 */
public class DateFormView extends DateTimeFormView {

    static final String DATE_FORMAT = "yyyy-MM-dd";

    public DateFormView(FormEntity entity) {
        super(entity);
    }

    @Override
    protected boolean showsTime() {
        return false;
    }

    @Override
    protected String formatForServer(Date date) {
        return DateTimeUtils.getInstance().formatWithPattern(date, DATE_FORMAT, true);
    }
}
