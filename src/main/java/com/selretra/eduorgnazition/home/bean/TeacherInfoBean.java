/*
 * Stores one teacher record of thirteen string fields, covering profile text, contact details,
 * login values, lesson count and orgId, and lets it travel through a Parcel. Every field,
 * including age and lessonCount, is a String, so readers get text even for values that look
 * numeric.
 */
package com.selretra.eduorgnazition.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherInfoBean implements Parcelable {
    public String teacherId;
    public String teacherPic;
    public String username;
    public String passWord;
    public String phone;
    public String nickName;
    public String sex;
    public String introduce;
    public String lessonCount;
    public String age;
    public String account;
    public String managerPwd;
    public String orgId;

    public TeacherInfoBean() {
    }

    /**
     * Reads the thirteen strings in the same sequence writeToParcel writes them, teacherId first
     * and orgId last. A new field must be added at the same position in both methods.
     */
    protected TeacherInfoBean(Parcel in) {
        teacherId = in.readString();
        teacherPic = in.readString();
        username = in.readString();
        passWord = in.readString();
        phone = in.readString();
        nickName = in.readString();
        sex = in.readString();
        introduce = in.readString();
        lessonCount = in.readString();
        age = in.readString();
        account = in.readString();
        managerPwd = in.readString();
        orgId = in.readString();
    }

    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel in) {
            return new TeacherInfoBean(in);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each field goes through writeString, which also accepts null
     * and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherId);
        dest.writeString(teacherPic);
        dest.writeString(username);
        dest.writeString(passWord);
        dest.writeString(phone);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(introduce);
        dest.writeString(lessonCount);
        dest.writeString(age);
        dest.writeString(account);
        dest.writeString(managerPwd);
        dest.writeString(orgId);
    }
}
