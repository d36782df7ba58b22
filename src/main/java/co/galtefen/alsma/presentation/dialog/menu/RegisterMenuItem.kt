/*
 * Side menu entry for registering: passes MenuItem.REGISTER, the localized register label, the
 * semi-bold string, 14 sp and 1 dp converted to pixels, and the colors to SideMenuItemViewModel,
 * with the arrow black by default.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.content.Context
import android.graphics.Color

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

class RegisterMenuItem(
    context: Context,
    lineColor: Int,
    arrowColor: Int = Color.BLACK
) : SideMenuItemViewModel(context, MenuItem.REGISTER, App.getString(context, SR.register_now_link_text)?.toString(), context.getString(R.string.semi_bold), DeviceUtils.convertSpToPixel(14f, context), DeviceUtils.convertDpToPixel(1f, context), lineColor, true, arrowColor = arrowColor)
