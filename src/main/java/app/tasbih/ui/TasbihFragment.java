/*
 * Tasbih counter screen. It loads the saved total, speak mode and round size from the Counter
 * preferences, wires the buttons to ClickHandler and the bead image to TouchCounterListener, and
 * shows the total plus the position within the current round. The handlers change this fragment's
 * public fields directly, then call the update methods to redraw.
 */
package app.tasbih.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ImageTapListener;
import app.util2.AppHelper;
import vibrate.VibrationHelper;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/**
 * The fragment with counter.
 */
public class TasbihFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public ImageView tasbihView;
    public ImageView speakButton;
    public ImageView countButton;
    public ImageView backButton;
    public ImageView refreshButton;

    public int totalCount = DEFAULT_VALUE;
    /**
     * true counts in rounds of 33, false in rounds of 99.
     */
    public boolean is33Mode;

    /**
     * 0 plays a sound per count, 1 vibrates, and any other value is silent.
     */
    public int speakMode;

    public TextView totalText;
    public TextView countText;
    public TextView modeLabel;


    @Override
    public final void setupViews() {
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView was set in onCreateView, which runs before this method.
        backButton = rootView.findViewById(R.id.back);
        speakButton = rootView.findViewById(R.id.bt_speak);
        countButton = rootView.findViewById(R.id.bt_tasbih_count);
        refreshButton = rootView.findViewById(R.id.bt_refresh);
        tasbihView = rootView.findViewById(R.id.tasbih_view);
        countText = rootView.findViewById(R.id.tv_tasbih_count);
        modeLabel = rootView.findViewById(R.id.tv_tasbih_33);
        totalText = rootView.findViewById(R.id.tv_tasbih_total);

        {
            AppHelper.getInstance(getContext());
            // Each setting has a default when nothing is saved: total 0, speak mode 0, and 33 mode
            // true.
            totalCount = AppHelper.appContext.getSharedPreferences("Counter", 0).getInt("total", 0);
        }

        {
            AppHelper.getInstance(getContext());
            speakMode = AppHelper.appContext.getSharedPreferences("Counter", 0).getInt("speak", 0);
        }


        updateSpeakIcon();
        speakButton.setOnClickListener(new ClickHandler(TasbihFragment.this, 1));
        backButton.setOnClickListener(new ImageTapListener(3, TasbihFragment.this));


        {
            AppHelper.getInstance(getContext());
            is33Mode = AppHelper.appContext.getSharedPreferences("Counter", 0).getBoolean("33", true);
        }


        updateCountIcon();
        countButton.setOnClickListener(new ClickHandler(TasbihFragment.this, 2));
        refreshButton.setOnClickListener(new ClickHandler(TasbihFragment.this, 3));


        // false here, so opening the screen plays no sound or vibration.
        updateDisplay(false);

        tasbihView.setOnTouchListener(new TouchCounterListener(TasbihFragment.this, requireActivity()));
        // The click listener with action 0 does nothing; counting comes from the touch listener's
        // gestures.
        tasbihView.setOnClickListener(new ClickHandler(TasbihFragment.this, 0));
    }



    public final void updateSpeakIcon() {

        if (speakMode == 0) {
            speakButton.setImageResource(R.drawable.ic_volume);
        } else if (speakMode == 1) {
            speakButton.setImageResource(R.drawable.ic_vibration);
        } else {
            speakButton.setImageResource(R.drawable.ic_volume_off);
        }
    }

    public final void updateCountIcon() {
        if (is33Mode) {
            countButton.setImageResource(R.drawable.ic_33);
        } else {
            countButton.setImageResource(R.drawable.ic_99);
        }
    }

    /**
     * fromTouch is true only for a count change made by gesture, and only then do the per-count
     * sound or vibration and the round-end vibration fire.
     */
    public final void updateDisplay(boolean fromTouch) {

        modeLabel.setText(is33Mode ? "33" : "99");
        totalText.setText(totalCount + "");

        // A completed round shows the full size rather than 0. In 33 mode, total 66 gives 66 % 33
        // = 0 and shows 33, total 34 shows 1, and total 0 shows 0. A negative total keeps Java's
        // negative remainder, so -1 shows -1.
        int currentCount = 0;
        if (is33Mode) {
            currentCount = totalCount % 33;
            if (totalCount % 33 == 0 && totalCount > 0) {
                currentCount = 33;
                if (fromTouch) {
                    VibrationHelper.vibrate(requireContext());
                }
            }
        } else {
            currentCount = totalCount % 99;
            if (totalCount % 99 == 0 && totalCount > 0) {
                currentCount = 99;
                if (fromTouch) {
                    VibrationHelper.vibrate(requireContext());
                }
            }
        }
        countText.setText(currentCount + "");



        // With speak mode 1, a round end vibrates twice, once above and once here.
        if (fromTouch) {
            if (speakMode == 0) {
                MediaPlayer mp = MediaPlayer.create(listener, R.raw.tasbih_sound);
                // MediaPlayer.create returns null when the player cannot be made, and the sound is
                // then skipped.
                if (null != mp) {
                    mp.start();
                    mp.setOnCompletionListener(new ReleasePlayerListener());
                }
            } else if (speakMode == 1) {
                VibrationHelper.vibrate(requireContext());
            }
        }
    }

}
