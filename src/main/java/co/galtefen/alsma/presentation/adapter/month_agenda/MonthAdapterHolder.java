/*
 * Renders the rows of a month agenda list and lets the user pick a participation status for
 * calendar events. Holder looks up the row's views once and sets the row click listener, and the
 * adapter fills those fields. StructuredListItemHolder shows either the icon of the active status
 * or a row of status buttons, built from the item's first activity. A button click marks the
 * chosen status active on that activity's own status objects, then reports the activity, status,
 * item and adapter position through IStatusSubmitListenerAdapter.
 */
package co.galtefen.alsma.presentation.adapter.month_agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Stream;

import java.util.List;

/**
 * Common supertype, so the adapter's generic H can stand for either a plain Holder or a
 * StructuredListItemHolder; it adds nothing to RecyclerView.ViewHolder.
 */
public class MonthAdapterHolder extends RecyclerView.ViewHolder {

    public MonthAdapterHolder(View itemView) {
        super(itemView);
    }

    public static class Holder extends MonthAdapterHolder {
        AbsTextView mHeaderTextView;
        RelativeLayout mEventContainerLayout;
        TextView mStartTimeTextView;
        TextView mEndTimeTextView;
        View mDividerView;
        AbsTextView mTextTextView;
        View mBottomSeparator;

         /**
          * Views are looked up once per holder and reused on every rebind; the same click listener
          * is set on the whole row for every holder.
          */
         Holder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            mHeaderTextView = itemView.findViewById(R.id.header);
            mEventContainerLayout = itemView.findViewById(R.id.eventContainer);
            mStartTimeTextView = itemView.findViewById(R.id.startTime);
            mEndTimeTextView = itemView.findViewById(R.id.endTime);
            mDividerView = itemView.findViewById(R.id.divider);
            mTextTextView = itemView.findViewById(R.id.text);
            mBottomSeparator = itemView.findViewById(R.id.bottom_separator);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public static class StructuredListItemHolder extends Holder {

        private final ImageView mStatusIconView;
        private final LinearLayout mActionsContainer;
        private final IStatusSubmitListenerAdapter mListener;
        /**
         * First activity of the bound item, or null when the item has none; click handlers read it
         * at click time, so they act on whatever is bound then.
         */
        private AlsmaActivity mActivity;
        private StructuredListItem mItem;

        //STATUSES
        private static final String GOING = "participation_status_going";
        /**
         * Together with GOING, these are the only symbolic names that get a button in
         * showActionsSelector and a dedicated icon in provideImageResource.
         */
        private static final String NOT_GOING = "participation_status_dontgo";
        private static final String MAYBE = "participation_status_maybe";

        public StructuredListItemHolder(View itemView, View.OnClickListener onClickListener, IStatusSubmitListenerAdapter listener) {
            super(itemView, onClickListener);
            mListener = listener;
            mActionsContainer = itemView.findViewById(R.id.action_container);
            mStatusIconView = itemView.findViewById(R.id.status_icon);
        }

        /**
         * handleActions runs before mItem is set, but the click listeners read mItem only when
         * clicked, so by then it holds this item.
         */
        void bind(StructuredListItem item) {
            handleActions(item);
            mItem = item;
        }

        /**
         * Both views are hidden first because a recycled holder still shows the previous row's
         * state. The outcomes are: no activity, or a calendar activity without statuses, hides
         * both; a calendar activity with an active status shows only its icon; with statuses but
         * none active, the invited icon and the buttons show.
         */
        private void handleActions(StructuredListItem item) {
            mStatusIconView.setVisibility(View.GONE);//HIDE BY DEFAULT
            mActionsContainer.setVisibility(View.GONE);
            if (!item.hasActivity()) {
                mActivity = null;
                mActionsContainer.setVisibility(View.GONE);
                mStatusIconView.setVisibility(View.GONE);
                return;
            }

            // Only the first activity is used. For a non-calendar type both views stay hidden, but
            // mActivity still refers to that activity.
            mActivity = item.getActivities().get(0);

            if (mActivity.getTypeName().equals("calendar")) {// PROCESS ONLY CALENDAR ACTIVITY INTO THIS ADAPTER
                mActivity.getParams().getStatuses().ifPresentOrElse(params -> {
                            //SHOW THE FIRST ACTIVE STATUS, OR THE SELECTOR IF NONE IS ACTIVE
                            Stream.of(params)
                                    .filter(AlsmaActivityParams.ParamStatus::isActive)
                                    .findFirst()
                                    .ifPresentOrElse(st -> {
                                        mActionsContainer.setVisibility(View.GONE);
                                        mStatusIconView.setVisibility(View.VISIBLE);
                                        mStatusIconView.setImageResource(provideImageResource(st));
                                    }, () -> {
                                        mStatusIconView.setVisibility(View.VISIBLE);
                                        mStatusIconView.setImageResource(R.drawable.base_calendar_invited);
                                        showActionsSelector(params);
                                    });
                        }, () -> {
                            mActionsContainer.setVisibility(View.GONE);
                            mStatusIconView.setVisibility(View.GONE);
                        }
                );
            }
        }

        private void showActionsSelector(List<AlsmaActivityParams.ParamStatus> params) {
            // 8dp end margin and a fixed 100dp width per button, converted to pixels with the
            // row's display density.
            int offset = DeviceUtils.convertDpToPixel(8, itemView.getContext());
            int width = DeviceUtils.convertDpToPixel(100, itemView.getContext());
            mActionsContainer.setVisibility(View.VISIBLE);
            // Clearing comes before adding because the same container is reused across rows;
            // without it the buttons of earlier items would pile up.
            mActionsContainer.removeAllViews();
            Stream.of(params)
                    .filter(i -> i.getSymbolicName().equals(GOING) || i.getSymbolicName().equals(NOT_GOING) || i.getSymbolicName().equals(MAYBE))
                    .forEach(status -> {
                        // The container is cleared on every bind, so at most three buttons are
                        // added for the item currently bound.
                        if (mActionsContainer.getChildCount() != 3) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMarginEnd(offset);
                            mActionsContainer.addView(provideView(status), layoutParams);
                        } else {
                            mActionsContainer.setVisibility(View.VISIBLE);
                        }
                    });
        }

        private View provideView(AlsmaActivityParams.ParamStatus status) {
            // Inflating with the container as parent but attachToRoot false leaves attaching to
            // addView in showActionsSelector, which supplies its own layout params.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_calendar_action, mActionsContainer, false);
            ImageView imageView = view.findViewById(R.id.action_icon);
            AbsTextView textView = view.findViewById(R.id.action_name_text);
            view.setOnClickListener(v -> {
                if (mListener != null && mActivity != null) {
                    // If the activity needs auth and the user is not logged in, the status flags
                    // stay unchanged, but the listener below is still notified.
                    if (!mActivity.needAuth() || AlsmSDK.getInstance().isLoggedIn()) {
                        // get() relies on the statuses being present, which held when this button
                        // was built. Every status with the clicked symbolic name becomes active
                        // and all others inactive, so after the adapter's rebind handleActions
                        // finds an active status and shows its icon instead of the buttons.
                        Stream.of(mActivity.getParams().getStatuses().get())
                                .forEach(i -> {
                                    if (i.getSymbolicName().equals(status.getSymbolicName())) {
                                        i.setActive(true);
                                    } else {
                                        i.setActive(false);
                                    }
                                });
                    }
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no
                    // longer bound to an adapter position.
                    mListener.onSubmitActivityClick(mActivity, status,mItem,getAdapterPosition());
                }
            });
            textView.setText(status.getName());
            imageView.setImageResource(provideImageResource(status));
            return view;
        }

        @DrawableRes
        private int provideImageResource(AlsmaActivityParams.ParamStatus status) {
            switch (status.getSymbolicName()) {
                case GOING:
                    return R.drawable.participation_status_going;
                case NOT_GOING:
                    return R.drawable.participation_status_dontgo;
                case MAYBE:
                    return R.drawable.participation_status_maybe;
            }
            return R.drawable.base_calendar_invited;
        }

        /**
         * Used between holder and adapter; it carries the row position so the adapter can refresh
         * that row.
         */
        interface IStatusSubmitListenerAdapter {
            void onSubmitActivityClick(AlsmaActivity activity, AlsmaActivityParams.ParamStatus selectedParam,StructuredListItem item,int position);
        }

        /**
         * The adapter's outward callback: the same data without the row position.
         */
        public interface IStatusSubmitListener {
            void onSubmitActivityClick(AlsmaActivity activity, AlsmaActivityParams.ParamStatus selectedParam,StructuredListItem item);
        }
    }

}
