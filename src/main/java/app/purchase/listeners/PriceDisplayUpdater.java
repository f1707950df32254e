/*
 * Receives four price strings from the billing side through PriceListener and writes each into its
 * text view on the purchase screen's binding.
 */
package app.purchase.listeners;

import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;

import app.billing.PriceListener;

import app.databinding.PurchaseBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the activity so each price update can reach its current binding.
 */
public final class PriceDisplayUpdater implements PriceListener {

    public final PurchaseActivity activity;

    public PriceDisplayUpdater(PurchaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each parameter must be non-null or checkNotNullParameter throws before any view changes;
     * binding is read again before every setText, and when it is null the helper throws, leaving
     * earlier texts already set. For example, a null binding at the start changes no text at all.
     */
    @Override
    public final void onPricesUpdated(String lifetimePrice, String monthlyPrice, String sixMonthPrice, String yearlyPrice) {
        Intrinsics.checkNotNullParameter(lifetimePrice, "lifetimePrice");
        Intrinsics.checkNotNullParameter(monthlyPrice, "monthlyPrice");
        Intrinsics.checkNotNullParameter(sixMonthPrice, "sixMonthPrice");
        Intrinsics.checkNotNullParameter(yearlyPrice, "yearlyPrice");

        PurchaseBinding binding = this.activity.binding;
        if (binding != null) {
            binding.lifetimePriceText.setText(lifetimePrice);
            PurchaseBinding binding2 = this.activity.binding;
            if (binding2 != null) {
                binding2.monthlyPriceText.setText(monthlyPrice);
                PurchaseBinding binding3 = this.activity.binding;
                if (binding3 != null) {
                    binding3.sixMonthPriceText.setText(sixMonthPrice);
                    PurchaseBinding binding4 = this.activity.binding;
                    if (binding4 != null) {
                        binding4.yearlyPriceText.setText(yearlyPrice);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
