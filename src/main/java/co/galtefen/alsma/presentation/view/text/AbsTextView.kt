/*
 * A text view that takes form style settings (color, size, decoration, weight, case, gravity,
 * margins, padding, border, rich text) and maps each onto TextView or layout calls. Construction
 * reads the AbsFont attributes to pick a typeface and underline, then creates an empty sorted set
 * of text handlers. Lowercase and rich-text styling add their handler to that set on first use;
 * from then on each setText call runs the text through every handler in the comparator's order,
 * and an empty set lets text through unchanged. The view also keeps a checked flag that feeds its
 * drawable state, a border drawn over the text in onDraw, and a click listener that flips a
 * collapsed flag.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

import co.galtefen.R
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle
import co.galtefen.alsma.data.model.form.style.ad.FontStyle.Style
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.ad.FontWeight.Weight
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration.Decoration
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IFontCaseStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable
import co.galtefen.alsma.data.model.form.style.inversion.IFontDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IFontSizeable
import co.galtefen.alsma.data.model.form.style.inversion.IFontStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IFontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IGravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IPaddingStyleable
import co.galtefen.alsma.data.model.form.style.text.CaseStyle.Case
import co.galtefen.alsma.presentation.fragment.universal.form.IRichText
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.delegate.ApplyMarginsDelegate
import co.galtefen.alsma.presentation.view.delegate.ApplyPaddingDelegate
import co.galtefen.alsma.presentation.view.delegate.BorderDrawerDelegate
import co.galtefen.alsma.presentation.view.text.textStyleHandler.ITextViewTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.LowercaseTextStyleHandler
import co.galtefen.alsma.presentation.view.text.textStyleHandler.RichTextStyleHandler

import java.util.TreeSet

open class AbsTextView : AppCompatTextView, Checkable,
    IFontColorable,
    IFontSizeable,
    IColorable,
    IFontDecoration,
    IFontStyleable,
    IGravityStyleable,
    IFontCaseStyleable,
    IFontWeightStyleable,
    IMarginStyleable,
    IBorderDecoration,
    IPaddingStyleable,
    IRichText
{
    companion object{
        /**
         * Merged into the drawable state while checked, so state_checked selectors in backgrounds
         * or text colors react to setChecked.
         */
        private val STATE_CHECKABLE = intArrayOf(android.R.attr.state_checked)
    }

    private var checked: Boolean = false
    // Null until applyStyle or applyFontWeight sets it; the two share it with isItalic to pick one
    // typeface for the weight and italic pair.
    private var weight: FontWeight.Weight? = null
    // Cleared at the start of each applyStyle call; applyFontWeight reuses whatever value was left
    // here.
    private var isItalic: Boolean = false
    private val borderDrawer: BorderDrawerDelegate = BorderDrawerDelegate()
    private var isLowercase: Boolean = false
    private var onClickLinkStyle: OnClickLinkStyle? = null
    // Starts true only when setCollapsable gets a non-null link style, then flips on every click.
    private var isCollapsed: Boolean = false
    // Gravity bits are OR-ed in across applyGravity calls and never cleared, so LEFT then RIGHT
    // leaves both bits set.
    private var innerGravity: Int = 0
    // Null while the superclass constructor runs, because each constructor only assigns it after
    // super and init return.
    private var textDelegates: TreeSet<ITextViewTextStyleHandler>? = null

    // Returns the plain string, so any spans added by the rich-text handler are lost.
    fun text() = text.toString()

    fun setTextCompat(id: SR) {
        BindingAdapters.setText(this, id)
    }

    fun setHintCompat(id: SR) {
        BindingAdapters.setHint(this, id)
    }

    // init runs before textDelegates exists, so text set during construction goes straight to the
    // base view.
    constructor(context: Context) : super(context) {
        init(context, null)
        textDelegates = sortedSetOf(co.galtefen.alsma.presentation.view.text.compare)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
        textDelegates = sortedSetOf(co.galtefen.alsma.presentation.view.text.compare)
    }

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles) {
        init(context, attrs)
        textDelegates = sortedSetOf(co.galtefen.alsma.presentation.view.text.compare)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        // AbsFont attributes: font name, underline flag, default-typeface flag
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AbsFont
        )
        // A missing font attribute falls back to the "regular" style name.
        var style = typeArray.getString(0) ?: "regular"
        val noStroke = typeArray.getBoolean(2, false)
        val underline = typeArray.getBoolean(1, false)

        if (underline) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        // Recycled only after every attribute is read; reading the array after recycle is not
        // allowed.
        typeArray.recycle()

        // Typeface lookup is skipped in the layout editor preview, which then shows the default
        // font.
        if (!isInEditMode) {
           val typeFace: Typeface =  if (noStroke) {
               FontsHelper.getDefaultTypeFace(getContext(), style)
            } else {
                FontsHelper.getTypeFace(getContext(), style)
            }
            setTypeface(typeFace)
        }
    }

    override fun applyRichTextStyle() {
        // Mask 0 stops auto-linking from rebuilding the spans the rich-text handler produces.
        setAutoLinkMask(0)
        if (movementMethod !is LinkMovementMethod) {
            // LinkMovementMethod makes clickable spans respond to taps; it is only set if a
            // different method is in place.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The existing rich handler is reused, so repeated calls do not add a second one.
        val found = textDelegates?.find { it is RichTextStyleHandler }
        val richUseCase = found ?: RichTextStyleHandler().also { textDelegates?.add(it) }

        richUseCase.apply {
            turnOn()
            // Text shown before the handler was added is set again, so it runs through the
            // handlers once; text set later already has.
            if (found == null) this@AbsTextView.setText(text)
            afterApplyAction(this@AbsTextView)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the single checked state merged below; without it
        // mergeDrawableStates would have no room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked()) {
            mergeDrawableStates(drawableState, STATE_CHECKABLE)
        }

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // The drawable state is refreshed only on a real change, so repeating the same value costs
        // nothing.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun applyBorder(
        border: BorderDecoration
    ) {
        borderDrawer.border = border
        // invalidate makes onDraw run again so the new border shows.
        invalidate()
    }

    override fun onDraw(
        canvas: Canvas
    ) {
        super.onDraw(canvas)
        // Drawn after super, so the border sits on top of the background and text.
        borderDrawer.draw(this, canvas)
    }

    // Loads the style name from a string resource; weight and isItalic are not updated, so a later
    // applyStyle or applyFontWeight replaces this typeface.
    fun setFontStyle(@StringRes internalStyle: Int) {
        val style = context.resources.getString(internalStyle)
        setTypeface(FontsHelper.getTypeFace(context, style))
    }

    fun setUnderline(isUnderline: Boolean) {
        paintFlags = if (isUnderline) {
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            // Clearing with the inverted mask removes only the underline bit and keeps every other
            // paint flag.
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    override fun applyPadding(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        ApplyPaddingDelegate.applyPadding(this, left, top, right, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        // A resource id of 0 means no drawable on that side and becomes null.
        setCompoundDrawablesWithIntrinsicBounds(
            if (left != 0) AppCompatResources.getDrawable(context, left) else null,
            if (top != 0) AppCompatResources.getDrawable(context, top) else null,
            if (right != 0) AppCompatResources.getDrawable(context, right) else null,
            if (bottom != 0) AppCompatResources.getDrawable(context, bottom) else null
        )
    }

    override fun isChecked() = checked

    override fun toggle() {
        // Goes through setChecked, so the drawable state is refreshed as well.
        isChecked = !checked;
    }

    override fun setColor(color: Int) {
        setBackgroundColor(color)
    }

    override fun applyStyle(@ColorInt fontColor: Int) {
        setTextColor(fontColor)
    }

    override fun applyStyle(fontDecoration: Decoration) {
        // Any decoration other than UNDERLINE removes an existing underline.
        setUnderline(fontDecoration == Decoration.UNDERLINE)
    }

    override fun applyStyle(fontStyle: Style) {
        isItalic = false
        // For example, BOLD_ITALIC sets weight BOLD with italic, while BOLD after an earlier
        // ITALIC drops the italic, because isItalic was reset above.
        when (fontStyle) {
            Style.BOLD -> weight = Weight.BOLD
            Style.ITALIC -> {
                weight = Weight.REGULAR
                isItalic = true
            }
            Style.BOLD_ITALIC -> {
                weight = Weight.BOLD
                isItalic = true
            }
            Style.NORMAL -> weight = Weight.REGULAR
        }

        weight?.let {
            setTypeface(FontsHelper.provideFontWeight(context, it, isItalic))
        }
    }

    override fun applyFontSize(rawPx: Int) {
        // The value is taken in sp, so 14 gives 14sp, scaled by the user's font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, rawPx.toFloat())
    }



    // Finds or adds the lowercase handler, turns it on or off, passes the current text through it,
    // then sets the result. That setText runs the full handler chain again, lowercase handler
    // included.
    private fun setAllLowerCase(isLowercase: Boolean) {
        val useCase = textDelegates?.find { it is LowercaseTextStyleHandler }
            ?: LowercaseTextStyleHandler().also { textDelegates?.add(it) }

        if (isLowercase) {
            useCase.turnOn()
        } else {
            useCase.turnOff()
        }

        setText(useCase.apply(text))
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // The check is true both when the set is empty and when it is still null during superclass
        // construction, since a null isEmpty result is not false.
        if (isInEditMode || textDelegates?.isEmpty() != false) {
            super.setText(text, type)
            return
        }

        // Each handler receives the previous handler's output, starting from the incoming text, and
        // runs in the order of the set's comparator. Rich text is stored as SPANNABLE so its spans
        // stay editable. Other handlers keep the caller's buffer type.
        var current: CharSequence? = text
        // The view's text is set once per handler, so each afterApplyAction sees the text as that
        // handler left it.
        textDelegates?.forEach {
            current = it.apply(current)
            super.setText(
                current,
                if (it is RichTextStyleHandler) BufferType.SPANNABLE else type
            )
            it.afterApplyAction(this)
        }
    }

    override fun applyMargins(
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
    ) {
        ApplyMarginsDelegate.applyMargins(this, left, top, right, bottom)
        // Padding is zeroed after the margins, so padding from an earlier applyPadding call is
        // lost; call applyPadding after this to keep it.
        setPadding(0, 0, 0, 0)
    }

    // NONE and LOWERCASE turn all-caps off, and any other case turns the lowercase handler off
    // before enabling all-caps, so the two never combine.
    override fun applyFontCaseStyle(case: Case) {
        when (case) {
            Case.NONE -> {
                isAllCaps = false
                setAllLowerCase(false)
            }
            Case.LOWERCASE -> {
                isAllCaps = false
                setAllLowerCase(true)
            }
            else -> {
                setAllLowerCase(false)
                isAllCaps = true
            }
        }
    }

    override fun applyGravity(gravity: Int) {
        // For frame and linear parents the gravity is OR-ed into the existing layout gravity, and
        // layoutParams is assigned again so the new params take effect.
        if (layoutParams is FrameLayout.LayoutParams) {
            val params = layoutParams as FrameLayout.LayoutParams
            params.gravity = params.gravity or gravity
            layoutParams = params
        } else if (layoutParams is LinearLayout.LayoutParams) {
            val params = layoutParams as LinearLayout.LayoutParams
            params.gravity = params.gravity or gravity
            layoutParams = params
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            val params = layoutParams as RelativeLayout.LayoutParams
            // Only exact single values add a rule: CENTER (CENTER_HORIZONTAL | CENTER_VERTICAL,
            // 0x11) matches none of these checks, so a relative parent gets no rule for it.
            if (gravity == Gravity.CENTER_HORIZONTAL) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            if (gravity == Gravity.CENTER_VERTICAL) {
                params.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            if (gravity == Gravity.LEFT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }
            if (gravity == Gravity.RIGHT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            if (gravity == Gravity.TOP) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            if (gravity == Gravity.BOTTOM) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }

        // This runs for every parent type, including one whose layout params match none of the
        // branches above.
        innerGravity = innerGravity or gravity
        this.gravity = innerGravity
    }

    override fun applyFontWeight(weight: Weight) {
        // Stored so a later applyStyle can reset it; italic is kept from the last applyStyle call.
        this.weight = weight
        setTypeface(
            FontsHelper.provideFontWeight(
                context,
                weight,
                isItalic
            )
        )
    }

    override fun setTypeface(
        tf: Typeface?
    ) {
        super.setTypeface(tf)
    }

    // Receives the new collapsed state after each click.
    interface OnCollapseStateChange {
        fun onChange(isCollapsed: Boolean)
    }

    fun setCollapsable(
        onClickLinkStyle: OnClickLinkStyle?,
        collapseStateChange: OnCollapseStateChange
    ) {
        this.onClickLinkStyle = onClickLinkStyle
        this.isCollapsed = onClickLinkStyle != null

        // Replaces any click listener set earlier on this view.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@AbsTextView.isCollapsed = !this@AbsTextView.isCollapsed
                collapseStateChange.onChange(this@AbsTextView.isCollapsed)
            }
        })

    }

}
