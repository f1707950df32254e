// Stand-in for a bottom-sheet dialog (ui.ModalSheet): a dialog whose container view holds the content view.
package ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ModalSheet {
    public final Dialog dialog;
    public final View content;
    public FrameLayout container;

    public ModalSheet(Dialog dialog, View content) {
        this.dialog = dialog;
        this.content = content;
    }

    // A new sheet container, full height when expanded.
    public View createView(boolean expanded) {
        container = new FrameLayout(dialog.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    // Moves the content view into the current container.
    public void attach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
