/*
 * Central table of server endpoints. Most fields are paths starting with a slash that carry no
 * host and must be appended to a base such as BASE_URL. A few are already full URLs, built from
 * BASE_URL once when the class initializes. The final fields are compile-time constants that Java
 * copies into the classes using them, so editing one needs those classes recompiled. The non-final
 * ones are plain public static fields that any code can reassign at runtime.
 */
package com.selretra.eduorgnazition.base.constants;

/**
 * 请求路径
 */
public class RequestUrl {

    // 测试服务器
    public static final String BASE_URL_TEST_0 = "http://203.0.113.10:8080/skl"; // 线上服务器
    /**
     * BASE_URL_TEST_0 above holds the same string as BASE_URL, matching its online label; these
     * three use other hosts with the same port and /skl context path, and nothing in this class
     * switches to them.
     */
    public static final String BASE_URL_TEST_1 = "http://192.168.31.239:8080/skl";
    public static final String BASE_URL_TEST_2 = "http://192.168.0.100:8080/skl";
    public static final String BASE_URL_TEST_3 = "http://10.9.254.12:8080/skl";

    // 正式服务器
    public static final String BASE_URL = "http://203.0.113.10:8080/skl";

    // 注册登录模块
    public static final String LOGIN = "/user/login";    //登录
    public static final String REGIST = "/org/registerOrg";    //注册
    public static final String FOUND_PWD = "/user/changePasswordByPhone";    //找回密码


    public static final String TOKEN = "/user/getRongYunToken";   //IM获取TOKEN


    public static final String FINISH_ORG_INFO = "/org/perfectOrg"; //注册后完善资料


    public static final String VALID_CODE = "/sms/sendPhoneValidCode"; //发送验证码


    // 首页模块
    public static String LunBo = BASE_URL + "/system/queryCircleAds"; // 首页轮播图
    /**
     * SYSTEM_PARAM and the next two are relative paths again, unlike LunBo just above.
     */
    public static final String SYSTEM_PARAM = "/system/querySysParams";  //首页分享编辑
    public static final String RETURN_MSG = "/system/addFeedback";  //意见反馈
    public static final String HOME_SYSTEM_NOTIFY = "/messageCenter/querySysMessageList"; //首页平台通知


    // 机构相关

    //  中心
    public static final String CENTER_SERVICES = "/classify/queryOrgClassifyClassGroups"; // 机构服务查看 rs
    /**
     * Non-final, unlike its neighbours, so it is read at runtime and any reassignment is seen by
     * every later reader.
     */
    public static String CENTER_ADD_INTRODUCE = "/org/addDetailIntroForOrg";//完善机构信息
    /**
     * A full URL like LunBo, placed among relative paths; check which form a caller expects before
     * moving or reusing it.
     */
    public static String SearchUser = BASE_URL + "/user/searchUser"; // 搜索 rs

    public static final String CENTER_CHANGE_PWD = "/user/changePassword"; // 修改密码 rs
    public static final String CENTER_MODIFY_INFO = "/org/updateOrgManagerInfo";// 机构完善信息（修改信息）
    public static final String CENTER_ADD_FIRM = "/classify/addOrgClassifyOrgClass";  // 添加机构方
    /**
     * Holds the same path as CENTER_ADD_FIRM, so both names reach one endpoint, and editing one
     * leaves the other unchanged.
     */
    public final static String CENTER_SERVICES_ADD = "/classify/addOrgClassifyOrgClass"; // 机构添加服务 rs

    public final static String CENTER_ACCOUNT_QUERY_MONEY = "/useraccount/queryUserAccount"; //查询金额
    public static String CENTER_ACCOUNT_CASH_MONEY = "/useraccount/addUserAccountCash"; //提现（金额）
    public final static String CENTER_ACCOUNT_MONEY_DETAILS = "/useraccount/queryUserAccountDetails";//账户收入明细
    public static String VIP_INFO_MINE = "/videoCourse/queryMyVideoVipInfo"; //获取会员状态
    /**
     * Modifier order has no effect; this is a compile-time constant like the other final fields.
     */
    final public static String VIP_PRICE_LIST = "/videoCourse/submitVideoVipOrderShowAdd";//会员疯狂购数据

    public static String CENTER_DETAILS_INFO = "/org/queryOrgDetailForManager";   //获取机构详情

    // VIP模块
    public static String VIP_BUY = "/videoCourse/submitVideoVipOrder";  //vip购买 (微信)
    /**
     * A separate purchase path from VIP_BUY, under the /alipay controller; both fields are
     * non-final.
     */
    public static String VIP_BUY_ALIPAY = "/alipay/payOrder";  //vip购买 (支付宝)

    public static final String DISCUSS_GROUP_CREATE = "/chat/addChatGroups";  // 创建群 rs
    public static final String DISCUSS_GROUP_DELETE = "/chat/deleteChatGroup";  // 解散群
    public static final String DISCUSS_GROUP_EDIT = "/chat/updateChatGroup"; // 修改群信息
    public static final String DISCUSS_GROUP_ADD_STUDENT = "/chat/addMembers";  // 添加群学员 rs
    public static final String DISCUSS_CHANGE_MANAGER = "/chat/updateChatGroupAdmin"; // 修改群管理员
    public static final String DISCUSS_GROUP_LIST = "/chat/queryMyChatGroupsForOrg";  // 我的群列表  rs
    /**
     * Friend-request listing, handling and sending use /messageCenter, while the other group and
     * friend calls here use /chat.
     */
    public static final String DISCUSS_FRIEND_REQUEST = "/messageCenter/queryMakeFriendApplyList"; // 请求加好友列表 rs
    public static final String DISCUSS_FRIEND_REQUEST_DEAL = "/messageCenter/resolveMakeFriendApply";  // 请求处理
    public static final String DISCUSS_GROUP_PERSON = "/chat/queryMembersOfGroup"; // 群人员 rs
    public static final String DISCUSS_FRIEND_LIST = "/chat/queryMyFriends"; // 好友列表 rs
    public static final String DISCUSS_GROUP_DETAILS = "/chat/queryChatGroupInfo"; // 群信息 rs
    public static final String DISCUSS_GROUP_REMOVE = "/chat/removeMembers"; // 删除群人员
    public static final String DISCUSS_FRIEND_DETAILS = "/chat/queryFriendInfo"; // 机构好友详情 rs
    public static final String DISCUSS_GROUP_UNJOIN = "/chat/queryOtherStudents"; // 未加入该群学员列表 rs
    public static final String DISCUSS_FRIEND_ADD = "/messageCenter/sendMakeFriendApply"; // 添加好友 rs
    public static final String DISCUSS_FRIEND_DELETE = "/chat/deleteChatFriend"; // 删除好友

    // 消息推送
    public static final String MESSAGE_PUSH_LIST = "/messageCenter/queryOrgNoticeListForOrg";  // 列表 rs
    public static final String MESSAGE_PUSH_DETAILS = "/messageCenter/queryOrgNoticeDetail"; // 推送详情 rs
    public static final String MESSAGE_PUSH_ADD = "/messageCenter/sendOrgNotice"; //推送添加 rs

    // 活动
    public static final String ACTIVE_ADD = "/orgActivity/addOrgActivity";  // 活动（发布）
    public static final String ACTIVE_LIST = "/orgActivity/queryOrgActivityList";  // 活动列表
    public static final String ACTIVE_END = "/orgActivity/removeOrgActivity";  // 结束活动
    public static final String ACTIVE_DELETE = "/orgActivity/deleteOrgActivity"; //删除活动
    public static final String ACTIVE_DETAILS = "/orgActivity/getActivityDetailById"; //活动详情

    // 教学成果
    public static final String TEACHING_RESULT_ADD = "/orgTeachResult/addOrgTeachResult"; // 添加教学成果
    public static final String TEACHING_RESULT_ADD_DETAILS = "/orgTeachResult/addOrgTeachResultItem"; // 添加教学成果条目
    public static final String TEACHING_RESULT_DELETE = "/orgTeachResult/deleteOrgTeachResult"; // 删除教学成果
    public static final String TEACHING_RESULT_DETAILS = "/orgTeachResult/getOrgTeachResultById"; // 教学成果详情
    public static final String TEACHING_RESULT_LIST = "/orgTeachResult/queryOrgTeachResultListByOrgId"; // 教学成果列表
    public static final String TEACHING_RESULT_MODIFY = "/orgTeachResult/updateOrgTeachResult"; // 修改教学成果

    // 老师  rs
    public static final String TEACHER_LESSON = "/course/queryCoursesForTeacher"; //老师详情查看其课程列表
    public static final String TEACHER_CREATE = "/teacher/addTeacher";// 老师创建
    public static final String TEACHER_MANAGE_LIST = "/teacher/queryTeachersForOrg";  // 老师列表  rs
    public static final String TEACHER_INFO_MODIFY = "/teacher/modifyTeacherInfo"; // 老师信息编辑
    public static final String TEACHER_QUERY = "/teacher/queryTeacherInfo"; // 某一老师详情信息

    // 观点
    public static final String SHARE_ADD = "/share/addShareCommon"; //发布分享,反馈

    // 收入
    public static final String REPORT_LESSON_BUYER = "/courseOrder/queryStudentForOrg";  // 查看一个课程的订单 rs
    public static final String REPORT_ACTIVE_BONUSES = "/share/queryReportListForOrg"; // 活动分成数据 rs
    public static final String REPORT_LESSON_BONUSES = "/courseOrder/getReportListOrg"; // 课程分成数据 rs
    public static final String LIST_FOR_ACCEPT = "/useraccount/queryTransferAccountsOrderListForAccept"; // 收款列表 rs
    /**
     * A distinct withdrawal path from CENTER_ACCOUNT_CASH_MONEY, differing only by the trailing 2;
     * both fields are non-final.
     */
    public static String CENTER_ACCOUNT_CASH_MONEY_2 = "/useraccount/addUserAccountCash2"; //提现（金额）


    // 订单
    public static final String ORDER_DETAILS = "/order/queryOrderDetail";  // 订单详情 rs
    public static final String ORDER_LIST = "/order/queryOrderListByCondition"; // 订单列表 rs
    public static final String ORDER_CHANGE_STATE = "/order/setOrderComment";  // 修改发货,填写物流信息
    public static final String ORDER_DELETE = "/order/deleteOrder"; //删除订单
    /**
     * Order comments go to the /good controller, not /order.
     */
    public static final String ORDER_COMMENT_ADD = "/good/addGoodComment"; //订单评论
    public static final String ORDER_REQUEST_RETURN = "/order/applyReturnGood";  //退货申请
    /**
     * Same path as ORDER_REQUEST_RETURN, so both names reach one endpoint.
     */
    public static final String ORDER_REQUEST_BACK_REASON = "/order/applyReturnGood";  //退货
    public static final String ORDER_SURE_RECEIVE = "/order/confirmReceive"; //确认收货

    // 视频
    public static final String VIDEO_QUERRY_LIST = "/videoCourse/queryVideoCourseByConditions"; // 视频列表
    public static final String VIDEO_SHOP_DETAILS = "/videoCourse/queryVideoStore"; // 视频商家详情
    public static final String VIDEO_LESSON_DETAILS = "/videoCourse/queryVideoCourseDetail";  //课程详情
    public static final String VIDEO_MINE_WATCHED = "/videoCourse/queryMyVideosByCondition";  // 个人中心查看已看视频
    public static final String VIDEO_MINE_WATCHED_DELETE = "/videoCourse/removeWatchVideoCourse";  // 个人中心查看已看删除
    public static final String VIDEO_COMMENT_ADD = "/videoCourse/addCourseComment";  //课程评论
    public static final String VIDEO_MINE_DOWLOAD_DELETE = "/videoCourse/removeDownloadVideoCourse"; //已下载删除
    public static final String VIDEO_BUY = "/videoCourse/submitVideoOrder"; //视频订单购买

    // 线上课程
    public static final String AllCoursesForOrg = "/course/queryAllCoursesForOrg"; // 查看机构创建的课程（包含上下架） rs
    public static final String LESSON_ADD_STUDENT = "/courseOrder/addOffOnline"; // 添加线上学员 rs
    public static final String LESSON_DELETE = "/course/deleteCourseForOrg"; // 删除课程
    public static final String LESSON_MODIFY = "/course/updateCourseStatus";  // 课程修改
    public static final String LESSON_LIST = "/course/queryCoursesForOrg"; // 课程列表 rs
    public static final String LESSON_DETAILS = "/course/queryCourseDetail";  // 课程详情 rs
    public static final String LESSON_START = "/courseOrder/updateStatusCourseStarted";  // 开课
    public static final String LESSON_ADD = "/course/addCourse"; // 课程添加 rs
    public static final String LESSON_ORDER = "/courseOrder/queryCourseOrdersForOrg"; // 课程订单
    public static final String LESSON_SEARCH_STUDENT = "/user/queryUserForStudent";  //搜索添加学员
    public static final String AddCourseAndTeachers = "/course/addCourseAndTeachers"; // 添加课程及老师
    /**
     * Reads comments from the /videoCourse controller, where VIDEO_COMMENT_ADD also writes them.
     */
    public static final String LESSON_COMMENT = "/videoCourse/queryCourseComments";  //课程评论

    /**
     * This field and AddCourseShare are full URLs; use them without adding another base.
     */
    public static String AddRequirement = BASE_URL + "/requirement/addRequirement"; // 添加需求
    public static String AddCourseShare = BASE_URL + "/share/addCourseShare";  //发布分享(论坛)

    // 微信支付
    public static final String WX_PAY = "/wechatPay/payOrder";

    // 视频购买
    public static String RequirementGroup = BASE_URL + "/requirement/queryRequirementGroup"; // 课程列表
    /**
     * RequirementGroup and this field are absolute, built from BASE_URL at class initialization.
     */
    public static String VideoCourseGroup = BASE_URL + "/videoCourse/queryVideoCourseGroup"; // 视频列表(点)


    // 分享链接
    public static String OrgActivityShareUrl = BASE_URL + "/share/queryOrgActivityShareUrl";  //活动分享链接
    /**
     * These share-link fields are absolute. Because BASE_URL is final, changing the host means
     * editing BASE_URL and rebuilding. These fields then pick up the new host, while relative
     * paths follow whatever base callers prepend.
     */
    public static String OrgCourseShareUrl = BASE_URL + "/share/queryOrgCourseShareUrl";  //课程分享链接
    public static String VideoCourseShareUrl = BASE_URL + "/share/queryVideoCourseShareUrl";  //视频分享链接

    public static String OnlineEduAd = BASE_URL + "/videoCourse/queryOnlineEduAd"; //教育首页五个广告
    public static String useCourseCouponCode = BASE_URL + "/videoCourse/useCourseCouponCode"; //使用优惠卷购买
    public static String DownloadDirList = BASE_URL + "/videoCourse/queryDownloadDirList"; //下载目录列表
    public static String AddDownloadDir = BASE_URL + "/videoCourse/addDownloadDir"; //添加下载目录
    /**
     * Despite its lower-case name, this holds a full URL built from BASE_URL, like the four fields
     * above it.
     */
    public static String downloadDir = BASE_URL + "/videoCourse/downloadDir"; //移动目录位置


    // 视频播放页面 request
    public static final String PALY_VIDEO = "/videoCourse/playVideoCourse";

    // 视频下载
    public static final String VIDEO_DOWNLOAD = "/videoCourse/downloadVideoCourse";
    // 招生人才
    public static String Registration = "/cruitInfo/queryRecuitInfoByOrgId";//机构招生人才列表 分页
    /**
     * Registration and getRecuit are non-final relative paths, so they are read at runtime and a
     * reassignment elsewhere changes every later request built from them.
     */
    public static String getRecuit = "/cruitInfo/getRecuitInfoById";//某一招生人才详情

    // 文件上传
    public static final String FILE_UP_LOAD = "/file/uploadFile";
}
