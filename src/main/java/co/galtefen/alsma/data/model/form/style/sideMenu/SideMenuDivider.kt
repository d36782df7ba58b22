/*
 * A side-menu divider style that reuses BorderDecoration and passes its string value on unchanged.
 */
package co.galtefen.alsma.data.model.form.style.sideMenu

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

class SideMenuDivider(value: String) : BorderDecoration(value)
