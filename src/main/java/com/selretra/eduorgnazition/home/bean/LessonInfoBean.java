/*
 * Carries one lesson's ids, display text, picture reference and an int flag so it can pass through
 * a Parcel between Android components. The Parcel constructor and writeToParcel must handle the
 * fields in the same order and with the same types: five strings, then one int.
 */
package com.selretra.eduorgnazition.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonInfoBean implements Parcelable {
    public String courseId;
    public String lessonName;
    public String buyCount;
    public String price;
    public String lessonPic;
    /**
     * The only non-String field, so it is written with writeInt and read with readInt as the last
     * value in the parcel.
     */
    public int forward;

    public LessonInfoBean() {
    }

    protected LessonInfoBean(Parcel in) {
        courseId = in.readString();
        lessonName = in.readString();
        buyCount = in.readString();
        price = in.readString();
        lessonPic = in.readString();
        forward = in.readInt();
    }

    public static final Creator<LessonInfoBean> CREATOR = new Creator<LessonInfoBean>() {
        @Override
        public LessonInfoBean createFromParcel(Parcel in) {
            return new LessonInfoBean(in);
        }

        @Override
        public LessonInfoBean[] newArray(int size) {
            return new LessonInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(lessonName);
        dest.writeString(buyCount);
        dest.writeString(price);
        dest.writeString(lessonPic);
        dest.writeInt(forward);
    }
}
