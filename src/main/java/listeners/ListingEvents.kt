package listeners

import app.ui.listeners.ListingClickListener
import databinding.generated.DialogListModelBinding

/** The listing sheet's row events for the adapter builder's slots. */
object ListingEvents {
    /**
     * The step run once for each new row: the row's container covers the row, so it hands its taps
     * on to the row (as ListingActivity's rows do).
     */
    @JvmField
    val CLICK: (Any?) -> Unit = { binding -> (binding as DialogListModelBinding).container.setOnClickListener(ListingClickListener()) }
}
