/*
 * String keys for values saved locally, per the class comment; each constant is only a name, so
 * changing a value leaves data stored under the old name unread.
 */
package com.selretra.eduorgnazition.base.constants;

/**
 * SharePreference 保存Key值
 *
 */
public class ShareKey {

    public static final String IS_LOGIN = "isLogin";  //登录状态
    public static final String ROLLING_PIC = "rollingPic";// 首页顶部轮播图
    public static final String ORG_ID = "orgId";  //机构id
    public static final String ORG_PIC_URL = "orgNativePic"; //机构图片
    public static final String ORG_NICK_NAME = "nickname";  //机构姓名
    public static final String ORG_ACCOUNT = "account";  //机构账号
    public static final String ORG_PHONE_NUM = "phoneNum";  //机构电话
    public static final String ORG_PWD = "password";  //机构密码
    public static final String ORG_COMPANY_LOCATION = "companyLocation";  //机构地址
    public static final String ORG_LEGAL_NAME = "orgLegalName";  //机构负责人姓名
    public static final String LAWYER_NAME = "lawyerName";  //律师姓名
    public static final String COURSE_ID = "courseId";  //课程ID
    public static final String REFRESH = "refresh";   //刷新
    public static final String IS_FIRST = "isFirst";  // 第一次注册
    /**
     * The stored key is the plain word token, so another constant reusing that string would share
     * its value.
     */
    public static final String IM_TOKEN = "token";  //融云通信TOKEN
    public static final String COURSE_INTRO = "courseIntro";  //课程介绍
    public static final String COURSE_SUITABLE = "courseSuit";  //课程人数
    /**
     * Shares ORG_PIC_URL's label but uses a different key, so values saved under one are not found
     * through the other.
     */
    public final static String ORG_PHOTO = "photoUrl";  //机构图片
    public final static String TEAHCER_HEADER_PATH = "teacherHeader";   //老师头像

}
