/*
 * Shows an indeterminate spinner centred in a wrap-content window, using the ProgressBarDialog
 * style unless another theme is given. Neither Back nor a touch outside cancels it; only the
 * caller's dismiss closes it.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import co.galtefen.R;

/**
 * A spinner over the screen while work runs. It does not go away on Back: Back is reported to
 * the listener, which decides (for instance by cancelling the work).
 */
public class ProgressDialog extends Dialog {

    public interface OnBackPressListener {
        void onProgressBackPressed();
    }

    private OnBackPressListener mOnBackPressListener;

    public ProgressDialog(Context context) {
        this(context, R.style.ProgressBarDialog);
    }

    public ProgressDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Not cancelable and not cancelled by outside touches, so neither path closes the spinner
        // while work is still running.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnBackPressListener(@Nullable OnBackPressListener onBackPressListener) {
        mOnBackPressListener = onBackPressListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // The bar keeps its own size and sits in the centre of the frame.
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the dialog here; without a listener the key is
        // simply swallowed.
        if (mOnBackPressListener != null) {
            mOnBackPressListener.onProgressBackPressed();
        }
    }
}
