/*
 * Supplies the training pages to the ViewPager in a fixed order: choose form, fill out form, then
 * review and complete.
 */
package com.qualedex.aquila.controller.trainingmode

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TrainingModeAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    // Unknown positions fall back to the first page.
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ChooseFormFragment()
            1 -> FillOutFormFragment()
            2 -> ReviewAndCompleteFragment()
            else -> null
        } ?: ChooseFormFragment()
    }

    override fun getCount(): Int {
        // Must stay in step with the three when branches above and with the activity's currentItem
        // < 2 last-page check.
        return 3
    }

}
