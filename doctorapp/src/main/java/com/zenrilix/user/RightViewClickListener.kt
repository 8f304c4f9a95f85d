/*
 * A click listener whose onClick ignores the click, so the view it is set on gets no action.
 */
package com.zenrilix.user

import android.view.View

/**
 * The certification title bar's right action. The page shows no right title, so there is
 * nothing to tap and the listener has nothing to do.
 */
class RightViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
