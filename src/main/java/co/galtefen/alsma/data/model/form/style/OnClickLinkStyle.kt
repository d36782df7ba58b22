package co.galtefen.alsma.data.model.form.style

class OnClickLinkStyle(private val value: String) : IStyle {

    /**
     * "more,less" gives "more" here and "less" for the collapse key. Without a comma, reading the
     * collapse key throws IndexOutOfBoundsException.
     */
    val expandTextKey: String
        get() = value.split(",")[0]

    val collapseTextKey: String
        get() = value.split(",")[1]

}
