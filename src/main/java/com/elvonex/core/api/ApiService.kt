/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation. Every method takes its address through @Url at call time, so the same parameter
 * set can be pointed at any path. All methods except getSortList add a member_id query parameter.
 * Many also send uid, a Long t and a sign value; the sign is computed elsewhere and passed in as
 * ready-made text. Single-object replies are wrapped in Code<T> and list replies in Codes<T>, and
 * callers must execute or enqueue each returned Call once.
 */
package com.elvonex.core.api

import com.elvonex.core.beans.Address
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.Collection
import com.elvonex.core.beans.Deal
import com.elvonex.core.beans.DealProductDetail
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.GameDetail
import com.elvonex.core.beans.Gift
import com.elvonex.core.beans.GiftList
import com.elvonex.core.beans.PointDetail
import com.elvonex.core.beans.PointMallBean
import com.elvonex.core.beans.Safety
import com.elvonex.core.beans.Server
import com.elvonex.core.beans.Sign
import com.elvonex.core.beans.Small
import com.elvonex.core.beans.Sort
import com.elvonex.core.beans.Task
import com.elvonex.core.beans.Text
import com.elvonex.core.beans.TiedMoney
import com.elvonex.core.beans.UserInfo

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * 搜索接口
     */
    @GET
    fun searchGames(
        @Url url: String,
        @Query("keyword")
        keyword: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Game?>>

    /**
     * Builds a filtered, paged GET with seven query keys, added in parameter order after the
     * caller's url. For example, searchDeals(url, 1, 2, "10", "50", "abc", 3, "m") appends
     * sort=1&system=2&smoney=10&emoney=50&keyword=abc&p=3&member_id=m, with each value URL-encoded
     * by Retrofit. smoney and emoney are Strings and are sent exactly as given, with no numeric
     * check on this side. An empty String is still sent as a key with no value, such as keyword=;
     * only a null would drop a key, and these parameter types are all non-null. The count argument
     * is the page number and goes out under the key p, as it does in getDealList.
     */
    @GET
    fun searchDeals(
        @Url url: String,
        @Query("sort")
        sort: Int,
        @Query("system")
        system: Int,
        @Query("smoney")
        smoney: String,
        @Query("emoney")
        emoney: String,
        @Query("keyword")
        keyword: String,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Deal?>>

    /**
     * 交易分类信息
     */
    @GET
    fun getSortList(
        @Url url: String,
    ): Call<Codes<Sort?>>

    /**
     * 文本列表
     */
    @GET
    fun getTextList(
        @Url url: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Text?>>

    /**
     * 发布上架
     */
    @FormUrlEncoded
    @POST
    fun publishSellPost(
        @Url url: String,
        @Field("uid")
        uid: String,
        @Field("t")
        time: Long,
        @Field("sign")
        sign: String,
        @Field("name")
        title: String,
        @Field("introduction")
        desc: String,
        @Field("content")
        content: String,
        @Field("gname")
        gname: String,
        @Field("sname")
        sname: String,
        @Field("gid")
        gid: String,
        @Field("two_passwd")
        twoPasswd: String,
        @Field("images")
        images: String,
        @Field("xuid")
        xuid: String,
        @Field("money")
        money: String,
        @Field("system")
        system: Int,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 交易列表
     *
     * @param count 当前页数
     */
    @GET
    fun getDealList(
        @Url url: String,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Deal?>>

    /**
     * 通过游戏id获取交易列表
     */
    @GET
    fun getDealsByGame(
        @Url url: String,
        @Query("id")
        gid: String,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Deal?>>


    /**
     * 游戏分类
     */
    @GET
    fun getGameList(
        @Url url: String,
        @Query("t")
        type_t: Int,
        @Query("type")
        type: Int,
        @Query("p")
        count: Int,
        @Query("member_id") member: String
    ): Call<Codes<Game?>>

    /**
     * 获取服务器列表
     *
     * @param count 页码
     */
    @GET
    fun getServersByType(
        @Url url: String,
        @Query("type")
        sid: Int,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Server?>>

    /**
     * 游戏分类下游戏列表
     *
     * @param count 当前页数
     */
    @GET
    fun getGamesByType(
        @Url url: String,
        @Query("type")
        sid: Int,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Game?>>

    /**
     * 游戏服务器列表
     *
     * @param count 当前页数
     */
    @GET
    fun getGameServers(
        @Url url: String,
        @Query("id")
        gid: String,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Server?>>

    /**
     * 游戏详情
     */
    @GET
    fun getGameDetail(
        @Url url: String,
        @Query("id")
        gid: String,
        @Query("member_id") member_id: String
    ): Call<Code<GameDetail?>>

    /**
     * 我的游戏列表
     */
    @GET
    fun getSmallList(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Small?>>

    /**
     * 用户账号信息接口
     */
    @GET
    fun getUserInfo(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<UserInfo?>>

    /**
     * 用户游戏详情
     */
    @GET
    fun getUserGame(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        gid: String,
        @Query("member_id") member: String
    ): Call<Code<Game?>>

    /**
     * 交易详情
     */
    @GET
    fun getDealDetail(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        oid: String,
        @Query("member_id") member_id: String
    ): Call<Code<DealProductDetail?>>

    /**
     * Sends the signed parameter set, uid, t, sign and member_id, and nothing else. Unlike
     * getUserDeals or getPointDetails it has no p key, so the reply arrives as one
     * Codes<TiedMoney?> with no paging from this side. The t value is a Long, which Retrofit
     * writes as plain decimal text. The sign must match uid and t as the server expects, and
     * nothing here checks that. The TiedMoney element type is nullable, so code reading the list
     * has to allow null entries.
     */
    @GET
    fun getTiedMoneyList(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<TiedMoney?>>

    /**
     * 游戏交易管理 交易状态修改
     */
    @GET
    fun changeDealState(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        gid: String,
        @Query("type")
        type: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 记录删除
     */
    @GET
    fun deleteGameRecord(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        gid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 游戏交易管理 交易设置 锁定、开锁
     */
    @GET
    fun setGameState(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        gid: String,
        @Query("type")
        type: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 签到信息
     */
    @GET
    fun getSignInfo(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<Sign?>>

    /**
     * Takes exactly the same arguments as getSignInfo, getUserInfo and getTaskList: url, uid, t,
     * sign and member_id. Only the url the caller supplies and the declared reply type tell these
     * calls apart, so passing the wrong url here compiles and still sends a valid-looking signed
     * request. The reply is read as Code<String>, so its payload must be a string that the
     * converter can parse, unlike getSignInfo, which expects a Sign object.
     */
    @GET
    fun verifyUserSign(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 地址管理
     */
    @GET
    fun getAddressList(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("id")
        gid: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Address?>>

    /**
     * 收货地址列表
     */
    @GET
    fun getAddressBook(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Address?>>

    /**
     * 确认交易
     */
    @GET
    fun confirmOrder(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("oid")
        oid: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 取消交易
     */
    @GET
    fun cancelDeal(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("id")
        oid: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 交易创建订单
     *
     * @param uid      用户id
     * @param goods_id 购买的物品id
     * @param money    购买价格
     * @return 订单
     */
    @GET
    fun createDeal(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("type")
        type: Int,
        @Query("goods_id")
        goods_id: String,
        @Query("money")
        money: String,
        @Query("member_id") member_id: String
    ): Call<Code<Deal?>>

    /**
     * 我的交易
     *
     * @param count 页码
     */
    @GET
    fun getUserDeals(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("type")
        did: Int,
        @Query("p")
        count: Int,
        @Query("member_id") member_id: String
    ): Call<Codes<Deal?>>

    /**
     * 用户贡献详情
     *
     * @param type 贡献值类型
     * @param p    页码
     * @return 积分列表
     */
    @GET
    fun getPointDetails(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("type")
        type: Int,
        @Query("p")
        p: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<PointDetail?>>

    /**
     * 礼包列表
     *
     * @param page     当前页数
     * @param keywords 关键词
     */
    @GET
    fun searchGifts(
        @Url url: String,
        @Query("p")
        page: Int,
        @Query("keyword")
        keywords: String,
        @Query("member_id") member_id: String
    ): Call<Codes<GiftList?>>

    /**
     * 领取礼包
     *
     * @param id 礼包id
     * @return 礼包码
     */
    @GET
    fun receiveGift(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        id: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 收藏列表
     */
    @GET
    fun getCollections(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("type")
        sid: Int,
        @Query("p")
        p: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Collection?>>

    /**
     * 添加收藏
     */
    @GET
    fun addCollection(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        gid: String,
        @Query("type")
        type: Int,
        @Query("member_id") member_id: String
    ): Call<Code<String?>>

    /**
     * 取消收藏
     */
    @GET
    fun removeCollection(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("id")
        id: String,
        @Query("type")
        type: Int,
        @Query("member_id") member_id: String
    ): Call<Code<String?>>

    /**
     * 用户礼包信息
     */
    @GET
    fun getUserGifts(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Gift?>>

    /**
     * 获取任务列表
     */
    @GET
    fun getTaskList(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<Task?>>

    /**
     * 修改密码
     *
     * @param uid       用户id
     * @param password  密码
     * @param repasswd  确认密码
     */
    @FormUrlEncoded
    @POST
    fun changePassword(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Field("oldpasswd")
        oldpasswd: String,
        @Field("passwd")
        password: String,
        @Field("repasswd")
        repasswd: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 安全设置界面
     *
     * @param uid 用户id
     * @return 安全设置具体信息
     */
    @GET
    fun getSafetyInfo(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<Safety?>>

    /**
     * 修改账号名
     *
     * @param uid         用户id
     * @param newUserName 用户新名字
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST
    fun updateUserInfo(
        @Url url: String,
        @Field("uid")
        uid: String,
        @Field("t")
        time: Long,
        @Field("sign")
        sign: String,
        @Field("value")
        newUserName: String,
        @Query("member_id") member_id: String
    ): Call<Code<UserInfo?>>

    /**
     * 发送邮箱验证码
     *
     * @param email 邮箱
     * @param type  接口类型
     * @return 占位
     */
    @GET
    fun sendEmailCode(
        @Url url: String,
        @Query("email")
        email: String,
        @Query("type")
        type: Int,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 修改邮箱
     *
     * @param uid   用户id
     * @param email 新邮箱
     * @return 占位
     */
    @GET
    fun changeEmail(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("email")
        email: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 绑定邮箱验证码
     *
     * @param uid        用户id
     * @param email      邮箱
     * @param sessionid  前一接口获取id
     * @param email_vcre 验证码
     * @return 占位
     */
    @GET
    fun bindEmailWithCode(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("email")
        email: String,
        @Query("code")
        email_vcre: String,
        @Query("sessionid")
        sessionid: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 绑定邮箱验证码验证
     *
     * @param uid   用户id
     * @param email 邮箱
     * @return 占位
     */
    @GET
    fun verifyEmailBinding(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("email")
        email: String,
        @Query("sessionid")
        sessionid: String,
        @Query("code")
        vcre: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 手机验证码验证
     *
     * @param uid   用户id
     * @param phone 手机号码
     * @return 占位
     */
    @GET
    fun verifyPhoneBinding(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("phone")
        phone: String,
        @Query("sessionid")
        sessionid: String,
        @Query("code")
        vcre: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 发送手机验证码
     *
     * @param phone 手机号码
     * @param type  接口类型
     * @return 占位
     */
    @GET
    fun sendVerifyCode(
        @Url url: String,
        @Query("phone")
        phone: String,
        @Query("type")
        type: Int,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 获取回收信息
     *
     * @param uid 用户id
     * @param day 日期
     * @return 记录列表
     */
    @GET
    fun getRecordsByDate(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("date")
        day: String,
        @Query("member_id") member_id: String
    ): Call<Codes<String?>>

    /**
     * 修改密码验证
     *
     * @param phone     手机号码
     * @param email     邮箱
     * @param vcre      验证码
     * @param sessionid 前一接口获取id
     * @param password  登录密码
     * @return 占位
     */
    @FormUrlEncoded
    @POST
    fun resetPassword(
        @Url url: String,
        @Query("phone")
        phone: String?,
        @Query("email")
        email: String?,
        @Query("code")
        vcre: String,
        @Query("sessionid")
        sessionid: String,
        @Field("passwd")
        password: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 手机绑定验证码
     *
     * @param uid        uid
     * @param phone      手机号码
     * @param sessionid  前一步获取id
     * @param verifycode 验证码
     * @return 占位
     */
    @GET
    fun bindPhoneWithCode(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("phone")
        phone: String,
        @Query("code")
        verifycode: String,
        @Query("sessionid")
        sessionid: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 手机绑定验证码验证
     *
     * @param uid   uid
     * @param phone 手机号码
     * @return 占位
     */
    @GET
    fun bindPhone(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("phone")
        phone: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 第三方登陆
     *
     * @param openid openid
     *
     * @param type type
     * @return 占位
     */
    @GET
    fun loginWithOpenId(
        @Url url: String,
        @Query("openid")
        openid: String,
        @Query("type")
        type: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 注册账号
     */
    @FormUrlEncoded
    @POST
    fun registerUser(
        @Url url: String,
        @Query("user_name")
        username: String,
        @Field("passwd")
        password: String,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Code<String>>

    /**
     * 积分兑换列表
     */
    @GET
    fun getPointMallItems(
        @Url url: String,
        @Query("uid")
        uid: String,
        @Query("type")
        type: Int,
        @Query("p")
        p: Int,
        @Query("t")
        time: Long,
        @Query("sign")
        sign: String,
        @Query("member_id") member_id: String
    ): Call<Codes<PointMallBean?>>


}
