/*
 * The plan-choice screen. onCreate inflates PurchaseBinding, creates a BillingManager that reports
 * to a PriceDisplayUpdater for this activity, and attaches a PlanSelectionListener to each button
 * and card with codes 0 to 6. selectPlan is the single place where the look of the chosen card is
 * drawn. It is called at start for the monthly card, and is public so that the listeners can call
 * it on a tap.
 */
package com.app.qiblacompass.ui.activities.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;
import app.databinding.PurchaseBinding;
import app.purchase.listeners.PlanSelectionListener;
import app.purchase.listeners.PriceDisplayUpdater;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/**
 * The subscription screen: four plans with their store prices, Buy, and Close/Continue to Home.
 */
public class PurchaseActivity extends FragmentActivity {
    /**
     * Static, so it is shared by every instance and outlives a recreation of the activity for as
     * long as the process lives.
     */
    public static int initFlag;
    public PurchaseBinding binding;
    // Index into BillingManager.skuDetailsList; the monthly card (0) starts selected.
    public int selectedPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The manager is not kept in a field; what it reports comes back through the
        // PriceDisplayUpdater bound to this activity.
        new BillingManager(this, new PriceDisplayUpdater(this));
        // Codes 0 and 1 are close and continue, 2 to 5 are the four plan cards in order, and 6 is
        // buy.
        binding.close.setOnClickListener(new PlanSelectionListener(this, 0));
        binding.continueButton.setOnClickListener(new PlanSelectionListener(this, 1));
        binding.monthly.setOnClickListener(new PlanSelectionListener(this, 2));
        binding.threeMonths.setOnClickListener(new PlanSelectionListener(this, 3));
        binding.sixMonths.setOnClickListener(new PlanSelectionListener(this, 4));
        binding.annually.setOnClickListener(new PlanSelectionListener(this, 5));
        binding.buy.setOnClickListener(new PlanSelectionListener(this, 6));
        // Draws the starting choice so that it matches the initial selectedPlan of 0.
        selectPlan(binding.monthly, binding.tickIconMonthly);
    }

    // Marks one card and its tick as chosen and clears the others.
    public final void selectPlan(CardView card, ImageView tick) {
        // The two arrays pair by index, so a card and its tick must sit at the same position.
        // Example: selectPlan(sixMonths, tickIconSAnnually) clears all four cards and then marks
        // index 2.
        CardView[] cards = {binding.monthly, binding.threeMonths, binding.sixMonths, binding.annually};
        ImageView[] ticks = {binding.tickIconMonthly, binding.tickIconThreeMonthly, binding.tickIconSAnnually, binding.tickIconAnnually};
        for (int index = 0; index < cards.length; index++) {
            cards[index].setCardBackgroundColor(getResources().getColor(R.color.purchase_plan_unselected));
            // INVISIBLE rather than GONE keeps each tick's space, so the cards do not shift when
            // the choice changes.
            ticks[index].setVisibility(View.INVISIBLE);
        }
        // Exactly one card stays highlighted only if card is one of the four above; any other view
        // would be marked alongside the chosen one.
        card.setCardBackgroundColor(getResources().getColor(R.color.purchase_plan_selected));
        tick.setVisibility(View.VISIBLE);
    }
}
