/*
 * Wraps each backend endpoint in a one-call helper. Each helper takes a path from ApiPaths and
 * picks ApiClient's primary, secondary or tertiary API. It adds the uid, gid or channel id read
 * from GlobalConfig at call time, then enqueues the request with a callback object built around
 * the caller's listener. Because requests are enqueued, callers cannot rely on the listener having
 * run when a method returns. Several calls also send a timestamp and an MD5 sign: user info, email
 * and phone binding, phone codes, sign-in, safety and identity. The only persisted state touched
 * here is verifyIdCard's idcardAuth time in SPUtil.
 */
package com.tellerel.core.api2

import android.app.Activity
import com.elvonex.atools.util.TimeUtils
import com.elvonex.core.beans.SmsResult
import com.elvonex.core.api.SignConfig
import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.MyApplication
import com.tellerel.core.activities.VerifiedActivity
import com.tellerel.core.activities.kezi.DataBean.TestBean
import com.tellerel.core.activities.kezi.ui.utils.SPUtil
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths
import com.tellerel.core.common.LoadingIndicator
import com.tellerel.core.http.bean.AccountListBean
import com.tellerel.core.http.bean.AccountListNewBean
import com.tellerel.core.http.bean.AllGiftBean
import com.tellerel.core.http.bean.AppraiseAllBean
import com.tellerel.core.http.bean.AppraiseBean
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.Codes3
import com.tellerel.core.http.bean.Codes4
import com.tellerel.core.http.bean.CommentBeanItem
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
import com.tellerel.core.http.bean.RebateBeanItem
import com.tellerel.core.http.bean.RebateContentBeanItem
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
import com.tellerel.core.http.bean.VipPriceBeanItem
import com.tellerel.core.http.bean.VoucherBeanItem
import com.tellerel.core.utils.AppUtils

/**
 * 类名：ApiRequests
 * 描述：统一封装所有接口请求，提供可复用的业务请求方法
 */
object ApiRequests {

    // 获取所有礼包
    fun getAllGifts(gids: String, listener: (AllGiftBean) -> Unit) {
        // gids is sent exactly as the caller passes it, with no uid or gid from GlobalConfig
        // added. The listener is wrapped in AllGiftsCallback.
        ApiClient.createPrimaryApi().getAllGifts(ApiPaths.getLbList(), gids).enqueue(AllGiftsCallback(listener))
    }

    // 按类型获取BT游戏
    fun getBtGamesByType(type: String, listener: (BtGameBean) -> Unit) {
        // Sends the uid and gid from GlobalConfig along with the caller's type, so the request
        // uses whichever user and game GlobalConfig holds at the moment of the call.
        ApiClient.createPrimaryApi().getBtGameByType(ApiPaths.getIndexDetailsOy(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), type).enqueue(BtGamesCallback(listener))
    }

    // 按ID获取BT游戏
    fun getBtGameById(id: String, listener: (BtGameBean) -> Unit) {
        // Only the caller's id is sent here. Unlike getBtGamesByType there is no uid or gid, and a
        // different callback class, BtGameCallback, receives the listener.
        ApiClient.createPrimaryApi().getBtGame(ApiPaths.getIndexKejin(), id).enqueue(BtGameCallback(listener))
    }

    // 获取小号列表
    fun getAccountList(listener: AccountListBean.() -> Unit) {
        // The listener has a receiver type, so inside the lambda the AccountListBean is this
        // rather than a parameter. The request is keyed only by the current uid.
        ApiClient.createPrimaryApi().getUserAccountList(ApiPaths.getUserFuliNo(), GlobalConfig.instance.getUid()).enqueue(AccountListCallback(listener))
    }

    // 获取礼包列表（LbBean）
    fun getLbList(listener: (LbBean) -> Unit) {
        // This call goes through the secondary API and is keyed by the current gid only.
        ApiClient.createSecondaryApi().getLb(ApiPaths.getGameLb(), GlobalConfig.instance.getGid()).enqueue(LbCallback(listener))
    }

    // 获取游戏左侧分类列表
    fun getGameLeftList(listener: (GameLeftBean) -> Unit) {
        // Nothing but the path is sent, so every caller makes the same request.
        ApiClient.createPrimaryApi().getGameLeft(ApiPaths.getFenlei()).enqueue(GameLeftCallback(listener))
    }
    // 获取游戏右侧列表
    fun getGameRightList(type: Int, page: Int, listener: (GameRightBean) -> Unit) {
        // type and page are forwarded in that order. getKaPaiList and getHomeBeans take page
        // first, so these signatures differ in argument order.
        ApiClient.createPrimaryApi().getGameRight(ApiPaths.getFenleiGame(), type, page).enqueue(GameRightCallback(listener))
    }
    // 获取游戏排序列表
    fun getGameSortList(listener: GameSortBean.() -> Unit) {
        // Goes through the tertiary API, as getHomeBanners and getQqService do, and sends no user
        // or game id.
        ApiClient.createTertiaryApi().getGameSort(ApiPaths.getGameList()).enqueue(GameSortCallback(listener))
    }

    // 评论点赞
    fun likeComment(appraiseId: String, listener: (Codes3) -> Unit) {
        // Sends the uid and the comment id. The reply variant below adds a dos argument and wraps
        // its listener in a different callback class.
        ApiClient.createPrimaryApi().likeComment(ApiPaths.getPinglunZan(), GlobalConfig.instance.getUid(), appraiseId).enqueue(LikeCommentCallback(listener))
    }
    // 回复点赞
    fun likeReply(appraiseId: String, dos: String, listener: (Codes3) -> Unit) {
        // The listener goes to ToastErrorCallback rather than LikeCommentCallback, even though
        // both like calls deliver a Codes3.
        ApiClient.createPrimaryApi().likeReply(ApiPaths.getPinglunReplyZan(), GlobalConfig.instance.getUid(), appraiseId, dos).enqueue(ToastErrorCallback(listener))
    }

    // 获取首页轮播Banner
    fun getHomeBanners(listener: HomeBannerList.() -> Unit) {
        ApiClient.createTertiaryApi().getHomeBanners(ApiPaths.getBanner()).enqueue(HomeBannerCallback(listener))
    }
    // 获取游戏详情内容
    fun getHomeContent(type: String, listener: (HomeContentBean) -> Unit) {
        // type is the only value sent besides the path. No uid or gid is attached.
        ApiClient.createPrimaryApi().getHomeContent(ApiPaths.getDetails(), type).enqueue(HomeContentCallback(listener))
    }
    // 获取首页卡牌列表
    fun getKaPaiList(page: Int, type: Int, listener: (KaPaiBean) -> Unit) {
        // page precedes type here, matching getHomeBeans below and the reverse of
        // getGameRightList.
        ApiClient.createPrimaryApi().getKaPai(ApiPaths.getIndexBottom(), page, type).enqueue(KaPaiCallback(listener))
    }
    // 获取推荐游戏列表
    fun getHomeBeans(page: Int, type: Int, listener: (HomeBeans) -> Unit) {
        ApiClient.createPrimaryApi().getHomeBeans(ApiPaths.getHomeBeansPath(), page, type).enqueue(HomeBeansCallback(listener))
    }
    // 获取首页新游/热门游戏数据
    fun getHomeOthers(type: Int, listener: (HomeOthersNewBean) -> Unit) {
        ApiClient.createPrimaryApi().getHomeOthers(ApiPaths.getIndexInfo(), type).enqueue(HomeOthersNewCallback(listener))
    }
    // 获取首页推荐位数据
    fun getHomeRecommend(listener: HomeBeans.() -> Unit) {
        // Calls getHomeBeansDefault with only the path. The listener still receives the same
        // HomeBeans type as getHomeBeans, through its own callback class.
        ApiClient.createPrimaryApi().getHomeBeansDefault(ApiPaths.getIndexNewImg()).enqueue(HomeRecommendCallback(listener))
    }

    // 获取活动列表
    fun getHuoDongList(listener: (HuoDongBean) -> Unit) {
        // The activity list is keyed by uid only.
        ApiClient.createPrimaryApi().getHuoDong(ApiPaths.getAppHuodong(), GlobalConfig.instance.getUid()).enqueue(HuoDongListCallback(listener))
    }
    // 获取游戏账号信息
    fun getGameAccountByName(appname: String, listener: (GameAccountBean) -> Unit) {
        // uid and gid come from GlobalConfig and appname from the caller. A fixed literal argument
        // follows, the same one getUserCenter sends.
        ApiClient.createPrimaryApi().getGameAccount(ApiPaths.getLqUserOy(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), appname, "3").enqueue(GameAccountCallback(listener))
    }
    // 获取代金券
    fun getDaiJinQuan(listener: (DaiJinQuanBean) -> Unit) {
        // Keyed by both uid and gid, so the result depends on the current user and the current
        // game together.
        ApiClient.createPrimaryApi().getDaiJinQuan(ApiPaths.getDetailsCoupon(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid()).enqueue(DaiJinQuanCallback(listener))
    }
    // 获取游戏内容（HwGameContentBean）
    fun getHwGameContent(listener: HwGameContentBean.() -> Unit) {
        ApiClient.createPrimaryApi().getHwGameContent(ApiPaths.getIndexDetailsNew(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid()).enqueue(HwGameContentCallback(listener))
    }
    // 获取游戏详情基础信息
    fun getGameDetail(listener: GameDetailBean.() -> Unit) {
        ApiClient.createPrimaryApi().getGameDetailBean(ApiPaths.getDetailsNew(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid()).enqueue(GameDetailBeanCallback(listener))
    }
    // 获取用户中心信息
    fun getUserCenter(appname: String, listener: UserCenterBean.() -> Unit) {
        // Follows the same appname-plus-fixed-literal pattern as getGameAccountByName, but sends
        // no gid.
        ApiClient.createPrimaryApi().getUserCenter(ApiPaths.getAccount(), GlobalConfig.instance.getUid(), appname, "3").enqueue(UserCenterCallback(listener))
    }
    // 获取用户信息
    fun requestUserInfo(appName: String, listener: ResultListener) {
        val time = TimeUtils.getTimestamp()
        // Signs with the fixed salt literal instead of SignConfig's key. For example, uid "1001"
        // and time 123 give md5 of "1001123" followed by the salt. The same time value is then
        // sent with the request, so the hashed time and the sent time match.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + "YOUR_SIGN_SALT")
        ApiClient.createPrimaryApi().getUserInfo(ApiPaths.getAccountInfo(), GlobalConfig.instance.getUid(), time, sign, appName).enqueue(UserInfoCallback(listener))
    }

    // 获取QQ客服信息
    fun getQqService(listener: QQServiceBean.() -> Unit) {
        ApiClient.createTertiaryApi().getQqService(ApiPaths.getQq()).enqueue(QqServiceCallback(listener))
    }

    // 获取回收兑换列表（默认）
    fun getRecoverRedeem(listener: (RecoverRedeem) -> Unit) {
        // The three recover-redeem methods call the same getRecoverRedeem API method with the uid.
        // Only the path and the callback class differ between them.
        ApiClient.createPrimaryApi().getRecoverRedeem(ApiPaths.getNoRecycleList(), GlobalConfig.instance.getUid()).enqueue(RecoverRedeemCallback(listener))
    }
    // 获取回收兑换列表（普通码）
    fun getRecoverRedeemCode(listener: (RecoverRedeem) -> Unit) {
        // Same API method and uid as getRecoverRedeem. Only the path and the callback class
        // change.
        ApiClient.createPrimaryApi().getRecoverRedeem(ApiPaths.getShuhuiList(), GlobalConfig.instance.getUid()).enqueue(RecoverRedeemCodeCallback(listener))
    }
    // 友盟测试
    fun getUmengTest(umengName: String, listener: TestBean.() -> Unit) {
        // Sends the caller's name with the uid to the changer path. The result reaches the
        // listener as a TestBean receiver.
        ApiClient.createPrimaryApi().getChannelInfo(ApiPaths.getChangerSy(), GlobalConfig.instance.getUid(), umengName).enqueue(UmengTestCallback(listener))
    }
    // 获取回收兑换列表（含Code）
    fun getRecoverRedeemWithCode(listener: (Code<RecoverRedeem>) -> Unit) {
        // Same request shape as the other two recover-redeem calls. Here the listener receives the
        // Code wrapper around RecoverRedeem instead of the bare bean.
        ApiClient.createPrimaryApi().getRecoverRedeem(ApiPaths.getRecoverRedeemWithCodePath(), GlobalConfig.instance.getUid()).enqueue(RecoverRedeemWithCodeCallback(listener))
    }
    // 注销账号
    fun cancelAccount(channer: String, appname: String, listener: (Codes3) -> Unit) {
        // channer and appname are sent as given, together with the current uid. No time or sign
        // accompanies this call.
        ApiClient.createPrimaryApi().cancelAccount(ApiPaths.getUserCancel(), GlobalConfig.instance.getUid(), channer, appname).enqueue(CancelAccountCallback(listener))
    }
    // 按ID获取Codes4
    fun getCodes4BySid(sid: String, listener: (Codes4) -> Unit) {
        // Keyed only by sid, with no uid or gid.
        ApiClient.createPrimaryApi().getCodeById(ApiPaths.getRecycleFan(), sid).enqueue(Codes4Callback(listener))
    }

    // 绑定邮箱验证码
    fun bindEmail(email: String, code: Int, sessionid: String, packName: String, listener: ResultListener) {
        // One timestamp is taken and reused for both the sign and the request body, which keeps
        // the hashed time equal to the sent time.
        val time = TimeUtils.getTimestamp()
        // The sign uses ApiClient.md5 with the key from SignConfig, over uid + time + key. The
        // code is also handed to the callback.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + SignConfig.instance.getSignKey())
        ApiClient.createPrimaryApi().bindEmail(ApiPaths.getBindEmail(), GlobalConfig.instance.getUid(), email, sessionid, code, time, sign, packName).enqueue(BindEmailCallback(listener, code))
    }
    // 获取回收规则
    fun getRecoverRules(listener: (RecoverRuleBean) -> Unit) {
        ApiClient.createPrimaryApi().getRecoverRule(ApiPaths.getRecycleRule()).enqueue(RecoverRulesCallback(listener))
    }
    // 绑定手机验证码
    fun bindPhone(phone: String, code: Int, sessionid: String, packName: String, listener: ResultListener) {
        // As in bindEmail, a single timestamp feeds both the sign and the request.
        val time = TimeUtils.getTimestamp()
        // Uses the same uid + time + SignConfig key signing as bindEmail. The code is passed
        // to the callback as well.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + SignConfig.instance.getSignKey())
        ApiClient.createPrimaryApi().bindPhone(ApiPaths.getBindPhone(), GlobalConfig.instance.getUid(), phone, sessionid, code, time, sign, packName).enqueue(BindPhoneCallback(listener, code))
    }
    // 获取小号回收列表
    fun getRecoverSmallList(listener: (Code<RecoverSmallList>) -> Unit) {
        // The listener receives a Code wrapper around RecoverSmallList, not the list itself.
        ApiClient.createPrimaryApi().getRecoverSmallList(ApiPaths.getRecycle(), GlobalConfig.instance.getUid()).enqueue(RecoverSmallCallback(listener))
    }

    // 发送手机验证码（通用验证码发送）
    fun requestPhoneSms(phone: String, type: String, packageName: String, listener: ResultListener) {
        val time = TimeUtils.getTimestamp()
        // Uses the same uid + time + SignConfig key sign as bindEmail. phone, type and packageName
        // are forwarded unchanged.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + SignConfig.instance.getSignKey())
        ApiClient.createPrimaryApi().sendPhoneCode(ApiPaths.getBindCode(), GlobalConfig.instance.getUid(), phone, type, time, sign, packageName).enqueue(PhoneSmsCallback(listener))
    }
    // 支付回收小号
    fun payRecoverSmall(smallId: String, payMonty: String, listener: (Codes3) -> Unit) {
        // smallId and payMonty are forwarded as strings. No uid, time or sign is sent with this
        // call.
        ApiClient.createPrimaryApi().payOrder(ApiPaths.getXiaohaoRecycle(), smallId, payMonty).enqueue(PayRecoverSmallCallback(listener))
    }
    // 获取游戏账号（按包名）
    fun getGameAccountsByPack(context: Activity, gameId: String, packname: String, listener: GameAccountBean.() -> Unit) {
        // Keyed by uid, gameId and packname. The listener sees the GameAccountBean as its
        // receiver.
        ApiClient.createPrimaryApi().getUserGameAccount(ApiPaths.getUserH5(), GlobalConfig.instance.getUid(), gameId, packname).enqueue(GameAccountsCallback(listener))
    }

    // 获取客服信息
    fun getServiceBean(page: Int, listener: (ServiceBean) -> Unit) {
        // Sends gid and page only.
        ApiClient.createPrimaryApi().getServiceList(ApiPaths.getGameInfo2(), GlobalConfig.instance.getGid(), page).enqueue(ServiceBeanCallback(listener))
    }
    // 获取客服工作时间
    fun getServiceTime(createTime: String, listener: (ServiceTimeBean) -> Unit) {
        // createTime is sent before the gid, matching the order of getServiceTime's parameters.
        ApiClient.createPrimaryApi().getServiceTime(ApiPaths.getServer(), createTime, GlobalConfig.instance.getGid()).enqueue(ServiceTimeCallback(listener))
    }
    // 检查应用更新（checkUpdate）
    fun checkUpdate(context: Activity, versionCode: String, isShow: Boolean, listener: (UpdateBean) -> Unit) {
        // Only isShow and the listener go to UpdateCheckCallback. The version code is sent as a
        // string after a fixed literal argument.
        ApiClient.createPrimaryApi().getUpdate(ApiPaths.getIsUpdate(), "8", versionCode).enqueue(UpdateCheckCallback(isShow, listener))
    }

    // 获取分享信息
    fun getShareBean(shareId: String, listener: (ShareBean) -> Unit) {
        // Goes through the secondary API and sends uid and shareId.
        ApiClient.createSecondaryApi().getShare(ApiPaths.getInvite(), GlobalConfig.instance.getUid(), shareId).enqueue(ShareCallback(listener))
    }
    // 获取码列表（Codes3）
    fun getCodesList(listener: (Codes3) -> Unit) {
        // The request is ApiClient's refreshToken method on the getPayIdcard path, keyed by uid.
        // Its Codes3 result goes to CodesListCallback.
        ApiClient.createPrimaryApi().refreshToken(ApiPaths.getPayIdcard(), GlobalConfig.instance.getUid()).enqueue(CodesListCallback(listener))
    }
    // 获取签到规则
    fun getSignRule(listener: String.() -> Unit) {
        // fetchText yields text, so the listener runs with a String receiver rather than a bean.
        ApiClient.createPrimaryApi().fetchText(ApiPaths.getSignContent()).enqueue(SignRuleCallback(listener))
    }

    // 发送验证短信
    fun sendVerifySms(phone: String, packageName: String, listener: SmsResult.() -> Unit) {
        // Sends no uid and no sign. Only phone, packageName and GlobalConfig's channel id go out,
        // through the secondary API.
        ApiClient.createSecondaryApi().sendSms(ApiPaths.getMobileCode(), phone, packageName, GlobalConfig.instance.getChannelId()).enqueue(SmsResultCallback(listener))
    }
    // 获取签到信息（SignZsz）
    fun getSignInfo(listener: SignZsz.() -> Unit) {
        val time = TimeUtils.getTimestamp()
        // Uses the same uid + time + salt scheme as requestUserInfo. Both time and sign are sent
        // together.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + "YOUR_SIGN_SALT")
        ApiClient.createPrimaryApi().getSignZsz(ApiPaths.getMySign(), GlobalConfig.instance.getUid(), time, sign).enqueue(SignZszCallback(listener))
    }
    // 获取评论列表（AppraiseBean）
    fun getAppraiseBeans(page: Int, sort: Int, listener: (AppraiseBean) -> Unit) {
        // page and sort sit between gid and uid, matching getAppraise's parameter order.
        ApiClient.createPrimaryApi().getAppraise(ApiPaths.getPinglunList(), GlobalConfig.instance.getGid(), page, sort, GlobalConfig.instance.getUid()).enqueue(AppraiseCallback(listener))
    }
    // 签到（StringCode）
    fun signIn(listener: String.() -> Unit) {
        val time = TimeUtils.getTimestamp()
        // Uses the same uid + time + salt signing as the other ApiClient.md5-signed calls.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + "YOUR_SIGN_SALT")
        // The result goes to StringCodeCallback and reaches the listener as a String receiver.
        ApiClient.createPrimaryApi().signIn(ApiPaths.getSignZ(), GlobalConfig.instance.getUid(), time, sign).enqueue(StringCodeCallback(listener))
    }
    // 获取全部评论（AppraiseAllBean）
    fun getAppraiseAll(id: String, page: Int, listener: (AppraiseAllBean) -> Unit) {
        // id and page come before gid and uid in this request.
        ApiClient.createPrimaryApi().getAppraiseAll(ApiPaths.getPinglunDetails(), id, page, GlobalConfig.instance.getGid(), GlobalConfig.instance.getUid()).enqueue(AppraiseAllCallback(listener))
    }
    // 获取攻略列表（StrategyBean）
    fun getStrategyList(listener: (StrategyBean) -> Unit) {
        ApiClient.createPrimaryApi().getStrategy(ApiPaths.getStrategy(), GlobalConfig.instance.getGid()).enqueue(StrategyCallback(listener))
    }
    // 获取游戏评论列表（CommentBeanItem）
    fun getCommentList(context: Activity, listener: (ArrayList<CommentBeanItem>) -> Unit) {
        // The listener receives an ArrayList of CommentBeanItem rather than a wrapper bean.
        ApiClient.createPrimaryApi().getComment(ApiPaths.getGamePinglun(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid()).enqueue(CommentCallback(listener))
    }
    // 获取特权卡片列表（TeQuanBean）
    fun getTeQuan(listener: (TeQuanBean) -> Unit) {
        // Keyed by uid only.
        ApiClient.createPrimaryApi().getTeQuan(ApiPaths.getGiftList(), GlobalConfig.instance.getUid()).enqueue(TeQuanCallback(listener))
    }
    // 获取游戏详情详情（GameDetailMiddle）
    fun getGameDetailMiddle(context: Activity, listener: GameDetailMiddle.() -> Unit) {
        ApiClient.createPrimaryApi().getGameDetailMiddle(ApiPaths.getGameInfo1(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid()).enqueue(GameDetailMiddleCallback(listener))
    }
    // 获取用户卡片（UserCardBean）
    fun getUserCard(listener: (Code<UserCardBean>) -> Unit) {
        // Like getRecoverSmallList, this hands the listener a Code wrapper rather than the bare
        // UserCardBean.
        ApiClient.createPrimaryApi().getUserCard(ApiPaths.getUserCardPath(), GlobalConfig.instance.getUid()).enqueue(UserCardCallback(listener))
    }
    // 加载游戏详情（GameDetail）
    fun loadGameDetail(context: Activity, listener: GameDetail.() -> Unit) {
        // LoadingIndicator.showLoading runs with the device id before the detail request is
        // enqueued. It does not wait for the response.
        LoadingIndicator.showLoading(context, ApiClient.fetchDeviceId())
        // context goes to GameDetailCallback as well as to showLoading above, so the callback
        // holds the same activity when the response arrives.
        ApiClient.createPrimaryApi().getGameDetail(ApiPaths.getGameInfo(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), "1").enqueue(GameDetailCallback(context, listener))
    }
    // 按uid请求用户状态（Codes3）
    fun checkUserStatus(listener: (Codes3) -> Unit) {
        // getUserAuth is keyed by uid alone.
        ApiClient.createPrimaryApi().getUserAuth(ApiPaths.getUserStatusPath(), GlobalConfig.instance.getUid()).enqueue(UserStatusCallback(listener))
    }
    // 获取返利列表（RebateBeanItem）
    fun getRebateList(context: Activity, listener: (ArrayList<RebateBeanItem>) -> Unit) {
        // Keyed by gid. The listener gets an ArrayList of RebateBeanItem.
        ApiClient.createPrimaryApi().getRebate(ApiPaths.getFanliList(), GlobalConfig.instance.getGid()).enqueue(RebateListCallback(listener))
    }
    // 获取启动页信息（LaunchBean）
    fun getLaunchBean(listener: (LaunchBean) -> Unit) {
        // Sends the path only, with no user or game id.
        ApiClient.createPrimaryApi().getLaunch(ApiPaths.getWelcome()).enqueue(LaunchCallback(listener))
    }
    // 获取返利内容（RebateContentBeanItem）
    fun getRebateContents(fid: String, listener: (ArrayList<RebateContentBeanItem>) -> Unit) {
        // fid is forwarded as the only parameter.
        ApiClient.createPrimaryApi().getRebateContent(ApiPaths.getFanliContent(), fid).enqueue(RebateContentsCallback(listener))
    }
    // 账号登录（密码登录）
    fun loginAccount(uname: String, pwd: String, appname: String, listener: ResultListener) {
        val time = TimeUtils.getTimestamp()
        val timeStr = time.toString()
        // This sign hashes the credentials rather than the uid. For example, uname "u1", pwd "p1"
        // and time 123 give md5 of "u1p1123" plus the salt. timeStr, the same string that was
        // hashed, is what gets sent.
        val sign = ApiClient.md5(uname + pwd + timeStr + "YOUR_LOGIN_SALT")
        ApiClient.createPrimaryApi().loginWithPassword(ApiPaths.getLogin(), uname, pwd, timeStr, sign, appname).enqueue(LoginAccountCallback(listener))
    }
    // 获取VIP价格列表（VipPriceBeanItem）
    fun getVipPrices(context: Activity, listener: (ArrayList<VipPriceBeanItem>) -> Unit) {
        // Keyed by gid. The listener gets an ArrayList of VipPriceBeanItem.
        ApiClient.createPrimaryApi().getVipPrice(ApiPaths.getGameVip(), GlobalConfig.instance.getGid()).enqueue(VipPricesCallback(listener))
    }
    // 注册手机号（带验证码）
    fun registerWithPhone(phone: String, pwd: String, sessionid: String, codeP: String, invite: String, appname: String, listener: () -> Unit) {
        // Phone, password, session id, code, invite, channel id and appname all go to the
        // secondary API. The listener takes no arguments, so it carries no response data to the
        // caller.
        ApiClient.createSecondaryApi().registerAccount(ApiPaths.getPhoneLogin(), phone, pwd, sessionid, codeP, invite, GlobalConfig.instance.getChannelId(), appname).enqueue(RegisterWithPhoneCallback(listener))
    }
    // 获取优惠券/礼包列表（VoucherBeanItem）
    fun getVouchers(context: Activity, listener: (ArrayList<VoucherBeanItem>) -> Unit) {
        // Besides uid and gid, two fixed literal arguments are sent with each voucher request.
        ApiClient.createPrimaryApi().getVoucher(ApiPaths.getCoupon(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), "1", "").enqueue(VouchersCallback(listener))
    }
    // 用户名/密码邀请码登录（loginWithPassword）
    fun loginWithPassword(uname: String, pwd: String, appname: String, listener: (Code<String>) -> Unit) {
        val time = TimeUtils.getTimestamp()
        val timeStr = time.toString()
        // The sign comes from ApiClient.signParams over the user name and password only. timeStr
        // is sent beside it but is never passed to signParams.
        val sign = ApiClient.signParams(uname, pwd)
        // Goes through the secondary API with GlobalConfig's channel id. The listener receives a
        // Code wrapping a String.
        ApiClient.createSecondaryApi().loginWithInvite(ApiPaths.getUsernameReg(), uname, pwd, timeStr, sign, "", GlobalConfig.instance.getChannelId(), appname).enqueue(LoginWithInviteCallback(listener))
    }
    // 领取订单码（Codes3）
    fun getOrderCodes(oid: String, listener: (Codes3) -> Unit) {
        // Calls requestByToken with the uid and the caller's oid.
        ApiClient.createPrimaryApi().requestByToken(ApiPaths.getClaimCoupon(), GlobalConfig.instance.getUid(), oid).enqueue(OrderCodesCallback(listener))
    }
    // 获取安全信息（getSafety）
    fun getSafety(packName: String, listener: ResultListener) {
        val time = TimeUtils.getTimestamp()
        // Uses the same SignConfig-key sign as bindEmail and bindPhone, with packName sent last.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + SignConfig.instance.getSignKey())
        ApiClient.createPrimaryApi().getSafety(ApiPaths.getSecurity(), GlobalConfig.instance.getUid(), time, sign, packName).enqueue(SafetyCallback(listener))
    }
    // 兑换代金券（redeemDjqCode）
    fun redeemDjqCode(djqcode: String, listener: (Codes3) -> Unit) {
        // The code goes to verifyCode together with the uid. No time or sign is attached.
        ApiClient.createPrimaryApi().verifyCode(ApiPaths.getClaimDouyinCoupon(), GlobalConfig.instance.getUid(), djqcode).enqueue(RedeemDjqCallback(listener))
    }
    // 提交评论回复（submitReply）
    fun submitReply(content: String, zid: String, huifuId: String, listener: (Codes3) -> Unit) {
        // The order is uid, gid, content, zid, huifuId, so the reply is tied to both the current
        // user and the current game.
        ApiClient.createPrimaryApi().replyComment(ApiPaths.getAddPinglunReply(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), content, zid, huifuId).enqueue(SubmitReplyCallback(listener))
    }
    // 获取活动内容（getExerciseBean）
    fun getExerciseBean(listener: (ExerciseBean) -> Unit) {
        ApiClient.createPrimaryApi().getExercise(ApiPaths.getHuodong(), GlobalConfig.instance.getUid()).enqueue(ExerciseCallback(listener))
    }
    // 提交身份证（submitCards）
    fun submitCards(name: String, idCard: String, listener: (Codes3) -> Unit) {
        // Name and id number go out as given with the uid. Unlike verifyIdCard below, there is no
        // time, sign or 30-second spacing here.
        ApiClient.createPrimaryApi().verifyIdCard(ApiPaths.getUnbindIdcard(), GlobalConfig.instance.getUid(), name, idCard).enqueue(SubmitCardsCallback(listener))
    }
    // 提交评分（submitRating）
    fun submitRating(content: String, pingfen: String, listener: (Codes3) -> Unit) {
        // The rating is sent as a string together with uid, gid and the text.
        ApiClient.createPrimaryApi().postAppraise(ApiPaths.getAddPinglun(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), content, pingfen).enqueue(SubmitRatingCallback(listener))
    }
    // 获取福利列表（FuLiBean）
    fun getFuLiList(page: Int, listener: (FuLiBean) -> Unit) {
        // Sends only the page, with no user or game id.
        ApiClient.createPrimaryApi().getFuLi(ApiPaths.getGame(), page).enqueue(FuLiCallback(listener))
    }
    // 绑定设备（bindDevice）
    fun bindDevice(imei: String, androidid: String, listener: (Codes3) -> Unit) {
        // Goes through the secondary API with only imei and androidid. No uid is attached.
        ApiClient.createSecondaryApi().reportDevice(ApiPaths.getUserDatas(), imei, androidid).enqueue(BindDeviceCallback(listener))
    }
    // 获取氪金（KeJinBean）
    fun getKeJin(listener: (KeJinBean) -> Unit) {
        // Sends the path only.
        ApiClient.createPrimaryApi().getKeJin(ApiPaths.getTrade()).enqueue(KeJinCallback(listener))
    }
    // 注册用户
    fun registerUser(uname: String, pwd: String, channer: String, appname: String, uid: String, androidid: String, listener: (Codes3) -> Unit) {
        // uid comes from the caller instead of GlobalConfig, so the caller decides which user id
        // is sent with the new credentials.
        ApiClient.createPrimaryApi().bindAccount(ApiPaths.getAppChannel(), uname, pwd, channer, appname, uid, androidid).enqueue(RegisterUserCallback(listener))
    }
    // 获取新版账号列表（AccountListNew）
    fun getAccountListNew(listener: (AccountListNewBean) -> Unit) {
        // Keyed by uid only.
        ApiClient.createPrimaryApi().getAccountListNew(ApiPaths.getUserListLb(), GlobalConfig.instance.getUid()).enqueue(AccountListNewCallback(listener))
    }
    // 验证身份证（verifyIdCard）
    fun verifyIdCard(context: Activity, value: String, listener: ResultListener) {
        val time = TimeUtils.getTimestamp()
        // The timestamp and the fixed-salt sign are computed before the rate check below.
        val sign = ApiClient.md5(GlobalConfig.instance.getUid() + time + "YOUR_SIGN_SALT")

        // 在 VerifiedActivity 中 30 秒内只能提交一次
        if (context is VerifiedActivity) {
            val t = System.currentTimeMillis()
            val time =
                SPUtil.get(MyApplication.getInstance(), "idcardAuth", 0L) as Long
            // Example: a stored 1,000,000 ms and a current 1,020,000 ms give 20,000, which is
            // below 30,000, so the user sees the toast and nothing is sent. At 1,031,000 ms the
            // difference is 31,000 and the request goes ahead.
            if (t - time < 30000) {
                AppUtils.toast("请在30秒钟后重试")

                return
            }
        }
        // The time is stored before the request is enqueued and whatever its outcome, so a failed
        // attempt from VerifiedActivity still starts a new 30-second wait. Callers that are not
        // VerifiedActivity also overwrite it.
        SPUtil.put(MyApplication.getInstance(), "idcardAuth", System.currentTimeMillis())
        // The value is sent through ApiClient.encryptAes, never as plain text. The package name comes
        // from the calling activity.
        ApiClient.createPrimaryApi().updateUserValue(ApiPaths.getReInfoZswh(), GlobalConfig.instance.getUid(), time, sign, ApiClient.encryptAes(value), context.packageName).enqueue(VerifyIdCardCallback(listener))
    }

    fun getGameAccountsByPackage(context: Activity, listener: (GameAccountBean) -> Unit) {
        // 空实现，不发起请求
    }

    fun prefetchGameAccounts(context: Activity, listener: (GameAccountBean) -> Unit) {
        // 空实现，不发起请求
    }


}
