/*
 * Builds a CountDownViewConfiguration from a view type's styles and slogan, or returns null when
 * there is neither a countdown style nor a slogan. With a countdown style, the timer is shown and
 * started toward that style's time. Without one, the header shows only the slogan. The timer text
 * comes from the app's string resources, and the slogan color comes from a color style when one is
 * present.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.form.style.CountdownTimerStyle;
import co.galtefen.alsma.data.model.form.style.CountdownTimerTextStyle;
import co.galtefen.alsma.data.model.form.style.SloganTextColorStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public class CountDownViewConfigurationFactory {


    @Nullable
    public static CountDownViewConfiguration createConfig(@NonNull Context context, @NonNull BaseViewType viewType, @NonNull ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        // When several styles of one class are listed, the first in list order is used and the
        // others are ignored.
        Optional<CountdownTimerStyle> timerStyleOptional = Stream.of(viewType.getStyles()).filter(s -> s instanceof CountdownTimerStyle).map(s -> (CountdownTimerStyle) s).findFirst();
        Optional<CountdownTimerTextStyle> timerTextOptional = Stream.of(viewType.getStyles()).filter(s -> s instanceof CountdownTimerTextStyle).map(s -> (CountdownTimerTextStyle) s).findFirst();
        Optional<SloganTextColorStyle> sloganColorOptional = Stream.of(viewType.getStyles()).filter(s -> s instanceof SloganTextColorStyle).map(s -> (SloganTextColorStyle) s).findFirst();


        // Example: no CountdownTimerStyle and a null or empty slogan return null, so callers must
        // check for null.
        if (!timerStyleOptional.isPresent() && TextUtils.isEmpty(viewType.getSlogan())) return null;

        String timerText = null;
        if (timerTextOptional.isPresent()) {
            // The style's value is used as a string resource key; with no such style the timer
            // text stays null.
            timerText = App.getApplication(context).getStringResources().getString(timerTextOptional.get().getValue()).toString();
        }

        Integer sloganColor = null;
        if (sloganColorOptional.isPresent()) {
            sloganColor = sloganColorOptional.get().getColorValue();
        }

        CountDownViewConfiguration config = new CountDownViewConfiguration();
        config.setToolbarStyle(toolbarStyle);
        // Shown first; setCountdownFinishTime then hides it again if the finish time has already
        // passed.
        config.setVisibility(true);
        if (timerStyleOptional.isPresent()) {
            config.setTimerVisibility(true);
            config.setCountdownFinishTime(timerStyleOptional.get().getValue());
        } else {
            config.setTimerVisibility(false);
            config.setIsSloganOnly(true);
        }
        // A null color makes setTitleTextColor fall back to its default.
        config.setTitleTextColor(sloganColor);
        config.setTitleText(viewType.getSlogan());
        config.setTimerText(timerText);
        return config;
    }
}
