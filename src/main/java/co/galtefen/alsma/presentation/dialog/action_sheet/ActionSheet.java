/*
 * Shows a yes/no confirmation as a full-width bottom sheet with a title and two text buttons. One
 * overload takes ready strings and builds the sheet; the other takes SR keys, resolves them
 * through the application's string resources, and delegates to the first. Each button closes the
 * sheet before running its optional callback.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.michaelbel.bottomsheet.BottomSheet;

import rx.functions.Action1;

/**
 * The layout is inflated with a null parent because the bottom sheet builder supplies the
 * container, which is why this lint check is suppressed.
 */
@SuppressLint("InflateParams")
public class ActionSheet {

    public static void showConfirmation(@NonNull Context context,
                                        @NonNull String title,
                                        @NonNull String positiveText,
                                        @NonNull String negativeText,
                                        @Nullable Action1<View> onPositive,
                                        @Nullable Action1<View> onNegative) {
        // Window dimming is set to 100 and the sheet stretches to full width.
        BottomSheet.Builder builder = new BottomSheet.Builder(context)
                .setWindowDimming(100)
                .setFullWidth(true);

        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_confirmation_simple, null);

        AbsTextView positive = ((AbsTextView) view.findViewById(R.id.positive));
        positive.setText(positiveText);
        // The sheet is dismissed before the callback runs, so a callback that opens another dialog
        // does not stack it on top of this one. A null callback just closes the sheet.
        positive.setOnClickListener(v -> {
            builder.dismiss();
            if (onPositive != null) {
                onPositive.call(v);
            }
        });

        AbsTextView negative = ((AbsTextView) view.findViewById(R.id.negative));
        negative.setText(negativeText);
        negative.setOnClickListener(v -> {
            builder.dismiss();
            if (onNegative != null) {
                onNegative.call(v);
            }
        });

        ((AbsTextView) view.findViewById(R.id.action_sheet_title)).setText(title);


        builder.setView(view);
        builder.show();
    }


    /**
     * All three strings are resolved before anything is shown, so the sheet always receives plain
     * text through the String overload.
     */
    public static void showConfirmation(@NonNull Context context,
                                        @NonNull SR titleResId,
                                        @NonNull SR positiveResId,
                                        @NonNull SR negativeResId,
                                        @Nullable Action1<View> onPositive,
                                        @Nullable Action1<View> onNegative) {

        App app = App.getApplication(context);
        String title = app.getStringResources().getString(titleResId).toString();
        String positiveText = app.getStringResources().getString(positiveResId).toString();
        String negativeText = app.getStringResources().getString(negativeResId).toString();

        showConfirmation(context, title, positiveText, negativeText, onPositive, onNegative);
    }
}
