/*
 * Open Graph share content: the ShareContent fields, followed by an action stored as a bundle
 * model and then an action type string.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;

import ui.CreatorFactory;

public final class ShareOpenGraphContent extends ShareContent {
    public final ShareBundleContent action;

    public final String actionType;

    public ShareOpenGraphContent(@NonNull Parcel parcel) {
        super(parcel);
        // action is always rebuilt, so it is never null; with no action in the parcel it holds an
        // empty bundle.
        ShareParamsBuilder builder = new ShareParamsBuilder();
        ShareBundleContent action = parcel.readParcelable(
                ShareBundleContent.class.getClassLoader());
        if (action != null) {
            Bundle actionBundle = action.bundle;
            // All keys are copied, then og:type is put again from the source bundle, which gives
            // it the same value.
            builder.bundle.putAll((Bundle) actionBundle.clone());
            builder.bundle.putString(
                    "og:type",
                    actionBundle.getString("og:type")
            );
        }
        this.action = new ShareBundleContent(builder);
        this.actionType = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(action, 0);
        out.writeString(actionType);

    }

    public static final Creator<ShareOpenGraphContent> CREATOR = new CreatorFactory(11);


}
