// Stand-in for the share models' Parcelable.Creator (ui.CreatorFactory): builds the model of its kind from a parcel.
package ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.model.ShareBundleContent;
import app.share.model.ShareBundleMedia;
import app.share.model.ShareHashtag;
import app.share.model.ShareLinkContent;
import app.share.model.ShareOpenGraphContent;
import app.share.model.SharePhoto;

/**
 * Builds one of six share models from a parcel, or an array of that model, chosen by kind; any
 * kind outside 8 to 12 gives a photo.
 */
public final class CreatorFactory implements Parcelable.Creator {
    private final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 8:
                return new ShareHashtag(parcel);
            case 9:
                return new ShareLinkContent(parcel);
            case 10:
                return new ShareBundleContent(parcel);
            case 11:
                return new ShareOpenGraphContent(parcel);
            case 12:
                return new ShareBundleMedia(parcel);
            default:
                return new SharePhoto(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new ShareHashtag[size];
            case 9:
                return new ShareLinkContent[size];
            case 10:
                return new ShareBundleContent[size];
            case 11:
                return new ShareOpenGraphContent[size];
            case 12:
                return new ShareBundleMedia[size];
            default:
                return new SharePhoto[size];
        }
    }
}
