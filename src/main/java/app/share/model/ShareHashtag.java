/*
 * Parcelable wrapper for a single hashtag string. It is made from a builder's tag or from a
 * parcel, and the parcel holds only that string, written and read as one value.
 */
package app.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import builder.ShareBuilder;
import ui.CreatorFactory;

public final class ShareHashtag implements Parcelable {


    public final String tag;

    public ShareHashtag(@NonNull ShareBuilder builder) {
        this.tag = builder.tag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(tag);
    }

    public ShareHashtag(Parcel parcel) {
        tag = parcel.readString();
    }

    public static final Creator<ShareHashtag> CREATOR = new CreatorFactory(8);



}
