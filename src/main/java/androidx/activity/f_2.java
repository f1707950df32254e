package androidx.activity;

import android.content.Context;

import c.b_2;

public final class f_2 implements b_2 {
    public final ComponentActivity a;

    public f_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }

    @Override // c.b_2
    public final void a(Context context) {
        // Ignores the context; only the stored activity is passed on.
        this.a.getActivityResultRegistry().onRestoreInstanceState(this.a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
