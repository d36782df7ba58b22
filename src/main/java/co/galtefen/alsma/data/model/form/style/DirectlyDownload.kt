/*
 * Style carrying a raw string value, marked InheritableByChild as well as IStyle.
 */
package co.galtefen.alsma.data.model.form.style

data class DirectlyDownload(val value: String) : IStyle, InheritableByChild
