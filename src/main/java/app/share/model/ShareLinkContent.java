/*
 * Link share content that adds a title, a description, a content Uri and an extra string after the
 * ShareContent fields.
 */
package app.share.model;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;

import ui.CreatorFactory;

public final class ShareLinkContent extends ShareContent {

    public final String contentDescription;
    public final Uri contentUri;
    public final String contentTitle;
    public final String extra;

    /**
     * The base fields are read first, then these four in the same order writeToParcel writes them;
     * changing either order shifts every later read and mismatches the values.
     */
    public ShareLinkContent(final @NonNull Parcel parcel) {
        super(parcel);
        this.contentTitle = parcel.readString();
        this.contentDescription = parcel.readString();
        this.contentUri = parcel.readParcelable(Uri.class.getClassLoader());
        this.extra = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final @NonNull Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeString(contentTitle);
        out.writeString(contentDescription);
        out.writeParcelable(contentUri, 0);
        out.writeString(extra);
    }

    public static final Creator<ShareLinkContent> CREATOR = new CreatorFactory(9);


}
