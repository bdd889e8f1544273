/*
 * Runs every ApiRequests call against StubServer for a user made fresh in start, and checks that
 * each call hands the server's answer to its callback. It also builds the login and password calls
 * to check that the password stays out of the URL. It sends requests the server refuses and checks
 * that each toasts the server's message without calling back. Finally it checks that
 * VerifiedActivity's id card check waits 30 seconds between requests. AppSettings.token and gameId
 * are set in start, and some refusals change them.
 */
package com.tellerel.core.api2

import backend.ContentRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.MyApplication
import com.tellerel.core.api.ApiClient
import com.tellerel.core.activities.SmallToSellActivity
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.activities.kezi.ui.utils.SPUtil
import com.tellerel.core.http.bean.Codes3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// ApiRequests reach the stand-in server; the callbacks hand on code 1 and toast the rest.
@RunWith(RobolectricTestRunner::class)
class ApiRequestsTest {
    /**
     * Some requests take an activity; this one is built fresh before each test.
     */
    private lateinit var activity: VerifiedActivity

    @Before
    fun start() {
        Host.start()
        activity = Robolectric.buildActivity(VerifiedActivity::class.java).setup().get()
        // A user of this test's own, so that what it changes of its user reaches no other test.
        var id: String? = null
        // nanoTime makes the name unique for each run of start. The answer's data is the new
        // user's id, which is used as the token below.
        ApiRequests.loginWithPassword("p4_" + System.nanoTime(), "123456", "app") { id = it.data }
        assertTrue(Host.await { id != null })
        AppSettings.token = id!!
        // Game-bound requests ask about game 1; the refusals switch to 999 to get a refusal.
        AppSettings.gameId = "1"
    }

    /**
     * Adapts a plain callback to ResultListener for the few requests that take one.
     */
    private fun listener(done: (Any?) -> Unit) = object : ResultListener {
        override fun success(bean: Any) = done(bean)
    }

    @Test
    fun eachRequestHandsOnTheServersAnswer() {
        // Each entry pairs a name with a call that passes its answer to the given callback.
        val requests = listOf<Pair<String, ((Any?) -> Unit) -> Unit>>(
            "getAllGifts" to { ApiRequests.getAllGifts("1,2", it) },
            "getBtGamesByType" to { ApiRequests.getBtGamesByType("1", it) },
            "getBtGameById" to { ApiRequests.getBtGameById("1", it) },
            "getLbList" to { ApiRequests.getLbList(it) },
            "getGameLeftList" to { ApiRequests.getGameLeftList(it) },
            "getGameRightList" to { ApiRequests.getGameRightList(1, 1, it) },
            "getHomeContent" to { ApiRequests.getHomeContent("1", it) },
            "getKaPaiList" to { ApiRequests.getKaPaiList(1, 1, it) },
            "getHomeBeans" to { ApiRequests.getHomeBeans(1, 1, it) },
            "getHomeOthers" to { ApiRequests.getHomeOthers(1, it) },
            "getHuoDongList" to { ApiRequests.getHuoDongList(it) },
            "getGameAccountByName" to { ApiRequests.getGameAccountByName("app", it) },
            "getAccountListNew" to { ApiRequests.getAccountListNew(it) },
            "getDaiJinQuan" to { ApiRequests.getDaiJinQuan(it) },
            "getRecoverSmallList" to { ApiRequests.getRecoverSmallList(it) },
            "payRecoverSmall" to { ApiRequests.payRecoverSmall("5004", "30", it) },
            "getRecoverRedeem" to { ApiRequests.getRecoverRedeem(it) },
            "getRecoverRedeemWithCode" to { ApiRequests.getRecoverRedeemWithCode(it) },
            "getCodes4BySid" to { ApiRequests.getCodes4BySid("5004", it) },
            "getRecoverRedeemCode" to { ApiRequests.getRecoverRedeemCode(it) },
            "getRecoverRules" to { ApiRequests.getRecoverRules(it) },
            "requestPhoneSms" to { ApiRequests.requestPhoneSms("13800138000", "bind", "app", listener(it)) },
            "getServiceBean" to { ApiRequests.getServiceBean(1, it) },
            "getServiceTime" to { ApiRequests.getServiceTime("2024-06-15", it) },
            "checkUpdate" to { ApiRequests.checkUpdate(activity, "10", true, it) },
            "getShareBean" to { ApiRequests.getShareBean("s1", it) },
            "submitCards" to { ApiRequests.submitCards("张三", "11010119900307475X", it) },
            "getUserCard" to { ApiRequests.getUserCard(it) },
            "checkUserStatus" to { ApiRequests.checkUserStatus(it) },
            "getCodesList" to { ApiRequests.getCodesList(it) },
            "getStrategyList" to { ApiRequests.getStrategyList(it) },
            "submitRating" to { ApiRequests.submitRating("好玩", "4", it) },
            "getCommentList" to { ApiRequests.getCommentList(activity, it) },
            "getAppraiseBeans" to { ApiRequests.getAppraiseBeans(1, 2, it) },
            "submitReply" to { ApiRequests.submitReply("同意", "1", "", it) },
            "getAppraiseAll" to { ApiRequests.getAppraiseAll("1", 1, it) },
            "getTeQuan" to { ApiRequests.getTeQuan(it) },
            "getRebateList" to { ApiRequests.getRebateList(activity, it) },
            "getRebateContents" to { ApiRequests.getRebateContents("1", it) },
            "getLaunchBean" to { ApiRequests.getLaunchBean(it) },
            "getVipPrices" to { ApiRequests.getVipPrices(activity, it) },
            "getVouchers" to { ApiRequests.getVouchers(activity, it) },
            "getOrderCodes" to { ApiRequests.getOrderCodes("1", it) },
            "getSafety" to { ApiRequests.getSafety("app", listener(it)) },
            "getExerciseBean" to { ApiRequests.getExerciseBean(it) },
            "getFuLiList" to { ApiRequests.getFuLiList(1, it) },
            "bindDevice" to { ApiRequests.bindDevice("imei", "androidid", it) },
            "getKeJin" to { ApiRequests.getKeJin(it) },
            "likeComment" to { ApiRequests.likeComment("1", it) },
            "likeReply" to { ApiRequests.likeReply("1_1", "1", it) }
        )
        val answers = mutableMapOf<String, Any?>()
        for ((name, request) in requests) {
            // Requests run one at a time: each must answer before the next starts, and the name in
            // the assertion shows which one never did. A null answer still counts, since only the
            // key's presence is checked.
            request { answers[name] = it }
            assertTrue(name, Host.await { name in answers })
        }
        // Any answer that is a list must hold at least one item.
        answers.values.filterIsInstance<List<*>>().forEach { assertTrue(it.isNotEmpty()) }
        assertEquals("认证成功", (answers["submitCards"] as Codes3).message)
        assertEquals("领取成功", (answers["getOrderCodes"] as Codes3).message)

        assertEquals("点赞成功", (answers["likeReply"] as Codes3).message)
        val comment = ContentRoutes.of("comment", "id" to "1").first()
        // By now likeComment, submitReply and likeReply have all run for comment 1, so its likes
        // and replies hold this user's token. Quoting the token makes it match a whole JSON string
        // rather than part of a longer id.
        assertTrue("\"${AppSettings.token}\"" in comment["zan"].toString() && AppSettings.token in comment["replies"].toString())
    }

    @Test
    fun passwordsTravelInTheBodyNotTheUrl() {
        val api = ApiClient.createPrimaryApi()
        val core = ApiClient.createCoreApi()
        // Only the built requests are read. Call.request() sends nothing, so no server answer is
        // involved.
        listOf(
            api.loginWithPassword("?a=1", "u", "secret", "1", "s", "app"),
            api.loginWithInvite("?a=1", "u", "secret", "1", "s", "", "", "app"),
            api.registerAccount("?a=1", "138", "secret", "", "", "", "", "app"),
            api.bindAccount("?a=1", "u", "secret", "", "app", "", ""),
            core.changePassword("?a=1", "1", "secret", "secret", "secret", 1, "s", ""),
            core.resetPassword("?a=1", "138", null, "", "", "secret", ""),
            core.registerUser("?a=1", "u", "secret", 1, "s", "")
        ).map { it.request().url().toString() }.forEach { assertFalse(it, "secret" in it) }
    }

    @Test
    fun refusalsToastTheServersMessage() {
        var handedOn = false
        // The refusals change state as they go, first gameId to 999 and then the token to empty.
        // Order matters, since the token is cleared only in the last entry.
        val refusals = listOf<Pair<String, () -> Unit>>(
            "身份证号格式错误" to { ApiRequests.submitCards("张三", "123") { handedOn = true } },
            "验证码错误" to { ApiRequests.bindPhone("13800138000", 123456, "none", "app", listener { handedOn = true }) },
            "已是最新版本" to { ApiRequests.checkUpdate(activity, "99", true) { handedOn = true } },
            "游戏不存在" to { AppSettings.gameId = "999"; ApiRequests.getStrategyList { handedOn = true } },
            "请先登录" to { AppSettings.token = ""; ApiRequests.getExerciseBean { handedOn = true } }
        )
        for ((message, request) in refusals) {
            // Resetting first keeps an older toast with the same text from satisfying the wait.
            ShadowToast.reset()
            request()
            assertTrue(message, Host.await { ShadowToast.getTextOfLatestToast() == message })
        }
        // One flag is shared by all refusals, so any callback that fires fails the test here.
        assertFalse(handedOn)
    }

    @Test
    fun verifiedActivityTakesOneIdCardRequestIn30Seconds() {
        val wait = "请在30秒钟后重试"
        val other = Robolectric.buildActivity(SmallToSellActivity::class.java).setup().get()
        val listener = listener {}
        ApiRequests.verifyIdCard(activity, "{}", listener)
        // The first request is let through; a second one from the same activity right away gets
        // the wait message.
        assertNotEquals(wait, ShadowToast.getTextOfLatestToast())
        ApiRequests.verifyIdCard(activity, "{}", listener)
        assertEquals(wait, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        ApiRequests.verifyIdCard(other, "{}", listener)
        // Setting the stored time to exactly 30000 ms ago makes the next request count as past the
        // wait. So a gap of exactly 30 seconds is allowed.
        SPUtil.put(MyApplication.getInstance(), "idcardAuth", System.currentTimeMillis() - 30000)
        ApiRequests.verifyIdCard(activity, "{}", listener)
        assertNotEquals(wait, ShadowToast.getTextOfLatestToast())
    }
}
