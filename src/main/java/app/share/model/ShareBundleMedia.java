/*
 * Bundle-backed parcelable share model that can only be restored from a parcel, reading it in mode
 * 1.
 */
package app.share.model;

import android.os.Parcel;

import ui.CreatorFactory;

public final class ShareBundleMedia extends ShareModel {

    public ShareBundleMedia(Parcel parcel) {
        super(parcel, 1);

    }

    public static final Creator<ShareBundleMedia> CREATOR = new CreatorFactory(12);

}
