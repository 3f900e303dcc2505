/*
 * Orders Channel items by ascending rank; lower ranks sort first.
 */
package info.belnolor.qwen.view.activities

import app.content2.BaseActivity.Channel

class ItemComparator : Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        return compareValues(o1.rank, o2.rank)
    }
}
