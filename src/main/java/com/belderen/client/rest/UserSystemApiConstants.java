package com.belderen.client.rest;

/*
User_New 模块接口
 */
public interface UserSystemApiConstants {
    //修改密码
    String MODIFY_PASSWORD_PATH = "api/v100/user_new/account/modifyPasswordBySmsCode";
    //验证手机号码
    String VERIFICATION_PHONE_PATH = "api/v100/user_new/active/account";
    //获取地区列表
    String GET_DISTRICT_LIST_PATH = "api/v100/user_new/fetch/region/tree/info";
    //获取用户信息
    String FETCH_USER_INFO_PATH = "api/v100/user_new/student/detail";
    //修改用户信息
    String MODIFY_INFO_PATH = "api/v100/user_new/subAccount/modify/baseInfo";
    //获取班级信息
    String FETCH_CLASS_INFO_PATH = "api/v100/user_new/student/groupDetail";
    //修改手机号
    String GET_CHANGE_PHONE_NUMBER_PATH = "api/v100/user_new/account/modifyPhone";
    //激活新账号
    String ACTIVATE_NEW_ACCOUNT_PATH = "api/v100/user_new/check/teacherOrStudent/active/info";
    //我的班级列表
    String FETCH_MY_CLASS_LIST = "api/v100/user_new/student/group/list";
    //行政班级列表
    String FETCH_ADMIN_CLASS_LIST = "api/v100/user_new/school/list/groups";
    //找到学校
    String SEARCH_SCHOOL_PATH = "api/v100/user_new/page/fetch/school/info";
    //加入班级
    String JOIN_CLASS_PATH = "api/v100/user_new/student/updateStudentGroupRelation";
}
