/*
 * Photo share model: a bundle read in mode 0, then a bitmap, an image Uri, a user-generated flag
 * and a caption.
 */
package app.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;

import ui.CreatorFactory;

public final class SharePhoto extends ShareModel {
    public final Uri imageUri;
    public final boolean userGenerated;

    public final Bitmap bitmap;
    public final String caption;

    public SharePhoto(@NonNull Parcel parcel) {
        // Mode 0 reads the bundle with the default class loader.
        super(parcel, 0);
        this.bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.imageUri = parcel.readParcelable(Uri.class.getClassLoader());
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.userGenerated = parcel.readByte() != 0;
        this.caption = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(bitmap, 0);
        out.writeParcelable(imageUri, 0);
        out.writeByte((byte) (userGenerated ? 1 : 0));
        out.writeString(caption);


    }

    public static final Creator<SharePhoto> CREATOR = new CreatorFactory(13);


}
