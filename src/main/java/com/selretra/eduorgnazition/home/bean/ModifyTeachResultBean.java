/*
 * Holds one result entry with a name, a picture, two paragraphs that each have their own text,
 * picture and id, and an owning orgId, and makes the entry Parcelable. All ten fields are strings.
 * The parcel order starts with orgId and does not follow the order in which the fields are
 * declared.
 */
package com.selretra.eduorgnazition.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyTeachResultBean implements Parcelable {
    public String resultId;
    public String resultName;
    public String resultPic;
    public String paragraph1;
    public String paragraph1Pic;
    public String paragraph2;
    public String paragraph2Pic;
    public String orgId;
    public String paragraph1Id;
    public String paragraph2Id;

    public ModifyTeachResultBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: orgId, resultId, resultName, resultPic, the
     * four paragraph text and picture values, then the two paragraph ids. Reordering one side
     * without the other shifts every later value into the wrong field.
     */
    public ModifyTeachResultBean(Parcel in) {
        orgId = in.readString();
        resultId = in.readString();
        resultName = in.readString();
        resultPic = in.readString();
        paragraph1 = in.readString();
        paragraph1Pic = in.readString();
        paragraph2 = in.readString();
        paragraph2Pic = in.readString();
        paragraph1Id = in.readString();
        paragraph2Id = in.readString();
    }

    public static final Creator<ModifyTeachResultBean> CREATOR = new Creator<ModifyTeachResultBean>() {
        @Override
        public ModifyTeachResultBean createFromParcel(Parcel in) {
            return new ModifyTeachResultBean(in);
        }

        @Override
        public ModifyTeachResultBean[] newArray(int size) {
            return new ModifyTeachResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgId);
        dest.writeString(resultId);
        dest.writeString(resultName);
        dest.writeString(resultPic);
        dest.writeString(paragraph1);
        dest.writeString(paragraph1Pic);
        dest.writeString(paragraph2);
        dest.writeString(paragraph2Pic);
        dest.writeString(paragraph1Id);
        dest.writeString(paragraph2Id);
    }
}
