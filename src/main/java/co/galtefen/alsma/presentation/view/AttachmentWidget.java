/*
 * Builds its whole layout in code in the constructor: a 48dp square preview on the left, then a
 * weighted column holding the name, a horizontal progress bar running from 0 to 100 and a red
 * error line that starts hidden. setModel resets the strip for a new file, onProgressUpdate moves
 * the bar, and each onUploadError overload hides the bar and shows the message instead. After an
 * error the bar stays hidden until setModel is called again.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.File;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.FileUtils;

/**
 * The composer's strip for a file about to be sent: a preview for images, the file's name, the
 * upload progress and, when the upload fails, the error in place of the progress.
 */
public class AttachmentWidget extends LinearLayout implements AlsmApi.IUploadProgressListener {

    /**
     * onProgressUpdate scales the 0 to 1 fraction by this, so 0.42 fills the bar to 42.
     */
    private static final int PROGRESS_MAX = 100;

    private final ImageView mPreview;
    private final TextView mName;
    private final ProgressBar mProgress;
    private final TextView mError;

    public AttachmentWidget(Context context) {
        this(context, null);
    }

    public AttachmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DeviceUtils.convertDpToPixel(48, context);
        int gap = DeviceUtils.convertDpToPixel(8, context);
        // The sides get the whole 8dp gap and the top and bottom half of it, 4dp.
        setPadding(gap, gap / 2, gap, gap / 2);

        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(size, size));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(gap, 0, 0, 0);
        mName = new TextView(context);
        mName.setSingleLine();
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(PROGRESS_MAX);
        mError = new TextView(context);
        mError.setTextColor(Color.RED);
        mError.setVisibility(GONE);
        column.addView(mName);
        column.addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(mError);
        // Width 0 with weight 1 gives the column all the width that the preview leaves.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setModel(@NonNull Model model) {
        mName.setText(model.file.getName());
        // These three lines undo a previous file's progress or error, so one widget can be reused
        // for another file.
        mProgress.setProgress(0);
        mProgress.setVisibility(VISIBLE);
        mError.setVisibility(GONE);
        if (FileUtils.isImageFile(model.file)) {
            mPreview.setVisibility(VISIBLE);
            Glide.with(getContext()).load(model.file).centerCrop().into(mPreview);
        } else {
            // Clearing cancels any image load still pending for a previous file, so it cannot show
            // in the hidden preview.
            Glide.clear(mPreview);
            mPreview.setVisibility(GONE);
        }
    }

    /** Upload progress from 0 to 1; may come from the uploading thread. */
    @Override
    public void onProgressUpdate(double progress) {
        // post runs the update on the UI thread. Rounding before the cast turns 0.995 into 100
        // rather than 99.
        post(() -> mProgress.setProgress((int) Math.round(progress * PROGRESS_MAX)));
    }

    public void onUploadError(SR message) {
        CharSequence text = App.getString(getContext(), message);
        // When no string is found for the key, the enum constant's name is shown instead.
        onUploadError(text != null ? text.toString() : message.name());
    }

    public void onUploadError(String message) {
        mProgress.setVisibility(GONE);
        mError.setText(message);
        mError.setVisibility(VISIBLE);
    }

    /** The file the widget shows. */
    public static class Model {
        final File file;

        public Model(@NonNull File file) {
            this.file = file;
        }
    }
}
