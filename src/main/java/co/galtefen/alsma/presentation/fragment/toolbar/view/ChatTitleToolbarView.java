/*
 * Renders a chat toolbar header through a data-binding layout that holds a title, a subtitle with
 * an optional start icon, a participants widget and a back action. Setters store their value and,
 * once getView has inflated the layout, also push it into the binding. getView inflates only on
 * its first call and replays the stored title, subtitle, participants and back listener into the
 * new binding.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;

import java.util.List;

public class ChatTitleToolbarView extends ToolbarView {

    public interface EventListener{
        void onBackClick();
    }

    private List<AlsmUser> mParticipants;
    CharSequence mTitle;
    CharSequence mSubTitle;
    EventListener mEventListener;

	private Integer mSubtitleDrawableResId;

    ChatToolbarTitleViewLayoutBinding mBinding;

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mBinding != null){
            mBinding.setTitle(mTitle);
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        mSubTitle = subTitle;
        if (mBinding != null){
            mBinding.setSubTitle(mSubTitle);
        }
    }

    public void setSubtitleDrawableResId(@Nullable Integer subtitleDrawableResId) {
        mSubtitleDrawableResId = subtitleDrawableResId;
        if (mBinding != null){
            Context context = mBinding.getRoot().getContext();
            // A null resource id leaves drawable null, which clears the subtitle's start drawable.
            Drawable drawable = null;
            if (mSubtitleDrawableResId != null){
                drawable = ContextCompat.getDrawable(context,mSubtitleDrawableResId);
                // Tinted with the toolbar content color taken from the application's color
                // resources.
                drawable.setTint(App.getApplication(context).getColorResources().getColorInt(CR.toolbar_content_color));
            }
            // 8 dp is converted to pixels for the current display and used as the gap between the
            // icon and the subtitle text.
            mBinding.subtitleView.setCompoundDrawablePadding(DeviceUtils.convertDpToPixel(8, context));

			mBinding.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
        }
    }

    public void setParticipants(List<AlsmUser> participants) {
        mParticipants = participants;
        if (mBinding != null){
            mBinding.participantsWidget.setParticipants(participants);
        }
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Copies nothing from the other toolbar view.
     */
    @Override
    public void copyParameters(ToolbarView m) {

    }

    @Override
    public int getViewTypeId() {
        return R.layout.chat_toolbar_title_view_layout;
    }

    @Override
    public View getView(ViewGroup root) {
        // Inflates once and reuses the binding; later calls return the same root view.
        if (mBinding == null){
            mBinding = ChatToolbarTitleViewLayoutBinding.inflate(LayoutInflater.from(root.getContext()),root,false);
            if (mEventListener != null){
                // The lambda reads mEventListener at click time, but it is installed only if a
                // listener exists when the layout is inflated.
                mBinding.setBackClickListener(v->mEventListener.onBackClick());
            }
            if (mParticipants != null){
                mBinding.participantsWidget.setParticipants(mParticipants);
            }
            mBinding.setTitle(mTitle);
            mBinding.setSubTitle(mSubTitle);
            // Forces the title and subtitle bindings to apply now rather than at the next frame.
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }
}
