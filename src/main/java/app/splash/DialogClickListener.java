/*
 * Dialog click handler shared by three owners, with kind choosing both the owner's expected type
 * and the action: 0 and any value other than 1 open the system location settings, from a
 * StartActivity or through a LocationFetcher's context, and 1 passes the clicked index to a
 * MapFragment.
 */
package app.splash;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.qiblacompass.ui.activities.splash.StartActivity;

import app.compass.ar.MapFragment;

import app.prefs.LocationFetcher;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ComponentCallbacks owner;
    public final int kind;

    /**
     * owner must match kind (StartActivity for 0, MapFragment for 1, LocationFetcher otherwise),
     * or onClick throws ClassCastException.
     */
    public DialogClickListener(ComponentCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                Context context = (StartActivity) owner;
                context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            case 1:
                MapFragment fragment = (MapFragment) owner;
                fragment.onMapTypeSelected(which);
                // Only the map-type branch dismisses the dialog itself.
                dialogInterface.dismiss();
                return;
            default:
                LocationFetcher fetcher = (LocationFetcher) owner;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                fetcher.context.startActivity(intent);
                return;
        }
    }
}
