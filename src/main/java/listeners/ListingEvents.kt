package listeners

/** The listing sheet's row events for the adapter builder's slots. */
object ListingEvents {
    /** The step run once for each new row: the rows need nothing before they are bound. */
    @JvmField
    val CLICK: (Any?) -> Unit = {}
}
