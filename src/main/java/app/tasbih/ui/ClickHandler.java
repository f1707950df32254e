/*
 * Click handler shared by the tasbih screen's buttons, with its action number choosing the
 * behavior. It changes fields on the fragment, saves them through AppHelper, then asks the
 * fragment to refresh its icons or display.
 */
package app.tasbih.ui;

import android.app.AlertDialog;
import android.view.View;

import app.util2.AppHelper;
import vibrate.VibrationHelper;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final TasbihFragment fragment;

    public ClickHandler (TasbihFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {

        // Actions: 0 does nothing, 1 cycles the speak mode, 2 toggles between rounds of 33 and 99,
        // and any other value asks to confirm a reset.
        switch (action) {
            case 0: {
                break;
            }
            case 1: {
                // Speak mode cycles 0 to 1 to 2 and back to 0; entering mode 1 also vibrates once.
                if (fragment.speakMode == 0) {
                    fragment.speakMode = 1;
                    AppHelper.getInstance(v.getContext());
                    AppHelper.saveSpeakCount(1);
                    VibrationHelper.vibrate(v.getContext());
                } else if (fragment.speakMode == 1) {
                    fragment.speakMode = 2;
                    AppHelper.getInstance(v.getContext());
                    AppHelper.saveSpeakCount(2);
                } else {
                    fragment.speakMode = 0;
                    AppHelper.getInstance(v.getContext());
                    AppHelper.saveSpeakCount(0);
                }
                fragment.updateSpeakIcon();
                break;
            }
            case 2: {
                if (fragment.is33Mode) {
                    fragment.is33Mode = false;
                    AppHelper.getInstance(v.getContext());
                    AppHelper.saveFlag(false);
                } else {
                    fragment.is33Mode = true;
                    AppHelper.getInstance(v.getContext());
                    AppHelper.saveFlag(true);
                }
                fragment.updateCountIcon();
                // false means this refresh plays no sound and gives no vibration.
                fragment.updateDisplay(false);
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage("Reset your current and total tasbih counts to zero?");
                // The positive button runs DialogClickHandler action 0, which receives this
                // handler so it can reach the fragment and reset it.
                builder.setPositiveButton("RESET", new DialogClickHandler(0, ClickHandler.this));
                builder.setNegativeButton("CANCEL", null);
                builder.show();
                break;
            }
        }
    }

}
