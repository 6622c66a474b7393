package com.selretra.eduorgnazition.center.bean;

/**
 * @describe : 管理人的信息
 */
public class OrgManagerInfoBean {
}
