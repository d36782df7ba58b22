/*
 * Builds the display state of one side-menu row from a MenuItem. Every property defaults from the
 * item and its styles, and can be overridden through constructor arguments or set later. The
 * divider values come from SideMenuDivider entries in the item's styles: with none, lineVisible is
 * false, lineColor is null and lineSize falls back to 1 dp converted to pixels.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.content.Context
import android.graphics.Color

import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IBorderDecoration
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuDivider
import co.galtefen.alsma.utils.DeviceUtils

open class SideMenuItemViewModel(
        context: Context,
        var menuItem: MenuItem,
        var name: String? = menuItem.name,
        var fontName: String? = menuItem.fontName,
        var fontSize: Float? = menuItem.getFontSize(context),
        var lineSize: Int = menuItem
                .styles
                .filterIsInstance<SideMenuDivider>()
                .also { it.forEach { i -> i.applyStyle(object : IBorderDecoration {
                    override fun applyBorder(border: BorderDecoration) {
                        //nothing
                    }
                }) } }
                .firstOrNull()
                ?.borders
                ?.firstOrNull()
                ?.size
                ?: DeviceUtils.convertDpToPixel(1f, context),
        var lineColor: Int? = menuItem
                .styles
                .filterIsInstance<SideMenuDivider>()
                .also { it.forEach { i -> i.applyStyle(object : IBorderDecoration {
                    override fun applyBorder(border: BorderDecoration) {
                        //nothing
                    }
                }) } }
                .firstOrNull()
                ?.borders
                ?.firstOrNull()
                ?.color,
        var lineVisible: Boolean = menuItem.styles.any { it is SideMenuDivider },

        var isDrillDown: Boolean = menuItem.isDrillDown,
        var arrowColor: Int = Color.BLACK,
        var isChildMenuInList: Boolean = menuItem.isChildMenuInList,
        var icon: String? = menuItem.icon.imageUrl,
        var isHeader: Boolean = menuItem.childMenuInListItems.isNotEmpty()
)
