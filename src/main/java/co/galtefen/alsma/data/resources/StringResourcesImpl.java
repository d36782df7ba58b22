/*
 * Looks up UI texts by symbolic name or by translation id. At construction, two server lists are
 * merged into maps, with the current language written over the fallback. A name lookup that misses
 * falls back to the app's string resource of the same name, while an id lookup uses only the
 * merged map. The formatting methods build on getString, which never returns null.
 */
package co.galtefen.alsma.data.resources;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Texts of the user's language, with a second language filling the keys the first one lacks, and
 * the app's own string resource of the same name as the last resort.
 */
public class StringResourcesImpl implements IStringResources {

    private final Context mContext;
    private final Map<String, CharSequence> mByName = new HashMap<>();
    private final Map<Long, CharSequence> mById = new HashMap<>();

    public StringResourcesImpl(Context context, @Nullable List<StringResource> current, @Nullable List<StringResource> fallback) {
        // Prefers the application context, so the held reference does not keep a shorter-lived
        // context alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The fallback goes in first, so the current language overwrites it key by key.
        put(fallback);
        put(current);
    }

    private void put(@Nullable List<StringResource> strings) {
        if (strings == null) {
            return;
        }
        for (StringResource string : strings) {
            // Entries with no text are skipped, so they never overwrite a fallback text with the
            // same name or id.
            if (string.getText() == null) {
                continue;
            }
            if (string.getSymbolic_name() != null) {
                mByName.put(string.getSymbolic_name(), string.getText());
            }
            mById.put(string.getId(), string.getText());
        }
    }

    @Override
    public CharSequence getString(SR key) {
        CharSequence text = getStringNullable(key);
        return text != null ? text : "";
    }

    @Override
    public CharSequence getString(@Nullable String key) {
        CharSequence text = key != null ? getStringNullable(key) : null;
        return text != null ? text : "";
    }

    @Override
    public CharSequence getString(SR key, Object... args) {
        CharSequence text = getString(key);
        try {
            // Uses the default locale, so numbers follow the device's style. A text whose
            // placeholders don't match the arguments throws IllegalFormatException and comes back
            // unformatted.
            return String.format(Locale.getDefault(), text.toString(), args);
        } catch (IllegalFormatException e) {
            Timber.w(e, "Bad format of %s", key);
            return text;
        }
    }

    @Nullable
    @Override
    public CharSequence getStringNullable(SR key) {
        return getStringNullable(key.name());
    }

    @Nullable
    private CharSequence getStringNullable(String name) {
        CharSequence text = mByName.get(name);
        if (text != null) {
            return text;
        }
        // No server text has this name, so the app's string resource of the same name is tried; a
        // zero id means none exists.
        int id = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
        return id != 0 ? mContext.getString(id) : null;
    }

    @Override
    public CharSequence getStringSpannable(SR key, CharSequence... args) {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(key));
        int from = 0;
        for (CharSequence arg : args) {
            // Searches from just after the last inserted value, so a %s inside an argument is not
            // replaced. For "%s and %s" with args A and B, the first match is at 0. After it is
            // replaced, from becomes 1 and the next match is at 6.
            int index = builder.toString().indexOf("%s", from);
            // Arguments past the last %s are ignored, and any %s left without an argument stays in
            // the text.
            if (index < 0) {
                break;
            }
            CharSequence value = arg != null ? arg : "";
            builder.replace(index, index + 2, value);
            from = index + value.length();
        }
        return builder;
    }

    @Nullable
    @Override
    public CharSequence getStringTranslation(long translationId) {
        return mById.get(translationId);
    }
}
