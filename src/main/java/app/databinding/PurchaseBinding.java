/*
 * Looks up every view of the purchase layout once by id, so that PurchaseActivity reaches the plan
 * cards, their ticks, the price texts and the buttons as fields. inflate creates the view tree
 * without a parent, and getRoot returns it for setContentView. A field is null when the layout has
 * no view with that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

// View binding of res/layout/purchase.xml.
public final class PurchaseBinding {
    private final View root;
    /**
     * Clicking it closes the screen.
     */
    public final TextView close;
    /**
     * Clicking it continues to Home.
     */
    public final Button continueButton;
    public final Button buy;
    public final CardView monthly;
    public final CardView threeMonths;
    public final CardView sixMonths;
    public final CardView annually;
    public final ImageView tickIconMonthly;
    public final ImageView tickIconThreeMonthly;
    /**
     * PurchaseActivity.selectPlan pairs this tick with the sixMonths card. The annually card uses
     * tickIconAnnually.
     */
    public final ImageView tickIconSAnnually;
    public final ImageView tickIconAnnually;
    /**
     * There are four price texts, and none of them is named for the three-month card.
     */
    public final TextView lifetimePriceText;
    public final TextView monthlyPriceText;
    public final TextView sixMonthPriceText;
    public final TextView yearlyPriceText;

    /**
     * Private, so instances come only from inflate.
     */
    private PurchaseBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        continueButton = root.findViewById(R.id.continueButton);
        buy = root.findViewById(R.id.buy);
        monthly = root.findViewById(R.id.monthly);
        threeMonths = root.findViewById(R.id.threeMonths);
        sixMonths = root.findViewById(R.id.sixMonths);
        annually = root.findViewById(R.id.annually);
        tickIconMonthly = root.findViewById(R.id.tickIconMonthly);
        tickIconThreeMonthly = root.findViewById(R.id.tickIconThreeMonthly);
        tickIconSAnnually = root.findViewById(R.id.tickIconSAnnually);
        tickIconAnnually = root.findViewById(R.id.tickIconAnnually);
        lifetimePriceText = root.findViewById(R.id.lifetimePriceText);
        monthlyPriceText = root.findViewById(R.id.monthlyPriceText);
        sixMonthPriceText = root.findViewById(R.id.sixMonthPriceText);
        yearlyPriceText = root.findViewById(R.id.yearlyPriceText);
    }

    public static PurchaseBinding inflate(LayoutInflater inflater) {
        // The null parent and false mean the root is not attached anywhere and gets its layout
        // params only once it is handed to setContentView.
        return new PurchaseBinding(inflater.inflate(R.layout.purchase, null, false));
    }

    public View getRoot() {
        return root;
    }
}
