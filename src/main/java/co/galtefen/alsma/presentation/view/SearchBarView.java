/*
 * Search bar inflated from a layout that publishes queries to RxJava subscribers through
 * searchEvents. A query is emitted at once when the keyboard's search action is pressed. A query
 * is also emitted 500 ms after the last text change, through a Timer that each keystroke replaces.
 * Detaching the view from the window cancels any pending timer. setShowAddButton shows or hides
 * the add button and its area, then drops the search field's LEFT_OF rule.
 */
package co.galtefen.alsma.presentation.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.utils.Keyboard;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchBarView extends RelativeLayout {
    private static final String TAG = "SearchBarView";

    /**
     * A PublishSubject does not replay, so subscribers get only queries emitted after they
     * subscribe.
     */
    PublishSubject<String> mSearchEvents = PublishSubject.create();
    private View mAddBtnArea;
    AbsEditText mSearch;
    private ImageView mAddButton;
    private Timer mTimer;

    public SearchBarView(Context context) {
        super(context);
        init();
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_bar_layout, this);
        mAddButton = findViewById(R.id.add_btn);
        mAddBtnArea = findViewById(R.id.add_btn_area);
        mSearch = findViewById(R.id.search);

        mSearch.setHintCompat(SR.search_text);

        mSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden before the query is emitted.
                Keyboard.hide(getContext(), mSearch);
                if(mSearch != null){
                    mSearchEvents.onNext(mSearch.getText().toString());
                }
                // Consumes the search action. A pending debounce timer is not cancelled here, so
                // the same text may also arrive from it.
                return true;
            } else {
                return false;
            }
        });
        // Debounces typing: emits the query once input pauses
        mSearch.setOnSimpleTextChangeListener(s -> {
            // Cancelling the previous Timer drops its pending task. Typing two letters within 500
            // ms therefore emits only the two-letter text, once.
            if(mTimer != null){
                mTimer.cancel();
            }
            // A cancelled Timer cannot schedule again, so each change creates a new one, with its
            // own thread.
            mTimer = new Timer();
            final String query = mSearch.getText().toString();
            mTimer.schedule(new TimerTask(){
                @Override
                public void run() {
                    if(mSearch != null){
                        // This runs on the Timer's own thread, not the main thread. Subscribers
                        // must switch threads before touching views. The text is the one read on
                        // the main thread when it last changed.
                        mSearchEvents.onNext(query);
                    }
                }
            }, 500);
        });
    }

    public Observable<String> searchEvents() {
        return mSearchEvents;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any pending emission once the view is off screen.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private void invalidateSearchTies(){
        LayoutParams searchParam = ((LayoutParams)mSearch.getLayoutParams());
        // An anchor of 0 removes the LEFT_OF rule; requestLayout applies the changed params.
        searchParam.addRule(LEFT_OF, 0);
        mSearch.requestLayout();
    }

    public void setShowAddButton(boolean show){
        mAddButton.setVisibility((show ? VISIBLE : GONE));
        mAddBtnArea.setVisibility((show ? VISIBLE : GONE));
        // Runs whether the button is shown or hidden, so the search field is never anchored to the
        // add button after this call.
        invalidateSearchTies();
    }
}
