/*
 * A ViewGroup that shows up to four participant avatars of a chat stream as one view, a pair or a
 * two-by-two grid, with a "+N" text in the last slot when the user total exceeds four. bind
 * rebuilds the children and records mMaxPositions, which onMeasure and onLayout use to choose
 * sizes and positions. Each child's slot index lives in its custom LayoutParams. The four
 * ImageViews and the text view are inflated once and reused across binds, and clear cancels Glide
 * loads on the image views.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class GroupUsersView extends ViewGroup implements Clearable {

    /**
     * Slot count, and the length of mUserViews.
     */
    private static final int MAX_USERS_VIEW_COUNT = 4;
    private TextView mMoreTextView;
    private ImageView[] mUserViews;
    /**
     * Number of slots filled by the last bind; it selects the measure and layout scheme.
     */
    private int mMaxPositions;
    /**
     * Extra amount subtracted from each child's size in the multi-slot layouts.
     */
    private int mPaddingUsers;

    public GroupUsersView(Context context) {
        this(context, null);
    }

    public GroupUsersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUsersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        mUserViews = new ImageView[MAX_USERS_VIEW_COUNT];
        for (int i = 0; i < MAX_USERS_VIEW_COUNT; i++) {
            // Inflating with this view as root gives each child this class's LayoutParams, which
            // addViewToLayout later casts.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_group_users_image, this, false);
            mUserViews[i] = imageView;
        }
        mMoreTextView = (TextView) inflater.inflate(R.layout.item_group_users_more, this, false);

        mPaddingUsers = getResources().getDimensionPixelSize(R.dimen.chat_group_indicator_users_padding);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // All three factories ignore their input and return WRAP_CONTENT params with slot 0, so
        // every added child can be cast to LayoutParams.
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    public void bind(SynergyStream stream, RequestManager requestManager) {
        // Drops old children and cancels image loads before rebuilding; a null stream leaves the
        // view empty.
        removeAllViews();
        clear();
        if (stream == null) return;

        List<AlsmUser> participants = stream.getParticipantsWithOutMe();
        // With no participants other than the current user listed, it falls back to all
        // participants and counts one user. Otherwise the total is getUsersCount minus one.
        int usersCountTotal = participants.size() == 0 ? 1 : stream.getUsersCount() - 1;
        participants = participants.size() == 0 ? stream.getParticipants() : participants;

        // Example: a total of 10 with 6 participant records gives 4 slots and othersUniqueCount 6.
        // A total of 10 with 3 records gives 3 slots and 7. A total of 3 gives 3 slots and 0.
        int othersCount = usersCountTotal > MAX_USERS_VIEW_COUNT && MAX_USERS_VIEW_COUNT <= participants.size()
                ? MAX_USERS_VIEW_COUNT
                : participants.size();
        mMaxPositions = othersCount;
        int othersUniqueCount = usersCountTotal > MAX_USERS_VIEW_COUNT ? usersCountTotal - othersCount : 0;

        for (int i = 0; i < mMaxPositions; i++) {
            View v;
            // The last slot turns into the "+N" text only when othersUniqueCount is positive; for
            // example, 4 slots and 6 leave slots 0 to 2 as avatars and slot 3 as "+6".
            if (i == mMaxPositions - 1 && othersUniqueCount > 0) {
                mMoreTextView.setText("+" + othersUniqueCount);
                v = mMoreTextView;
            } else {
                v = mUserViews[i];
                AlsmUser user = participants.get(i);
                requestManager.load(ImageData.ofRelativeUrl(user.getImgFileUrl()))
                        .placeholder(new InitialsDrawable(getContext(), user.getAvaLine()))
                        .bitmapTransform(new CircleStrokeTransformation(getContext(), 0, 0))
                        .into((ImageView) v);
            }
            addViewToLayout(v, i, mMaxPositions);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST specs pass this check, and their size is then used as if exact.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("GroupUsersView supports only exact size");
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childWidthSpec, childHeightSpec;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // One slot fills the content area. Otherwise each child gets half the size minus
            // padding and mPaddingUsers: 100x100 with no padding and mPaddingUsers 4 gives 46x46
            // children.
            if(mMaxPositions == 1) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
                child.measure(getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight(), -1),
                        getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom(), -1));
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize / 2, MeasureSpec.EXACTLY);
                childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize / 2, MeasureSpec.EXACTLY);
                child.measure(getChildMeasureSpec(childWidthSpec, getPaddingLeft() + getPaddingRight() + mPaddingUsers, -1),
                    getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom() + mPaddingUsers, -1));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int verticalPart, horizontalPart;
        int vLoc, hLoc;
        int paddingStart, paddingEnd;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();

            paddingStart = getPaddingLeft();
            // paddingEnd and hLoc are the right and bottom content edges in local coordinates;
            // verticalPart and horizontalPart start as half the content width and height.
            paddingEnd = r - l - getPaddingRight();
            vLoc = getPaddingTop();
            hLoc = b - t - getPaddingBottom();

            verticalPart = (r - l - getPaddingLeft() - getPaddingRight()) / 2;
            horizontalPart = (b - t - getPaddingTop() - getPaddingBottom()) / 2;

            switch (mMaxPositions) {
                case 1:
                    child.layout(paddingStart, vLoc, paddingEnd, hLoc);
                    break;
                case 2:
                    // Slot 0 sits at the left and slot 1 starts at the horizontal midpoint, both
                    // centered vertically: a content height of 100 and a child height of 46 give a
                    // top offset of 50 - 23 = 27.
                    verticalPart = params.getPosition() == 0 ? 0 : verticalPart;
                    horizontalPart = horizontalPart - child.getMeasuredHeight() / 2;
                    child.layout(paddingStart + verticalPart, vLoc + horizontalPart,
                            paddingStart + verticalPart + child.getMeasuredWidth(),
                            vLoc + horizontalPart + child.getMeasuredHeight());
                    break;
                case 3:
                case 4:
                    // Slots 0 and 1 form the top row and 2 and 3 the bottom row. In LTR even slots
                    // take the left column, and the XOR mirrors this in RTL. With three slots, the
                    // cell beside slot 2 stays empty.
                    boolean endPosition = params.getPosition() % 2 != 0;
                    boolean leftColumn = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR;
                    leftColumn ^= endPosition;
                    verticalPart = leftColumn ? 0 : verticalPart;
                    horizontalPart = params.getPosition() / 2 == 0 ? 0 : horizontalPart;
                    child.layout(paddingStart + verticalPart, vLoc + horizontalPart,
                            paddingStart + verticalPart + child.getMeasuredWidth(),
                            vLoc + horizontalPart + child.getMeasuredHeight());
                    break;
            }
        }
    }

    /**
     * Writes the slot index that onLayout reads into the child's existing params; the child must
     * already hold this class's LayoutParams.
     */
    private void addViewToLayout(View child, int position, int count) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.setPosition(position);
        addView(child);
    }

    @Override
    public void clear() {
        // Cancels Glide requests on all four image views, whether or not each is attached at the
        // moment.
        for (ImageView child : mUserViews) {
            Glide.clear(child);
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its GroupUsersView; position
     * stays 0 until setPosition is called.
     */
    public class LayoutParams extends ViewGroup.LayoutParams {
        private int position;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
