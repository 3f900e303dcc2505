/*
 * Each row is a vertical LinearLayout built in code: a small grey sender label at child 0 and a
 * rounded message bubble at child 1. The holder finds these two views by index. Binding sets the
 * row's gravity, label text and bubble colours from the message's sender, so one row layout serves
 * both sides. The adapter reads the shared items list but does not change it, so callers must
 * notify it of any changes they make.
 */
package app.chat.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ChatMessage
import info.belnolor.qwen.R

/**
 * The rows of an assistant slot's conversation: the user's messages ("me") on the right, the
 * assistant's ("bot", shown under its [name]) on the left in the slot's colour. A long press opens
 * the message menu (open, save, copy, share, delete); each item carries the row's position as its
 * group id, and the activity's onContextItemSelected acts on it.
 */
class ChatAdapter(
    private val context: Context,
    @JvmField val items: ArrayList<ChatMessage>,
    private val name: String,
    private val slot: Int
) : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    /**
     * The holder registers itself as the row's context-menu listener, so a long press anywhere on
     * the row builds the menu below.
     */
    inner class ChatViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row),
        View.OnCreateContextMenuListener {
        val senderView: TextView = row.getChildAt(0) as TextView
        val textView: TextView = row.getChildAt(1) as TextView

        init {
            row.setOnCreateContextMenuListener(this)
        }

        override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
            val position = adapterPosition
            // While a row is being removed or not yet laid out, its position is NO_POSITION; no
            // menu is built then, so no item can carry a stale position.
            if (position == RecyclerView.NO_POSITION) return
            menu.setHeaderTitle(senderView.text)
            // The group id is the row's adapter position when the menu opens, and the order values
            // 0 to 4 fix the items' order.
            menu.add(position, R.id.open, 0, R.string.open)
            menu.add(position, R.id.save, 1, R.string.save)
            menu.add(position, R.id.copy, 2, R.string.copy)
            menu.add(position, R.id.share, 3, R.string.share)
            menu.add(position, R.id.delete, 4, R.string.delete)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val pad = dp(8)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Vertical padding is half the horizontal. At density 2.0, pad is 16 px, giving 16 px
            // at the sides and 8 px at top and bottom.
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        row.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.LTGRAY)
        })
        row.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(pad * 2, pad, pad * 2, pad)
            setTextIsSelectable(false)
        })
        return ChatViewHolder(row)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = items[position]
        // Only the sender "me" counts as the user; any other sender is drawn on the left as the
        // assistant.
        val mine = message.sender == "me"
        val row = holder.itemView as LinearLayout
        row.gravity = if (mine) Gravity.END else Gravity.START
        holder.senderView.text = if (mine) "You" else name
        holder.textView.text = message.text
        holder.textView.setTextColor(if (mine) Color.WHITE else Color.parseColor("#212121"))
        holder.textView.background = GradientDrawable().apply {
            cornerRadius = dp(14).toFloat()
            // The slot is clamped to 0..5, so slot 7 uses the last colour and slot -1 the first.
            setColor(if (mine) Color.parseColor("#37474F") else SLOT_COLOURS[slot.coerceIn(0, SLOT_COLOURS.size - 1)])
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The value is scaled by screen density and rounded. For example, dp(14) at density 1.5 is 21
     * px.
     */
    private fun dp(value: Int): Int =
        Math.round(value * context.resources.displayMetrics.density)

    companion object {
        /** Light bubble colours of the assistants, one a slot, dark text readable on each. */
        private val SLOT_COLOURS = intArrayOf(
            Color.parseColor("#B3E5FC"), Color.parseColor("#C8E6C9"), Color.parseColor("#FFE0B2"),
            Color.parseColor("#F8BBD0"), Color.parseColor("#D1C4E9"), Color.parseColor("#FFF9C4")
        )
    }
}
