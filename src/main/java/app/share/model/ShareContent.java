/*
 * Base for parcelable share content carrying a link Uri, a hashtag list, a title, a description, a
 * ref and one hashtag. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and subclasses append their own fields after these.
 */
package app.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import builder.ShareBuilder;

public abstract class ShareContent implements Parcelable {

    public final Uri uri;
    public final List<String> hashtags;
    public final ShareHashtag hashtag;
    public final String description;

    public final String title;
    public final String ref;

    public ShareContent(@NonNull Parcel parcel) {
        uri = parcel.readParcelable(Uri.class.getClassLoader());
        List<String> hashtags = new ArrayList<>();
        parcel.readStringList(hashtags);
        // An empty list becomes null, and so does a null list that was written out; a non-empty
        // list is wrapped read-only.
        this.hashtags = (hashtags.size() == 0
                ? null
                : Collections.unmodifiableList(hashtags));
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.ref = parcel.readString();
        // hashtag is never null after reading: when the parcel holds no hashtag, the result is a
        // ShareHashtag whose tag is null.
        ShareBuilder builder = new ShareBuilder();
        ShareHashtag hashtag = parcel.readParcelable(ShareHashtag.class.getClassLoader());
        if (hashtag != null) {
            builder.tag = hashtag.tag;
        }
        this.hashtag = new ShareHashtag(builder);
    }


    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeParcelable(uri, 0);
        out.writeStringList(hashtags);
        out.writeString(title);
        out.writeString(description);
        out.writeString(ref);
        out.writeParcelable(hashtag, 0);

    }

}
