/*
 * Base fragment that inflates the shared tasbih layout and keeps the hosting activity as an
 * ActivityHost.
 */
package app.tasbih.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.ActivityHost;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

public abstract class BaseFragment extends Fragment {

    public View rootView;
    public ActivityHost listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement ActivityHost, or this cast throws
        // ClassCastException.
        listener = (ActivityHost) getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // setupViews runs before inflation, so rootView does not yet hold this inflation's view;
        // view lookups belong in onViewCreated.
        setupViews();
        rootView = inflater.inflate(R.layout.fragment_tasbih, container, false);
        return rootView;
    }

    public abstract void setupViews();
}
