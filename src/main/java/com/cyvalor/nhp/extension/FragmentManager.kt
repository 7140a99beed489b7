/*
 * Extension functions that change the fragment in R.id.container: detach takes the current one's
 * view down, and attach shows a given fragment with a fade.
 */
package com.cyvalor.nhp.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cyvalor.nhp.R

fun FragmentManager.detach() {
    findFragmentById(R.id.container)?.let {
        beginTransaction().detach(it).commit()
    }
}

fun FragmentManager.attach(fragment: Fragment, tag: String) {
    // A detached fragment stays in the manager, so it is re-attached rather than replaced.
    if (fragment.isDetached) {
        beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).attach(fragment).commit()
    } else {
        beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.container, fragment, tag).commit()
    }
}
