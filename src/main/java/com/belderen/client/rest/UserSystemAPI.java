/*
 * Declares the user-account endpoints as a Retrofit service. Each method POSTs its params object
 * as the request body, converted by whatever converter the Retrofit instance registers, and reads
 * the response into the declared entity type. Paths come from three holders:
 * UserSystemApiConstants for account, region, school and class calls; NewSSOApiConstants for
 * login, logout and SMS codes; and BeldeRenApiConstants for the captcha code key. None has a
 * leading slash, so each is appended to the base URL's path. Observable returns need an RxJava
 * call adapter on that instance, and with the standard adapter each subscription sends a new
 * request.
 */
package com.belderen.client.rest;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.login.model.entity.AutoCodeKeyEntity;
import com.belderen.client.login.model.entity.DistrictListEntity;
import com.belderen.client.login.model.entity.SearchSchoolEntity;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.mine.model.entity.AdminClassListEntity;
import com.belderen.client.mine.model.entity.ClassInfoEntity;
import com.belderen.client.mine.model.entity.MyClassListEntity;
import com.belderen.client.rest.params.ActivateNewAccountParams;
import com.belderen.client.rest.params.ChangePhoneNumberParams;
import com.belderen.client.rest.params.ClassListParams;
import com.belderen.client.rest.params.ClassParams;
import com.belderen.client.rest.params.DistrictListParams;
import com.belderen.client.rest.params.GroupIdParam;
import com.belderen.client.rest.params.LoginParams;
import com.belderen.client.rest.params.ModifyInfoParams;
import com.belderen.client.rest.params.ModifyPasswordParams;
import com.belderen.client.rest.params.SearchSchoolParams;
import com.belderen.client.rest.params.SendSmsCodeRegisterParams;
import com.belderen.client.rest.params.VerificationPhoneParams;

import com.belderen.component.commonsdk.base.LoginEntity;
import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * activateNewAccount alone returns a Call, which sends nothing until the caller runs execute or
 * enqueue, and a Call runs only once, so a retry needs clone. getAdminClassList and getClassList
 * post the same ClassListParams to the same FETCH_ADMIN_CLASS_LIST path and differ only in the
 * entity the response is read into. The four SMS senders share SendSmsCodeRegisterParams and
 * BaseEntity<Integer>, so the path is the only client-side difference between them.
 */
public interface UserSystemAPI {
    /**
     * 激活新账号
     */
    @POST(UserSystemApiConstants.ACTIVATE_NEW_ACCOUNT_PATH)
    Call<BaseEntity> activateNewAccount(@Body ActivateNewAccountParams params);

    /**
     * 修改密码
     */
    @POST(UserSystemApiConstants.MODIFY_PASSWORD_PATH)
    Observable<BaseEntity> modifyPassword(@Body ModifyPasswordParams params);

    /**
     * 验证手机号码
     */
    @POST(UserSystemApiConstants.VERIFICATION_PHONE_PATH)
    Observable<BaseEntity> verificationPhone(@Body VerificationPhoneParams params);

    /**
     * 修改手机号
     */
    @POST(UserSystemApiConstants.GET_CHANGE_PHONE_NUMBER_PATH)
    Observable<BaseEntity> changePhoneNumber(@Body ChangePhoneNumberParams params);

    /**
     * 获取地区列表
     */
    @POST(UserSystemApiConstants.GET_DISTRICT_LIST_PATH)
    Observable<DistrictListEntity> getDistrictList(@Body DistrictListParams params);

    /**
     * 获取用户信息
     */
    @POST(UserSystemApiConstants.FETCH_USER_INFO_PATH)
    Observable<UserInfoEntity> fetchUserInfo(@Body BaseParams params);

    /**
     * 修改用户个人信息
     */
    @POST(UserSystemApiConstants.MODIFY_INFO_PATH)
    Observable<BaseEntity> modifyUserInfo(@Body ModifyInfoParams params);

    /**
     * 获取班级信息
     */
    @POST(UserSystemApiConstants.FETCH_CLASS_INFO_PATH)
    Observable<ClassInfoEntity> fetchClassInfo(@Body GroupIdParam params);

    /**
     * 搜索学校
     */
    @POST(UserSystemApiConstants.SEARCH_SCHOOL_PATH)
    Observable<SearchSchoolEntity> searchSchool(@Body SearchSchoolParams params);

    /**
     * 加入班级
     */
    @POST(UserSystemApiConstants.JOIN_CLASS_PATH)
    Observable<BaseEntity> joinClass(@Body ClassParams params);

    /**
     * 获取班级列表
     */
    @POST(UserSystemApiConstants.FETCH_MY_CLASS_LIST)
    Observable<MyClassListEntity> getMyClassList(@Body BaseParams params);

    /**
     * 获取行政班列表
     */
    @POST(UserSystemApiConstants.FETCH_ADMIN_CLASS_LIST)
    Observable<AdminClassListEntity> getAdminClassList(@Body ClassListParams params);

    /**
     * 获取本校本年级的班级列表（旧版班级列表页）
     */
    @POST(UserSystemApiConstants.FETCH_ADMIN_CLASS_LIST)
    Observable<com.belderen.client.mine.model.entity.ClassListEntity> getClassList(@Body ClassListParams params);

    /**
     * 登录（密码或短信验证码）
     */
    @POST(NewSSOApiConstants.LOGIN_PATH)
    Observable<LoginEntity> login(@Body LoginParams params);

    /**
     * 退出登录
     */
    @POST(NewSSOApiConstants.LOGOUT_PATH)
    Observable<BaseEntity> logout(@Body BaseParams params);

    /**
     * 发送登录短信验证码，data 为该手机号已发送的次数
     */
    @POST(NewSSOApiConstants.SEND_SMS_CODE_FOR_LOGIN_PATH)
    Observable<BaseEntity<Integer>> sendLoginSmsCode(@Body SendSmsCodeRegisterParams params);

    /**
     * 发送激活账号短信验证码，data 为该手机号已发送的次数
     */
    @POST(NewSSOApiConstants.SEND_SMS_CODE_FOR_ACTIVATE_PATH)
    Observable<BaseEntity<Integer>> sendActivateSmsCode(@Body SendSmsCodeRegisterParams params);

    /**
     * 获取图形验证码的 codeKey
     */
    @POST(BeldeRenApiConstants.Paths.GENERATE_AUTO_CODE_KEY)
    Observable<AutoCodeKeyEntity> generateAutoCodeKey(@Body BaseParams params);

    /**
     * 发送修改密码短信验证码，data 为该手机号已发送的次数
     */
    @POST(NewSSOApiConstants.SEND_SMS_CODE_FOR_MODIFY_PWD_PATH)
    Observable<BaseEntity<Integer>> sendModifyPasswordSmsCode(@Body SendSmsCodeRegisterParams params);

    /**
     * 发送修改手机号短信验证码，data 为该手机号已发送的次数
     */
    @POST(NewSSOApiConstants.SEND_SMS_CODE_FOR_MODIFY_PHONE_PATH)
    Observable<BaseEntity<Integer>> sendModifyPhoneSmsCode(@Body SendSmsCodeRegisterParams params);
}
