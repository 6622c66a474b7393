/*
 * Models a list of course entries nested under data. Each inner entry is Parcelable, so it can be
 * passed inside a Bundle or Intent. The entry carries a public isChecked flag for selection state,
 * plus strings and a nested list of photo locations. Parceling writes fields in a fixed order and
 * reads them back in that same order.
 */
package com.selretra.eduorgnazition.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShelvesLessonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IDataBean> iData;

        public List<IDataBean> getIData() {
            return iData;
        }

        /**
         * Parcelable so a selected entry can travel between screens. Its only constructor reads
         * from a Parcel, so code never builds one directly.
         */
        public static class IDataBean implements Parcelable {

            /**
             * Public and mutable, so views can toggle it directly. It is parceled along with the
             * data, so a copy rebuilt from a Parcel keeps its checked state.
             */
            public boolean isChecked;
            private String id;
            private String name;
            private String price;
            private String buyCount;
            private String shareCount;
            private List<PhotoListBean> photoList;

            /**
             * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
             * reordering a field on one side without the other shifts every later read, and values
             * land in the wrong fields.
             */
            protected IDataBean(Parcel in) {
                // Booleans are packed as one byte, so any nonzero byte reads back as true.
                isChecked = in.readByte() != 0;
                id = in.readString();
                name = in.readString();
                price = in.readString();
                buyCount = in.readString();
                shareCount = in.readString();
                // Rebuilds each photo through PhotoListBean.CREATOR. A list written as null by
                // writeTypedList comes back as null here, not as an empty list.
                photoList = in.createTypedArrayList(PhotoListBean.CREATOR);
            }

            /**
             * Android looks up this static CREATOR field by name to unparcel the class, so it must
             * stay public, static and named CREATOR.
             */
            public static final Creator<IDataBean> CREATOR = new Creator<IDataBean>() {
                @Override
                public IDataBean createFromParcel(Parcel in) {
                    return new IDataBean(in);
                }

                @Override
                public IDataBean[] newArray(int size) {
                    return new IDataBean[size];
                }
            };

            /**
             * Returns 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Its write order must mirror the Parcel constructor exactly: flag byte, five strings,
             * then the photo list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (isChecked ? 1 : 0));
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(price);
                dest.writeString(buyCount);
                dest.writeString(shareCount);
                dest.writeTypedList(photoList);
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getBuyCount() {
                return buyCount;
            }

            public String getShareCount() {
                return shareCount;
            }

            public List<PhotoListBean> getPhotoList() {
                return photoList;
            }

            /**
             * Parcelable so the nested list can be written with writeTypedList and read back with
             * createTypedArrayList through its CREATOR.
             */
            public static class PhotoListBean implements Parcelable {

                private String location;

                /**
                 * Reads the single string written by writeToParcel; null round-trips as null.
                 */
                protected PhotoListBean(Parcel in) {
                    location = in.readString();
                }

                public static final Creator<PhotoListBean> CREATOR = new Creator<PhotoListBean>() {
                    @Override
                    public PhotoListBean createFromParcel(Parcel in) {
                        return new PhotoListBean(in);
                    }

                    @Override
                    public PhotoListBean[] newArray(int size) {
                        return new PhotoListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(location);
                }

                public String getLocation() {
                    return location;
                }
            }
        }
    }
}
