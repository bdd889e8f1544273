/*
 * Opens SignActivity for a signed-in user and checks the month calendar, the points balance and
 * the streak before and after signing today. It then checks the refusals for a future day, a
 * second sign-in and a missing token. Both tests read the real current date, so the number of rows
 * and whether the future-day check runs depend on the day they run.
 */
package com.tellerel.core.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import backend.StubServer
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.activities.v3.SignActivity
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate

// Daily sign-in.
@RunWith(RobolectricTestRunner::class)
class SignActivityTest {
    private val today = LocalDate.now()

    @Before
    fun start() {
        Host.start()
    }

    private fun open(): SignActivity = Robolectric.buildActivity(SignActivity::class.java).setup().get()

    private fun SignActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Calendar rows are 0-based while days are 1-based, so day 1 is row 0 and day 30 is row 29.
     */
    private fun SignActivity.day(day: Int) = MeHost.row(findViewById<RecyclerView>(R.id.rvDays), day - 1)

    @Test
    fun signsTodayAndShowsItOnReload() {
        MeHost.signIn("2001")
        val screen = open()
        assertTrue(Host.await { screen.text(R.id.tvPoint) == "120" })
        assertEquals("${today.monthValue}月", screen.text(R.id.tvMonth))
        assertEquals("/${today.year}年", screen.text(R.id.tvYear))
        assertEquals("连续签到天数 0 天", screen.text(R.id.tv7))
        // There is one row per day of the current month, e.g. 30 rows in June.
        assertEquals(today.lengthOfMonth(), screen.findViewById<RecyclerView>(R.id.rvDays).adapter!!.itemCount)
        assertEquals("未签到", screen.day(today.dayOfMonth).findViewById<TextView>(R.id.tvStatus).text)

        screen.day(today.dayOfMonth).performClick()
        assertTrue(MeHost.toasted("签到成功，积分+10"))
        // Points go from 120 to 130, matching the +10 in the success toast, and the streak goes
        // from 0 to 1.
        assertTrue(Host.await { screen.text(R.id.tvPoint) == "130" })
        assertEquals("连续签到天数 1 天", screen.text(R.id.tv7))
        assertEquals("已签到", screen.day(today.dayOfMonth).findViewById<TextView>(R.id.tvStatus).text)

        // Reopened, the screen still shows today signed.
        val again = open()
        assertTrue(Host.await { again.text(R.id.tvPoint) == "130" })
        assertEquals("已签到", again.day(today.dayOfMonth).findViewById<TextView>(R.id.tvStatus).text)
    }

    @Test
    fun signedAndFutureDaysAreRefusedAndRuleIsShown() {
        MeHost.signIn("2002")
        // The rule request fails; the rule link still opens the dialog.
        val ruleRoute = StubServer.routes.remove("sign_content")!!
        val screen = open()
        assertTrue(MeHost.toasted("unknown request sign_content") && Host.await { screen.text(R.id.tvPoint) == "120" })
        // The route taken out above is put back here, so the requests that follow find it again.
        // remove returned it, and !! would have failed the test had none been registered.
        StubServer.routes["sign_content"] = ruleRoute
        // On the last day of the month there is no later row, so the future-day refusal is only
        // checked on other days.
        if (today.dayOfMonth < today.lengthOfMonth()) {
            screen.day(today.dayOfMonth + 1).performClick()
            assertTrue(MeHost.toasted("时间未到,禁止补签"))
        }

        screen.findViewById<TextView>(R.id.tvSignRule).performClick()
        val rule = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(Host.await { rule.isShowing })
        // The rule dialog's positive button signs in too, as the success toast and the 130 balance
        // show.
        rule.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(MeHost.toasted("签到成功，积分+10"))
        assertTrue(Host.await { screen.text(R.id.tvPoint) == "130" })

        screen.day(today.dayOfMonth).performClick()
        assertTrue(MeHost.toasted("您已签到"))
        screen.findViewById<TextView>(R.id.tvSign).performClick()
        assertTrue(MeHost.toasted("今日已签到"))

        AppSettings.token = ""
        open()
        assertTrue(MeHost.toasted("请先登录"))
    }
}
