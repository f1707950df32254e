/*
 * Gives a pager two fixed pages, CompassFragment at position 0 and MapFragment at position 1, each
 * created once with the adapter and returned by position.
 */
package app.calendar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.compass.ar.CompassFragment
import app.compass.ar.MapFragment

class MainPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private val fragments = ArrayList<Fragment>()

    init {
        fragments.add(CompassFragment())
        fragments.add(MapFragment())
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
