/*
 * On click the span picks one target. A known agreement goes to the listener. Otherwise a non-null
 * URL is opened with an ACTION_VIEW intent started from the clicked view's context. With neither,
 * the click does nothing.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.style.ClickableSpan;

import co.galtefen.alsma.data.model.InstanceAgreement;

/**
 * A link to a community's agreement: it opens the agreement's screen when the agreement is known,
 * else its web page.
 */
public class InstanceAgreementSpan extends ClickableSpan {

    @Nullable
    private final InstanceAgreement mInstanceAgreement;
    /**
     * Called only when an agreement was given to the constructor.
     */
    private final InstanceAgreementClickListener mListener;
    @Nullable
    private final String mUrl;

    public InstanceAgreementSpan(@Nullable InstanceAgreement instanceAgreement,
                                 @NonNull InstanceAgreementClickListener listener,
                                 @Nullable String url) {
        mInstanceAgreement = instanceAgreement;
        mListener = listener;
        mUrl = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // When both an agreement and a URL are set, the agreement wins and the URL is never
        // opened.
        if (mInstanceAgreement != null) {
            mListener.onInstanceAgreementClick(mInstanceAgreement);
        } else if (mUrl != null) {
            try {
                // Opens the URL in whichever installed app handles ACTION_VIEW for it.
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
            } catch (ActivityNotFoundException ignored) {
                // No browser: the link does nothing.
            }
        }
    }

    /**
     * Receives the agreement when the span is clicked.
     */
    public interface InstanceAgreementClickListener {
        void onInstanceAgreementClick(InstanceAgreement instanceAgreement);
    }
}
