/*
 * Chooses the first page once from the stored doctor data. If the real name is already marked, it
 * shows the success page; otherwise it shows the upload page with the intent's busId, or 0 when
 * the extra is missing. Both pages go into the same container by replace, so switchFragment swaps
 * the upload page out for the success page.
 */
package com.zenrilix.doctorapp.ui.main.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.doctorapp.R

/**
 * The real-name certification: the ID card's two sides (RealAuthFragment with the busId of the
 * intent; 1 goes on to the face check), and once they pass, the masked name and ID number
 * (RealAuthSucFragment), which a doctor who already passed sees at once. WithdrawalAuthActivity is
 * this screen with busId 0.
 */
open class RealNameAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_auth)
        // Runs only on a fresh start; after recreation the fragment manager restores the page.
        if (savedInstanceState == null) {
            show(if (DoctorDao.getDoctorData().authRealName == true) RealAuthSucFragment()
            else RealAuthFragment.newInstance(intent.getIntExtra(EXTRA_BUS_ID, 0)))
        }
    }

    /** The ID card passed: the success page takes the upload's place. */
    fun switchFragment() {
        show(RealAuthSucFragment())
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_real_name_content, fragment).commit()
    }

    companion object {
        const val EXTRA_BUS_ID = "busId"

        @JvmStatic
        fun newIntent(context: Context, busId: Int): Intent =
            Intent(context, RealNameAuthActivity::class.java).putExtra(EXTRA_BUS_ID, busId)
    }
}
