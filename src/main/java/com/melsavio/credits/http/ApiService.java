/*
 * Declares the app's HTTP endpoints for Retrofit. Each method is a form-encoded POST whose JSON
 * reply is parsed into the named model and delivered as an RxJava Observable, using a Retrofit
 * such as the one RetrofitClient builds with the Gson converter and RxJava adapter these types
 * need. Nothing is sent until the Observable is subscribed. Most methods take a FieldMap that the
 * caller fills, so keys are unchecked here, and a null key or value makes Retrofit throw. Later
 * methods name each key with @Field instead. Some paths are reached by two methods, one taking a
 * map and one taking fixed fields.
 */
package com.melsavio.credits.http;

import com.melsavio.credits.model.Account;
import com.melsavio.credits.model.Articlelist;
import com.melsavio.credits.model.BankBeanList;
import com.melsavio.credits.model.BankDelete;
import com.melsavio.credits.model.Banklist;
import com.melsavio.credits.model.BaseEntity;
import com.melsavio.credits.model.BranchList;
import com.melsavio.credits.model.Creditlist;
import com.melsavio.credits.model.Index;
import com.melsavio.credits.model.InviteRewardsEntity;
import com.melsavio.credits.model.IsRepaying;
import com.melsavio.credits.model.LoginEntity;
import com.melsavio.credits.model.Members;
import com.melsavio.credits.model.MoneyRecordEntity;
import com.melsavio.credits.model.MyInviteEntity;
import com.melsavio.credits.model.PlanListEntity;
import com.melsavio.credits.model.Real;
import com.melsavio.credits.model.Recharge;
import com.melsavio.credits.model.Repay;
import com.melsavio.credits.model.RepayDetail;
import com.melsavio.credits.model.Repayment;
import com.melsavio.credits.model.RetMap;
import com.melsavio.credits.model.Step1;
import com.melsavio.credits.model.Step2;
import com.melsavio.credits.model.ThirdCode;
import com.melsavio.credits.model.UpgradeMsgEntity;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService
{
    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("/api/index")
    Observable<Index> index(@FieldMap Map<String, String> map);

    /**
     * The reply maps onto Creditlist, whose adverts differ from the index ones by an extra int
     * index.
     */
    @FormUrlEncoded
    @POST("/api/credits")
    Observable<Creditlist> credits(@FieldMap Map<String, String> map);

    /**
     * 文章列表
     */
    @FormUrlEncoded
    @POST("/api/article/list")
    Observable<Articlelist> articlelist(@FieldMap Map<String, String> map);

    /**
     * 常见问题
     */
    @FormUrlEncoded
    @POST("/api/problems/list")
    Observable<Articlelist> problemlist(@FieldMap Map<String, String> map);

    /**
     * 查看邀请信息
     */
    @FormUrlEncoded
    @POST("/api/member/invites")
    Observable<Members> invites(@FieldMap Map<String, String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/login")
    Observable<LoginEntity> login(@FieldMap Map<String, String> map);

    /**
     * This method and creditReal both parse into Real, so callers read the same fields from either
     * reply.
     */
    @FormUrlEncoded
    @POST("/api/member/idCardValidate")
    Observable<Real> idcardValidate(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/member/isReal")
    Observable<Real> creditReal(@FieldMap Map<String, String> map);

    /**
     * Though it sits under the bank path, the reply is the generic RetMap also used by
     * debitcardsave and rechargeSendMessage.
     */
    @FormUrlEncoded
    @POST("/api/member/bank/modifypwd")
    Observable<RetMap> modifypwd(@FieldMap Map<String, String> map);

    /**
     * 判断用户是否有正在还款(分期)的银行卡
     */
    @FormUrlEncoded
    @POST("/api/member/bank/isRepaying")
    Observable<IsRepaying> isRepaying(@FieldMap Map<String, String> map);

    /**
     * 获得用户银行卡列表
     */
    @FormUrlEncoded
    @POST("/api/member/bank/list")
    Observable<Banklist> banklist(@FieldMap Map<String, String> map);

    /**
     * 开始还款计划
     */
    @FormUrlEncoded
    @POST("/api/member/plan/start")
    Observable<Step2> startplan(@FieldMap Map<String, String> params);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/api/member/bank/bindStep1")
    Observable<Step1> bindStep1(@FieldMap Map<String, String> map);

    /**
     * bindStep1 replies with Step1, while this method and bindStep3 both reply with Step2, the
     * type startplan also returns. The order of the three steps is left to the caller.
     */
    @FormUrlEncoded
    @POST("/api/member/bank/bindStep2")
    Observable<Step2> bindStep2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/member/bank/bindStep3")
    Observable<Step2> bindStep3(@FieldMap Map<String, String> map);

    /**
     * 保存信用卡
     */
    @FormUrlEncoded
    @POST("/api/member/bank/creditcardsave")
    Observable<ThirdCode> creditcardsave(@FieldMap Map<String, String> map);

    /**
     * 保存借记卡
     */
    @FormUrlEncoded
    @POST("/api/member/bank/debitcardsave")
    Observable<RetMap> debitcardsave(@FieldMap Map<String, String> map);

    /**
     * 还款计划列表
     */
    @FormUrlEncoded
    @POST("/api/member/plan/list")
    Observable<Repay> planlist(@FieldMap Map<String, String> map);

    /**
     * 解除银行卡绑定
     */
    @FormUrlEncoded
    @POST("/api/member/bank/deleteBankCard")
    Observable<BankDelete> deleteBankCard(@FieldMap Map<String, String> map);

    /**
     * The reply is Repayment, a different type from the Repay that planlist returns for the list.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/get")
    Observable<Repayment> planget(@FieldMap Map<String, String> map);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/api/member/cash")
    Observable<Recharge> cash(@FieldMap Map<String, String> map);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("/api/member/rechargenew")
    Observable<Recharge> recharge(@FieldMap Map<String, String> map);

    /**
     * 充值短信发送
     */
    @FormUrlEncoded
    @POST("/api/member/rechargeSendMessage")
    Observable<RetMap> rechargeSendMessage(@FieldMap Map<String, String> map);

    /**
     * 查看用户账户
     */
    @FormUrlEncoded
    @POST("/api/member/account")
    Observable<Account> account(@FieldMap Map<String, String> map);

    /**
     * Bank choices: the reply's list holds BankBean items, whose picker text is BANK_NAME.
     */
    @FormUrlEncoded
    @POST("/api/bankmain")
    Observable<BankBeanList> bankbeanlist(@FieldMap Map<String, String> map);

    /**
     * A reply without the bank key leaves BranchList.bank as its initial empty list.
     */
    @FormUrlEncoded
    @POST("/api/branchs")
    Observable<BranchList> branchs(@FieldMap Map<String, String> map);

    /**
     * 账户记录
     */
    @FormUrlEncoded
    @POST("/api/member/account/list")
    Observable<MoneyRecordEntity> accountRecord(@FieldMap Map<String, String> map);

    /**
     * Parsed into PlanListEntity, unlike planlist, which uses Repay.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/newPlanList")
    Observable<PlanListEntity> newPlanList(@FieldMap Map<String, String> map);

    /**
     * The reply stays a raw map. Gson turns nested objects into maps, arrays into lists and every
     * JSON number into a Double, so an id sent as 5 reads back as 5.0.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/newPlanDetilList")
    Observable<Map<String, Object>> newPlanDeatilList(@FieldMap Map<String, String> map);

    /**
     * Also a raw map, so numbers arrive as Double here too.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/getNewPlan")
    Observable<Map<String, Object>> getNewPlan(@FieldMap Map<String, String> map);

    /**
     * 还款计划详情
     */
    @FormUrlEncoded
    @POST("/api/member/plan/detaillist")
    Observable<RepayDetail> detaillist(@FieldMap Map<String, String> map);

    /**
     * 升级VIP
     */
    @FormUrlEncoded
    @POST("/api/member/plan/upgradeVip")
    Observable<BaseEntity> upGradeVip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/member/plan/enterApply")
    Observable<BaseEntity> submitWithDraw(@Field("phone") String phone,
                                          @Field("member_id") String memberId,
                                          @Field("money") String money,
                                          @Field("CCcardNo") String ccCardNo,
                                          @Field("DCcardNo") String dcCardNo,
                                          @Field("msgCode") String msgCode);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path rather
     * than the host root. With a base URL at the host root, it reaches the same endpoint as
     * sendMsg.
     */
    @FormUrlEncoded
    @POST("api/member/plan/sendMsg")
    Observable<UpgradeMsgEntity> upgradeSendMsg(@Field("member_id") String memberId,
                                                @Field("bankid") String bankId,
                                                @Field("type") String type);

    /**
     * Apart from the missing leading slash, this is the same upgradeVip path as upGradeVip, but it
     * sends three named fields instead of a map.
     */
    @FormUrlEncoded
    @POST("api/member/plan/upgradeVip")
    Observable<BaseEntity> upgradeConfirm(@Field("member_id") String memberId,
                                          @Field("msg") String msg,
                                          @Field("oid") String oid);

    /**
     * Apart from the leading slash, this is the same path as startNew. It sends only member_id and
     * repayment_id and parses the reply as BaseEntity instead of a raw map.
     */
    @FormUrlEncoded
    @POST("api/member/plan/startNew")
    Observable<BaseEntity> startNewPlan(@Field("member_id") String memberId,
                                        @Field("repayment_id") String repaymentId);

    /**
     * Sends the same five fields as submitWithDraw, leaving out msgCode.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/creditTXApply")
    Observable<BaseEntity> withDrawSms(@Field("phone") String phone,
                                       @Field("member_id") String memberId,
                                       @Field("money") String money,
                                       @Field("CCcardNo") String ccCardNo,
                                       @Field("DCcardNo") String dcCardNo);

    /**
     * currentPage is sent as its decimal text, so 2 goes out as currentPage=2. The reply shares
     * MoneyRecordEntity with accountRecord.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/BillList")
    Observable<MoneyRecordEntity> getMoneyRecord(@Field("member_id") String memberId,
                                                 @Field("currentPage") int currentPage);

    @FormUrlEncoded
    @POST("api/member/plan/MyInvite")
    Observable<MyInviteEntity> myInvite(@Field("member_id") String memberId);

    /**
     * Sends the same member_id as myInvite plus down_member, and parses into the same
     * MyInviteEntity.
     */
    @FormUrlEncoded
    @POST("api/member/plan/MyDownInvite")
    Observable<MyInviteEntity> mySecondInvite(@Field("member_id") String memberId,
                                              @Field("down_member") String downMember);

    @FormUrlEncoded
    @POST("api/member/plan/ShareList")
    Observable<InviteRewardsEntity> inviteRewards(@Field("member_id") String memberId);

    /**
     * planId is camel case beside the snake-case member_id; both keys go out exactly as written.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/deleteNewPlan")
    Observable<BaseEntity> deleteRepaymentPlan(@Field("member_id") String memberId,
                                               @Field("planId") String planId);

    /**
     * Map form of the path upgradeSendMsg posts to, with the reply left as a raw map.
     */
    @FormUrlEncoded
    @POST("/api/member/plan/sendMsg")
    Observable<Map<String, Object>> sendMsg(@FieldMap Map<String, String> map);

    /**
     * Same path as banklist, but sends member_id alone.
     */
    @FormUrlEncoded
    @POST("/api/member/bank/list")
    Observable<Banklist> getBanklist(@Field("member_id") String memberId);
    @FormUrlEncoded
    @POST("/api/member/plan/startNew")
    Observable<Map<String, Object>> startNew(@FieldMap Map<String, String> map);
}
