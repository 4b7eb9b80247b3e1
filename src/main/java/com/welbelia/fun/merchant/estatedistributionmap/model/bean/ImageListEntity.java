/*
 * Describes one image attached to a map entry: an id, an image URL and a name, each with a plain
 * getter and setter. It is Parcelable so that EstateDistributionMapBean can write and read its
 * image list as a typed list.
 */
package com.welbelia.fun.merchant.estatedistributionmap.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageListEntity implements Parcelable {
    private String mImageListId;
    private String ImageUrl;
    private String Name;

    public String getImageListId() {
        return mImageListId;
    }

    public void setImageListId(String mImageListId) {
        this.mImageListId = mImageListId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ImageListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the URL, then the name. The Parcel constructor reads the same three in
     * the same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mImageListId);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Name);
    }

    protected ImageListEntity(Parcel in) {
        this.mImageListId = in.readString();
        this.ImageUrl = in.readString();
        this.Name = in.readString();
    }

    /**
     * EstateDistributionMapBean passes this creator to createTypedArrayList to rebuild each entry
     * of its image list.
     */
    public static final Parcelable.Creator<ImageListEntity> CREATOR = new Parcelable.Creator<ImageListEntity>() {
        @Override
        public ImageListEntity createFromParcel(Parcel source) {
            return new ImageListEntity(source);
        }

        @Override
        public ImageListEntity[] newArray(int size) {
            return new ImageListEntity[size];
        }
    };
}
