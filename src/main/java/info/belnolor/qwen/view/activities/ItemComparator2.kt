package info.belnolor.qwen.view.activities

import app.content2.BaseActivity
import java.util.Comparator

class ItemComparator2 : Comparator<BaseActivity.Channel> {
    /**
     * Channels sort by ascending order. compareValues puts a null order first.
     */
    override fun compare(lhs: BaseActivity.Channel, rhs: BaseActivity.Channel): Int {
        return compareValues(lhs.order, rhs.order)
    }
}
