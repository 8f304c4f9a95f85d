/*
 * Starts the patient group list while a Server answers its group list path, then checks the first
 * header the screen builds from that answer.
 */
package com.zenrilix.doctorapp

import android.widget.LinearLayout
import android.widget.TextView
import com.zenrilix.common.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.Server

/** The patient groups screen shows the server's groups with their patients. */
@RunWith(RobolectricTestRunner::class)
class PatientGroupListActivityTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server().start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun showsEachGroupWithItsPatients() {
        server.put("/doctor/patient/group/list", """{"code":200,"data":[
            {"groupName":"高血压随访","patients":[{"patientId":"p1","patientName":"安然"},{"patientId":"p5","patientName":"王芳"}]}]}""")
        // setup() takes the activity through create, start and resume before the wait begins.
        val activity = Robolectric.buildActivity(PatientGroupListActivity::class.java).setup().get()
        val groups = activity.findViewById<LinearLayout>(R.id.ll_groups)!!
        // The groups appear only after the server answers, so the wait ends once the first view is
        // added.
        idleUntil { groups.childCount > 0 }
        // The header is the group name followed by its patient count, so two patients give "(2)".
        assertEquals("高血压随访 (2)", (groups.getChildAt(0) as TextView).text.toString())
    }
}
