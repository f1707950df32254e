/*
 * Base share model that keeps a Bundle and a mode number; the mode picks how the bundle is read
 * back from a parcel.
 */
package app.share.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import params.ShareParams;

public abstract class ShareModel implements Parcelable {

    public final Bundle bundle;

    public final int mode;

    public ShareModel(@NonNull ShareParams params) {
        mode = 1;
        // Copies the builder's bundle, so later changes to the builder do not reach this model.
        bundle = (Bundle) params.bundle.clone();
    }


    public ShareModel(Parcel parcel, int mode) {
        this.mode = mode;
        // Mode 1 reads with the ShareParams class loader, and other modes use the default one. The
        // mode is never written, so each subclass must pass it.
        if (mode != 1) {
            bundle = parcel.readBundle();
        } else {
            bundle = parcel.readBundle(ShareParams.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        switch (mode) {
            case 0: {
                out.writeBundle(bundle);
                break;
            }
            default: {
                out.writeBundle(bundle);
                break;
            }
        }
    }


}
