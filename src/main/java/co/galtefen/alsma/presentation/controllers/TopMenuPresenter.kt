/*
 * Presents a top menu that borrows its look from the parent router and hands all navigation back
 * to that router. The nested menu style is built once, on the first attach, before the superclass
 * attach runs. It copies the parent's background colour and text selector, adds a selector that
 * always gives the background colour, and turns on all-caps text. Every showScreen variant and the
 * edit-mode call go to parentRouter, and the short overloads pass a null subscriber. When the menu
 * arrives, a flag records whether the view type has a social-network style.
 */
package co.galtefen.alsma.presentation.controllers

import android.content.Context
import android.content.res.ColorStateList
import android.util.StateSet
import android.view.View

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.router.IExplorableRouter

import rx.SingleSubscriber

class TopMenuPresenter(
        viewType: IViewType<*>,
        parameters: Parameters)
    : MenuPresenter(viewType, parameters) {

    /**
     * Stays null until the first attach and is returned as is by getMenuStyle(), so callers get
     * null before then.
     */
    private var mNestedMenuStyle: MenuStyle? = null
    private var mIsSocialNetworkStyle: Boolean = false

    /**
     * The superclass handles the menu first. The flag is true only if at least one style is a
     * SocialNetworkStyle, and false when there are none.
     */
    override fun onMenuReceived(menuItems: List<MenuItem>?) {
        super.onMenuReceived(menuItems)
        // Check if need to use social network styles
        mIsSocialNetworkStyle = viewType.styles.firstOrNull { style: IStyle ->  style is SocialNetworkStyle } != null
    }

    override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        // The style is set before super.onAttach, so getMenuStyle() already returns it while the
        // superclass attach runs.
        initNestedMenuStyle(parentRouter)
        super.onAttach(context, screenComponent, parentRouter)
    }

    override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
        // Same order as the Context overload: style first, then the superclass attach.
        initNestedMenuStyle(parentRouter)
        super.onAttach(fragment, screenComponent, parentRouter)
    }

    private fun initNestedMenuStyle(parentRouter: IExplorableRouter) {
        // This guard keeps the first style across repeated attaches, so a later parent router's
        // style is ignored.
        if (mNestedMenuStyle == null) {
            mNestedMenuStyle = parentRouter.menuStyle.let {
                // The only state spec, StateSet.NOTHING, matches any state. With backgroundColor
                // 0xFF202020, every state therefore resolves to 0xFF202020.
                val selector = ColorStateList(arrayOf(StateSet.NOTHING), intArrayOf(it.backgroundColor))
                MenuStyle(it.backgroundColor, it.textColorSelector, selector)
            }
            mNestedMenuStyle!!.textAllCaps = true
        }
    }

    override fun showScreen(viewId: String, parameters: Parameters) {
        // If parentRouter is null, this and the other forwarded calls are dropped silently.
        showScreen(viewId, parameters, null)
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?) {
        parentRouter?.showScreen(viewId, parameters, changesSubscriber)
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {
        showScreen(viewType, parameters, null)
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?) {
        parentRouter?.showScreen(viewType, parameters, changesCallback)
    }

    override fun showEditModeScreen(anchor: View) {
        parentRouter?.showEditModeScreen(anchor)
    }

    override fun showScreen(view: Fragment) {
        parentRouter?.showScreen(view)
    }

    override fun showScreen(clickable: IClickable) {
        parentRouter?.showScreen(clickable)
    }

    @Throws(IllegalArgumentException::class)
    override fun getStackPosition(fragment: Fragment) = Int.MAX_VALUE

    override fun getMenuStyle(): MenuStyle? {
        return mNestedMenuStyle
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        parentRouter.showChatGroupScreen(chatGroupId)
    }

}
