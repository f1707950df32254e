package androidx.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class f_2 implements OnContextAvailableListener {
    public final ComponentActivity a;

    public f_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Ignores the context; only the stored activity is passed on.
        this.a.getActivityResultRegistry().onRestoreInstanceState(this.a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
