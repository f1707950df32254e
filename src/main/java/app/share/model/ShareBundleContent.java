/*
 * Parcelable share model holding one Bundle, created either from a builder, whose bundle
 * ShareModel copies, or from a parcel read in mode 1.
 */
package app.share.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import ui.CreatorFactory;

public final class ShareBundleContent extends ShareModel {

    /**
     * @see ShareModel
     */
    public ShareBundleContent(@NonNull ShareParamsBuilder builder) {
        super(builder);
    }


    public ShareBundleContent(Parcel parcel) {
        super(parcel, 1);

    }

    public static final Creator<ShareBundleContent> CREATOR = new CreatorFactory(10);



}
