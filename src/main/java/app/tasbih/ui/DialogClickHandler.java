/*
 * Dialog button handler whose action number chooses the work and fixes the type its payload must
 * have. The payload is a ClickHandler for the counter reset, a ModalSheet to rebuild, an
 * AtomicInteger to record the pressed button, an ActionCallback to run, or a ShareTarget whose url
 * is opened. A mismatched payload throws ClassCastException on click.
 */
package app.tasbih.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import api.ActionCallback;
import api.Navigator;
import api.ShareTarget;
import registry.AppRegistry;
import ui.ModalSheet;
import app.util2.AppHelper;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int action;

    public final Object payload;

    public DialogClickHandler(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (action) {
            case 0: {
                ClickHandler outerClass = (ClickHandler) payload;
                outerClass.fragment.totalCount = 0;
                // Reset restores the same defaults onViewCreated uses when nothing is saved: total
                // 0, 33 mode and speak mode 0.
                outerClass.fragment.is33Mode = true;
                outerClass.fragment.speakMode = 0;

                AppHelper.getInstance(outerClass.fragment.getContext());
                AppHelper.saveFlag(true);
                AppHelper.getInstance(outerClass.fragment.getContext());
                AppHelper.saveSpeakCount(0);
                AppHelper.getInstance(outerClass.fragment.getContext());
                AppHelper.saveTotal(0);

                // Icons and text are refreshed only after all fields are set, and with false, so
                // no sound or vibration plays.
                outerClass.fragment.updateCountIcon();
                outerClass.fragment.updateSpeakIcon();
                outerClass.fragment.updateDisplay(false);
                break;
            }
            case 1: {
                final ModalSheet sheet = (ModalSheet) payload;
                final View v = sheet.createView(false);
                sheet.dialog.setContentView(v);
                sheet.attach(sheet.content);
                break;
            }
            case 2: {
                // which is the clicked button's identifier, such as a list index or a negative
                // DialogInterface button constant.
                int which = i;
                ((AtomicInteger) payload).set(which);
                break;
            }
            case 3: {
                ((ActionCallback) payload).run();
                break;
            }
            default: {
                final Navigator navigator = AppRegistry.instance.navigator;
                ShareTarget target = (ShareTarget) payload;
                Navigator.openUri(target.url, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }

}
