/*
 * Item-click listener whose empty handler leaves list taps without effect.
 */
package listeners

import android.view.View
import android.widget.AdapterView

class EmptyItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
}
