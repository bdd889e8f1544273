/*
 * Declares the Retrofit HTTP endpoints the app calls, covering login and registration, phone,
 * email and ID binding, SMS codes, game listings and details, gifts, reviews, vouchers, account
 * lists, recovery, rebates and launch or update data. Every method takes its target as an @Url
 * argument, so the interface fixes no paths and the caller chooses the host and path of each
 * request. Other arguments become query parameters, except passwords, which travel as form fields
 * in the body. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Replies are decoded by whichever converter the Retrofit instance was built with.
 */
package com.tellerel.core.api

import com.elvonex.core.beans.Safety
import com.elvonex.core.beans.SmsResult
import com.elvonex.core.beans.UserInfo
import com.tellerel.core.activities.kezi.DataBean.TestBean
import com.tellerel.core.http.bean.AccountListBean
import com.tellerel.core.http.bean.AccountListNewBean
import com.tellerel.core.http.bean.AllGiftBean
import com.tellerel.core.http.bean.AppraiseAllBean
import com.tellerel.core.http.bean.AppraiseBean
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.CodeResult
import com.tellerel.core.http.bean.Codes3
import com.tellerel.core.http.bean.Codes4
import com.tellerel.core.http.bean.CommentBean
import com.tellerel.core.http.bean.DaiJinQuanBean
import com.tellerel.core.http.bean.ExerciseBean
import com.tellerel.core.http.bean.FuLiBean
import com.tellerel.core.http.bean.GameAccountBean
import com.tellerel.core.http.bean.GameDetail
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.http.bean.GameDetailMiddle
import com.tellerel.core.http.bean.GameLeftBean
import com.tellerel.core.http.bean.GameRightBean
import com.tellerel.core.http.bean.GameSortBean
import com.tellerel.core.http.bean.HomeBannerList
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.http.bean.HomeContentBean
import com.tellerel.core.http.bean.HomeOthersNewBean
import com.tellerel.core.http.bean.HuoDongBean
import com.tellerel.core.http.bean.HwGameContentBean
import com.tellerel.core.http.bean.KaPaiBean
import com.tellerel.core.http.bean.KeJinBean
import com.tellerel.core.http.bean.LaunchBean
import com.tellerel.core.http.bean.LbBean
import com.tellerel.core.http.bean.QQServiceBean
import com.tellerel.core.http.bean.RebateBean
import com.tellerel.core.http.bean.RebateContentBean
import com.tellerel.core.http.bean.RecoverRedeem
import com.tellerel.core.http.bean.RecoverRuleBean
import com.tellerel.core.http.bean.RecoverSmallList
import com.tellerel.core.http.bean.ServiceBean
import com.tellerel.core.http.bean.ServiceTimeBean
import com.tellerel.core.http.bean.ShareBean
import com.tellerel.core.http.bean.SignZsz
import com.tellerel.core.http.bean.StrategyBean
import com.tellerel.core.http.bean.TeQuanBean
import com.tellerel.core.http.bean.UpdateBean
import com.tellerel.core.http.bean.UserCardBean
import com.tellerel.core.http.bean.UserCenterBean
import com.tellerel.core.http.bean.VipPriceBean
import com.tellerel.core.http.bean.VoucherBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit API 接口定义
 */
interface ApiService {
    
    // ==================== 用户认证相关 ====================
    
    @FormUrlEncoded
    @POST
    fun loginWithPassword(
        @Url url: String,
        @Query("user_name") userName: String,
        @Field("passwd") password: String,
        @Query("t") timestamp: String,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<String>>
    
    @FormUrlEncoded
    @POST
    fun loginWithInvite(
        @Url url: String,
        @Query("user_name") userName: String,
        @Field("passwd") password: String,
        @Query("t") timestamp: String,
        @Query("sign") sign: String,
        @Query("invite") invite: String,
        @Query("member_id") memberId: String,
        @Query("appname") appName: String
    ): Call<Code<String>>

    /**
     * Unlike the two login calls, no t or sign is sent. Phone, sessionid and code ride in the URL,
     * and only the password goes in the form body.
     */
    @FormUrlEncoded
    @POST
    fun registerAccount(
        @Url url: String,
        @Query("phone") phone: String,
        @Field("passwd") password: String,
        @Query("sessionid") sessionId: String,
        @Query("code") code: String,
        @Query("invite") invite: String,
        @Query("member_id") memberId: String,
        @Query("appname") appName: String
    ): Call<Code<String>>

    /**
     * Takes t as a Long, whereas the login calls take it as a String. Retrofit writes either as
     * text, so a String timestamp reaches the server exactly as the caller formatted it.
     */
    @GET
    fun signIn(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String
    ): Call<Code<String>>
    
    /**
     * Only the uid is sent, with no timestamp or sign, and the reply is read as Codes3 rather than
     * a Code wrapper.
     */
    @GET
    fun refreshToken(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Codes3>

    @GET
    fun getSafety(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<Safety>>

    /**
     * The code is an Int here, so a code typed as 0123 is sent as 123. registerAccount and
     * verifyCode take the code as a String and keep leading zeros.
     */
    @GET
    fun bindPhone(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("phone") phone: String,
        @Query("sessionid") sessionId: String,
        @Query("code") code: Int,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<String>>

    /**
     * Mirrors bindPhone with email in place of phone, including the Int code and the same
     * leading-zero loss.
     */
    @GET
    fun bindEmail(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("email") email: String,
        @Query("sessionid") sessionId: String,
        @Query("code") code: Int,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<String>>

    /**
     * Has the same signature and Codes3 reply as refreshToken, so only the url argument tells the
     * two requests apart.
     */
    @GET
    fun getUserAuth(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Codes3>

    /**
     * The name and idcard values are query parameters, so they appear in the request URL rather
     * than in a body.
     */
    @GET
    fun verifyIdCard(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("name") name: String,
        @Query("idcard") idCard: String
    ): Call<Codes3>
    
    // ==================== 用户信息相关 ====================
    
    @GET
    fun getUserInfo(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<UserInfo>>

    /**
     * Sends one free-form value string alongside the signed uid, and the reply uses the same
     * Code<UserInfo> type as getUserInfo.
     */
    @GET
    fun updateUserValue(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("value") value: String,
        @Query("appname") appName: String
    ): Call<Code<UserInfo>>

    @GET
    fun getUserCard(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Code<UserCardBean>>

    /**
     * type is a String here, while the home and listing calls take type as an Int. Retrofit writes
     * both as plain text in the query.
     */
    @GET
    fun getUserCenter(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("appname") appName: String,
        @Query("type") type: String
    ): Call<Code<UserCenterBean>>
    
    // ==================== 短信验证码 ====================
    
    @GET
    fun sendSms(
        @Url url: String,
        @Query("phone") phone: String,
        @Query("appname") appName: String,
        @Query("member_id") memberId: String
    ): Call<Code<SmsResult>>

    /**
     * Signed with t and sign like getUserInfo, and additionally carries the phone number and a
     * type value.
     */
    @GET
    fun sendPhoneCode(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("phone") phone: String,
        @Query("type") type: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String,
        @Query("appname") appName: String
    ): Call<Code<String>>

    /**
     * Sends the code as a String, so leading zeros survive, unlike bindPhone and bindEmail.
     */
    @GET
    fun verifyCode(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("code") code: String
    ): Call<Codes3>
    
    // ==================== 游戏相关 ====================
    
    @GET
    fun getHomeOthers(
        @Url url: String,
        @Query("type") type: Int
    ): Call<Code<HomeOthersNewBean>>

    /**
     * Paged with p. Page and type are both Int, and their order here is p then type.
     */
    @GET
    fun getHomeBeans(
        @Url url: String,
        @Query("p") page: Int,
        @Query("type") type: Int
    ): Call<Code<HomeBeans>>

    @GET
    fun getHomeBeansDefault(
        @Url url: String
    ): Call<Code<HomeBeans>>

    /**
     * Decoded as CodeResult, the only method here that uses that wrapper.
     */
    @GET
    fun getHomeBanners(
        @Url url: String
    ): Call<CodeResult<HomeBannerList>>

    @GET
    fun getGameSort(
        @Url url: String
    ): Call<Code<GameSortBean>>

    @GET
    fun getGameLeft(
        @Url url: String
    ): Call<Code<GameLeftBean>>

    /**
     * Parameter order is type then p, the reverse of getHomeBeans. The reply is a bare
     * GameRightBean without a Code wrapper, so positional arguments must not be swapped between
     * the two calls.
     */
    @GET
    fun getGameRight(
        @Url url: String,
        @Query("type") type: Int,
        @Query("p") page: Int
    ): Call<GameRightBean>

    @GET
    fun getGameDetailMiddle(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String
    ): Call<Code<GameDetailMiddle>>
    
    /**
     * The three detail calls all send uid and id. Only this one adds member_id, and each decodes
     * into a different payload type.
     */
    @GET
    fun getGameDetail(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String,
        @Query("member_id") memberId: String
    ): Call<Code<GameDetail>>

    @GET
    fun getGameDetailBean(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String
    ): Call<Code<GameDetailBean>>
    
    // ==================== 游戏内容 ====================

    @GET
    fun getKaPai(
        @Url url: String,
        @Query("p") page: Int,
        @Query("type") type: Int
    ): Call<Code<KaPaiBean>>

    /**
     * Takes nothing but the URL. Like getLaunch and getGameSort, any query it needs must already
     * be inside url.
     */
    @GET
    fun getKeJin(@Url url: String): Call<Code<KeJinBean>>

    @GET
    fun getExercise(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Code<ExerciseBean>>

    /**
     * The game id goes out under the key gid, the same key getLb and getRebate use.
     */
    @GET
    fun getStrategy(
        @Url url: String,
        @Query("gid") gid: String
    ): Call<Code<StrategyBean>>
    
    // ==================== 礼包相关 ====================
    
    @GET
    fun getLb(
        @Url url: String,
        @Query("gid") gameId: String
    ): Call<Code<LbBean>>

    /**
     * Here the game id is sent as game_id rather than gid, so the key name differs per endpoint,
     * not just the value.
     */
    @GET
    fun getAllGifts(
        @Url url: String,
        @Query("game_id") gameId: String
    ): Call<Code<AllGiftBean>>

    /**
     * Sends only the URL and decodes the payload as Code<String>, leaving any parsing of that
     * string to the caller.
     */
    @GET
    fun fetchText(@Url url: String): Call<Code<String>>
    
    // ==================== 评价相关 ====================
    
    @GET
    fun getComment(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") gameId: String
    ): Call<Code<CommentBean>>

    /**
     * Carries p and sort along with id and uid, and returns AppraiseBean directly rather than
     * inside a Code wrapper.
     */
    @GET
    fun getAppraise(
        @Url url: String,
        @Query("id") id: String,
        @Query("p") page: Int,
        @Query("sort") sort: Int,
        @Query("uid") uid: String
    ): Call<AppraiseBean>

    /**
     * The Kotlin parameter gameId maps to the query key gid, not game_id.
     */
    @GET
    fun getAppraiseAll(
        @Url url: String,
        @Query("id") id: String,
        @Query("p") page: Int,
        @Query("gid") gameId: String,
        @Query("uid") uid: String
    ): Call<AppraiseAllBean>

    /**
     * The reply content is placed in the query string, so Retrofit URL-encodes it into the request
     * line instead of a body.
     */
    @GET
    fun replyComment(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String,
        @Query("content") content: String,
        @Query("zid") zid: String,
        @Query("huifu_id") huifuId: String
    ): Call<Codes3>

    @POST
    fun postAppraise(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String,
        @Query("content") content: String,
        @Query("pingfen") score: String
    ): Call<Codes3>
    
    // ==================== 福利相关 ====================
    
    @GET
    fun getFuLi(
        @Url url: String,
        @Query("p") page: Int
    ): Call<Code<FuLiBean>>

    /**
     * Decoded as Codes4, the only method here with that reply type.
     */
    @GET
    fun getCodeById(
        @Url url: String,
        @Query("id") id: String
    ): Call<Codes4>

    /**
     * Same uid and id shape as likeComment plus a dos value, and both reply with Codes3.
     */
    @GET
    fun likeReply(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String,
        @Query("dos") dos: String
    ): Call<Codes3>

    /**
     * create_time is passed through exactly as the caller's string; no date conversion happens
     * here.
     */
    @GET
    fun getServiceTime(
        @Url url: String,
        @Query("create_time") createTime: String,
        @Query("id") id: String
    ): Call<ServiceTimeBean>

    @GET
    fun getServiceList(
        @Url url: String,
        @Query("id") id: String,
        @Query("p") page: Int
    ): Call<ServiceBean>

    /**
     * Identified by token instead of uid. The Kotlin parameter action maps to the query key do.
     */
    @GET
    fun getVoucher(
        @Url url: String,
        @Query("token") token: String,
        @Query("id") id: String,
        @Query("do") action: String,
        @Query("member_id") memberId: String
    ): Call<Code<VoucherBean>>

    /**
     * A generic token-plus-id request with a Codes3 reply; which operation it performs depends
     * only on the url argument.
     */
    @GET
    fun requestByToken(
        @Url url: String,
        @Query("token") token: String,
        @Query("id") id: String
    ): Call<Codes3>

    @GET
    fun getTeQuan(@Url url: String, @Query("uid") uid: String): Call<TeQuanBean>

    /**
     * Sends the id and pay value as GET query parameters and reads back only a Codes3 reply.
     */
    @GET
    fun payOrder(
        @Url url: String,
        @Query("id") id: String,
        @Query("pay") payMethod: String
    ): Call<Codes3>
    
    // ==================== 账号相关 ====================
    
    @GET
    fun getAccountList(
        @Url url: String,
        @Query("user_id") userId: String
    ): Call<AccountListBean>

    /**
     * Identical signature and return type to getAccountList, so only the url argument
     * distinguishes them.
     */
    @GET
    fun getUserAccountList(
        @Url url: String,
        @Query("user_id") userId: String
    ): Call<AccountListBean>

    /**
     * Takes the same user_id input as the two lists above but is wrapped in
     * Code<AccountListNewBean>.
     */
    @GET
    fun getAccountListNew(
        @Url url: String,
        @Query("user_id") userId: String
    ): Call<Code<AccountListNewBean>>

    @GET
    fun getGameAccount(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("gid") gameId: String,
        @Query("appname") appName: String,
        @Query("type") type: String
    ): Call<GameAccountBean>

    /**
     * Same GameAccountBean reply as getGameAccount, but keyed by user_id and game_id instead of
     * uid and gid, and with no type value.
     */
    @GET
    fun getUserGameAccount(
        @Url url: String,
        @Query("user_id") userId: String,
        @Query("game_id") gameId: String,
        @Query("appname") appName: String
    ): Call<GameAccountBean>

    /**
     * As in the login calls, only passwd is a form field. The channel argument is sent under the
     * query key channer, which cancelAccount also uses.
     */
    @FormUrlEncoded
    @POST
    fun bindAccount(
        @Url url: String,
        @Query("user_name") userName: String,
        @Field("passwd") password: String,
        @Query("channer") channel: String,
        @Query("appname") appName: String,
        @Query("uid") uid: String,
        @Query("androidid") androidId: String
    ): Call<Codes3>
    
    // ==================== 回收相关 ====================
    
    @GET
    fun getRecoverRedeem(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Code<RecoverRedeem>>

    @GET
    fun getRecoverSmallList(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Code<RecoverSmallList>>

    /**
     * Takes only the URL and returns a bare RecoverRuleBean with no Code wrapper.
     */
    @GET
    fun getRecoverRule(@Url url: String): Call<RecoverRuleBean>

    @GET
    fun likeComment(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String
    ): Call<Codes3>
    
    // ==================== 代金券相关 ====================
    
    @GET
    fun getDaiJinQuan(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String
    ): Call<DaiJinQuanBean>
    
    // ==================== 其他服务 ====================
    
    @GET
    fun getShare(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: String
    ): Call<Code<ShareBean>>

    /**
     * The key here is channel, unlike channer in bindAccount and cancelAccount. The reply is
     * decoded as TestBean.
     */
    @GET
    fun getChannelInfo(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("channel") channel: String
    ): Call<TestBean>

    @GET
    fun getBtGame(
        @Url url: String,
        @Query("id") id: String
    ): Call<Code<BtGameBean>>

    /**
     * Same Code<BtGameBean> reply as getBtGame; this variant adds uid and type.
     */
    @GET
    fun getBtGameByType(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String,
        @Query("type") type: String
    ): Call<Code<BtGameBean>>

    @GET
    fun getRebate(
        @Url url: String,
        @Query("gid") gameId: String
    ): Call<Code<RebateBean>>
    
    /**
     * Queried by fid, the only method here that uses that key.
     */
    @GET
    fun getRebateContent(
        @Url url: String,
        @Query("fid") fullReduceId: String
    ): Call<Code<RebateContentBean>>

    @GET
    fun getHuoDong(
        @Url url: String,
        @Query("uid") uid: String
    ): Call<Code<HuoDongBean>>

    @GET
    fun getHomeContent(
        @Url url: String,
        @Query("type") type: String
    ): Call<Code<HomeContentBean>>

    @GET
    fun getHwGameContent(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("id") id: String
    ): Call<Code<HwGameContentBean>>

    @GET
    fun getLaunch(@Url url: String): Call<Code<LaunchBean>>

    /**
     * versionCode is a String, so the caller converts any numeric version itself. The key keeps
     * its camelCase spelling, unlike the snake_case app_type.
     */
    @GET
    fun getUpdate(
        @Url url: String,
        @Query("app_type") appType: String,
        @Query("versionCode") versionCode: String
    ): Call<Code<UpdateBean>>

    @GET
    fun getQqService(@Url url: String): Call<QQServiceBean>
    
    /**
     * A GET whose only inputs are user_id, channer and appname; no timestamp or sign is sent.
     */
    @GET
    fun cancelAccount(
        @Url url: String,
        @Query("user_id") userId: String,
        @Query("channer") channel: String,
        @Query("appname") appName: String
    ): Call<Codes3>

    /**
     * Sends the imei and androidid values as query parameters and reads a Codes3 reply.
     */
    @GET
    fun reportDevice(
        @Url url: String,
        @Query("imei") imei: String,
        @Query("androidid") androidId: String
    ): Call<Codes3>

    /**
     * Takes only an id and wraps the reply in Code<VipPriceBean>.
     */
    @GET
    fun getVipPrice(
        @Url url: String,
        @Query("id") id: String
    ): Call<Code<VipPriceBean>>

    /**
     * Uses the same uid, Long t and sign trio as signIn, but decodes into Code<SignZsz> rather
     * than Code<String>.
     */
    @GET
    fun getSignZsz(
        @Url url: String,
        @Query("uid") uid: String,
        @Query("t") timestamp: Long,
        @Query("sign") sign: String
    ): Call<Code<SignZsz>>
}
