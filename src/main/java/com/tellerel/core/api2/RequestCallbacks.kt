/*
 * CheckedCallback reads a code and a message from each body through two lambdas and calls handOn
 * only when the code is 1. Subclasses choose what handOn passes on: the envelope's data, the whole
 * envelope, a Codes3, or a ResultListener call. BodyCallback skips the check and passes on any
 * non-null body. Most named classes below only fix the type parameter, so a caller picks one by
 * the bean it expects. A few override handOn or onResponse to store the session token, pass on the
 * message, or silence refusals.
 */
package com.tellerel.core.api2

import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Safety
import com.elvonex.core.beans.UserInfo
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.activities.kezi.DataBean.TestBean
import com.tellerel.core.http.bean.AccountListBean
import com.tellerel.core.http.bean.AccountListNewBean
import com.tellerel.core.http.bean.AllGiftBean
import com.tellerel.core.http.bean.BtGameBean
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.Codes3
import com.tellerel.core.http.bean.Codes4
import com.tellerel.core.http.bean.DaiJinQuanBean
import com.tellerel.core.http.bean.ExerciseBean
import com.tellerel.core.http.bean.FuLiBean
import com.tellerel.core.http.bean.GameAccountBean
import com.tellerel.core.http.bean.GameDetailBean
import com.tellerel.core.http.bean.GameLeftBean
import com.tellerel.core.http.bean.GameRightBean
import com.tellerel.core.http.bean.GameSortBean
import com.tellerel.core.http.bean.HuoDongBean
import com.tellerel.core.http.bean.HwGameContentBean
import com.tellerel.core.http.bean.KeJinBean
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
import com.tellerel.core.http.bean.UpdateBean
import com.tellerel.core.http.bean.UserCenterBean
import com.tellerel.core.http.bean.VipPriceBean
import com.tellerel.core.http.bean.VoucherBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callbacks of ApiRequests. Each hands the result on when the server's code is 1 and toasts the
 * server's message otherwise; a null body does neither, a transport failure toasts its message.
 */
abstract class CheckedCallback<B>(private val code: (B) -> Int?, private val message: (B) -> String?) : Callback<B> {
    /**
     * Runs only after a code of 1, so overriders always receive a non-null, accepted body.
     */
    abstract fun handOn(body: B)

    /**
     * Retrofit calls this for network errors or exceptions while building the request or
     * processing the response. The throwable's message may be null and is passed to AppUtils.toast
     * as it is.
     */
    override fun onFailure(call: Call<B>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<B>, response: Response<B>) {
        // Retrofit gives a null body for any non-2xx status, so such answers end here with neither
        // a callback nor a toast.
        val body = response.body() ?: return
        // code(body) is Int?, so a missing code compares unequal to 1 and falls to the toast
        // branch. For example, code 0 with message "x" toasts "x". HomeRecommendCallback instead
        // returns silently on a null code.
        if (code(body) == 1) handOn(body) else AppUtils.toast(message(body))
    }
}

/** Hands on the envelope's data. */
open class DataCallback<T>(private val callback: (T) -> Unit) : CheckedCallback<Code<T>>({ it.code }, { it.message }) {
    // Only the data reaches the callback; the message of an accepted answer is dropped.
    override fun handOn(body: Code<T>) = callback(body.data)
}

/** Hands on the whole envelope. */
open class EnvelopeCallback<T>(private val callback: (Code<T>) -> Unit) : CheckedCallback<Code<T>>({ it.code }, { it.message }) {
    // The whole Code reaches the callback, so both its message and its data stay available after
    // success.
    override fun handOn(body: Code<T>) = callback(body)
}

/** Hands on a bare code and message. */
open class Codes3ResultCallback(private val callback: (Codes3) -> Unit) : CheckedCallback<Codes3>({ it.code }, { it.message }) {
    // The callback gets the Codes3 itself, whose code is then always 1.
    override fun handOn(body: Codes3) = callback(body)
}

/** Hands the envelope's data to a ResultListener. */
open class ListenerCallback<T>(private val listener: ResultListener) : CheckedCallback<Code<T>>({ it.code }, { it.message }) {
    // The data is handed to listener.success untyped, as Any. The listener hears only of success;
    // refusals and failures are toasted and the listener gets no call.
    override fun handOn(body: Code<T>) = listener.success(body.data as Any)
}

/** For answers without an envelope: every non-null body goes to the caller, which judges it itself. */
open class BodyCallback<T>(private val callback: (T) -> Unit) : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // As in CheckedCallback, a null body, including one from any HTTP error status, is dropped
        // silently.
        val body = response.body() ?: return
        callback(body)
    }
}

/**
 * Each class in this group only fixes T of DataCallback and passes the data on. They differ by
 * name and bean, not by behaviour.
 */
class AllGiftsCallback(callback: (AllGiftBean) -> Unit) : DataCallback<AllGiftBean>(callback)
class BtGamesCallback(callback: (BtGameBean) -> Unit) : DataCallback<BtGameBean>(callback)
class BtGameCallback(callback: (BtGameBean) -> Unit) : DataCallback<BtGameBean>(callback)
class LbCallback(callback: (LbBean) -> Unit) : DataCallback<LbBean>(callback)
class GameLeftCallback(callback: (GameLeftBean) -> Unit) : DataCallback<GameLeftBean>(callback)
class GameSortCallback(callback: (GameSortBean) -> Unit) : DataCallback<GameSortBean>(callback)
class HuoDongListCallback(callback: (HuoDongBean) -> Unit) : DataCallback<HuoDongBean>(callback)
class HwGameContentCallback(callback: (HwGameContentBean) -> Unit) : DataCallback<HwGameContentBean>(callback)
class GameDetailBeanCallback(callback: (GameDetailBean) -> Unit) : DataCallback<GameDetailBean>(callback)
class UserCenterCallback(callback: (UserCenterBean) -> Unit) : DataCallback<UserCenterBean>(callback)
class RecoverRedeemCallback(callback: (RecoverRedeem) -> Unit) : DataCallback<RecoverRedeem>(callback)
class RecoverRedeemCodeCallback(callback: (RecoverRedeem) -> Unit) : DataCallback<RecoverRedeem>(callback)
class ShareCallback(callback: (ShareBean) -> Unit) : DataCallback<ShareBean>(callback)
class SignRuleCallback(callback: (String) -> Unit) : DataCallback<String>(callback)
class RebateListCallback(callback: (RebateBean) -> Unit) : DataCallback<RebateBean>(callback)
class RebateContentsCallback(callback: (RebateContentBean) -> Unit) : DataCallback<RebateContentBean>(callback)
class VipPricesCallback(callback: (VipPriceBean) -> Unit) : DataCallback<VipPriceBean>(callback)
class VouchersCallback(callback: (VoucherBean) -> Unit) : DataCallback<VoucherBean>(callback)
class ExerciseCallback(callback: (ExerciseBean) -> Unit) : DataCallback<ExerciseBean>(callback)
class FuLiCallback(callback: (FuLiBean) -> Unit) : DataCallback<FuLiBean>(callback)
class KeJinCallback(callback: (KeJinBean) -> Unit) : DataCallback<KeJinBean>(callback)
class AccountListNewCallback(callback: (AccountListNewBean) -> Unit) : DataCallback<AccountListNewBean>(callback)

// isShow: whether a refused check is told to the user.
class UpdateCheckCallback(private val isShow: Boolean, callback: (UpdateBean) -> Unit) : DataCallback<UpdateBean>(callback) {
    // Repeats CheckedCallback.onResponse, but toasts a refused answer only when isShow is true.
    // For example, isShow false with code 0 ends silently. Transport failures still toast through
    // the inherited onFailure.
    override fun onResponse(call: Call<Code<UpdateBean>>, response: Response<Code<UpdateBean>>) {
        val body = response.body() ?: return
        if (body.code == 1) handOn(body) else if (isShow) AppUtils.toast(body.message)
    }
}

/**
 * These hand the whole envelope on after a code of 1.
 */
class RecoverRedeemWithCodeCallback(callback: (Code<RecoverRedeem>) -> Unit) : EnvelopeCallback<RecoverRedeem>(callback)
class RecoverSmallCallback(callback: (Code<RecoverSmallList>) -> Unit) : EnvelopeCallback<RecoverSmallList>(callback)
class LoginWithInviteCallback(callback: (Code<String>) -> Unit) : EnvelopeCallback<String>(callback)

/**
 * Each class in this group hands its caller the accepted Codes3 unchanged.
 */
class LikeCommentCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class CancelAccountCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class PayRecoverSmallCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class CodesListCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class UserStatusCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class OrderCodesCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class RedeemDjqCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class SubmitReplyCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class SubmitCardsCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class SubmitRatingCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class BindDeviceCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)
class RegisterUserCallback(callback: (Codes3) -> Unit) : Codes3ResultCallback(callback)

/**
 * These forward the envelope's data to ResultListener.success.
 */
class UserInfoCallback(listener: ResultListener) : ListenerCallback<UserInfo>(listener)
class BindEmailCallback(listener: ResultListener, code: Int) : ListenerCallback<String>(listener)
class BindPhoneCallback(listener: ResultListener, code: Int) : ListenerCallback<String>(listener)
class PhoneSmsCallback(listener: ResultListener) : ListenerCallback<String>(listener)
class SafetyCallback(listener: ResultListener) : ListenerCallback<Safety>(listener)

// The verification's answer is its message, which the screen shows before reloading.
class VerifyIdCardCallback(private val listener: ResultListener) : ListenerCallback<UserInfo>(listener) {
    // Sends the message instead of the data, so the listener receives a String rather than a
    // UserInfo.
    override fun handOn(body: Code<UserInfo>) = listener.success(body.message)
}

// The password login answers with the user's id, which becomes the session.
class LoginAccountCallback(listener: ResultListener) : ListenerCallback<String>(listener) {
    override fun handOn(body: Code<String>) {
        // The token is stored before super.handOn, so the listener already sees the new session
        // when it is called.
        AppSettings.token = body.data
        super.handOn(body)
    }
}

// The phone login answers with the user's id, which becomes the session.
class RegisterWithPhoneCallback(private val callback: () -> Unit) : CheckedCallback<Code<String>>({ it.code }, { it.message }) {
    override fun handOn(body: Code<String>) {
        // Stored before the no-argument callback runs; the data reaches the caller only through
        // AppSettings.token.
        AppSettings.token = body.data
        callback()
    }
}

/**
 * BodyCallback subclasses make no code check, so the caller also receives refusals and must judge
 * them from the bean.
 */
class AccountListCallback(callback: (AccountListBean) -> Unit) : BodyCallback<AccountListBean>(callback)
class GameRightCallback(callback: (GameRightBean) -> Unit) : BodyCallback<GameRightBean>(callback)
class GameAccountCallback(callback: (GameAccountBean) -> Unit) : BodyCallback<GameAccountBean>(callback)
class GameAccountsCallback(callback: (GameAccountBean) -> Unit) : BodyCallback<GameAccountBean>(callback)
class DaiJinQuanCallback(callback: (DaiJinQuanBean) -> Unit) : BodyCallback<DaiJinQuanBean>(callback)
class QqServiceCallback(callback: (QQServiceBean) -> Unit) : BodyCallback<QQServiceBean>(callback)
class UmengTestCallback(callback: (TestBean) -> Unit) : BodyCallback<TestBean>(callback)
class Codes4Callback(callback: (Codes4) -> Unit) : BodyCallback<Codes4>(callback)
class RecoverRulesCallback(callback: (RecoverRuleBean) -> Unit) : BodyCallback<RecoverRuleBean>(callback)
class ServiceBeanCallback(callback: (ServiceBean) -> Unit) : BodyCallback<ServiceBean>(callback)
class ServiceTimeCallback(callback: (ServiceTimeBean) -> Unit) : BodyCallback<ServiceTimeBean>(callback)
