/*
 * Chat composer for the discussion board widget that reuses the parent composer's parts. Only the
 * layout resource is its own.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import co.galtefen.R
import co.galtefen.alsma.presentation.view.text.ChatComposerEditText

class DiscussionBoardWidgetComposer : ChatComposer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This and the next three overrides just return the parent's result, so they behave exactly as
     * the parent does.
     */
    override fun provideEditText(): ChatComposerEditText = super.provideEditText()

    override fun provideClearButton(): View = super.provideClearButton()

    override fun provideSendButton(): ImageView = super.provideSendButton()

    override fun provideAttachmentButton(): View = super.provideAttachmentButton()

    override fun provideAttachmentWidget(): AttachmentWidget = super.provideAttachmentWidget()

    /**
     * Supplies this composer's layout resource id. It is the one behaviour here that differs from
     * the parent.
     */
    override fun provideLayoutId(): Int = R.layout.ad_db_composer

}
