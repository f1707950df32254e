/*
 * Callback that receives all four formatted subscription prices in one call.
 */
package app.billing;

public interface PriceListener {
    void onPricesUpdated(String monthly, String threeMonths, String sixMonths, String yearly);
}
