/*
 * Builds a ConsentInformation from the context at construction, and gatherConsent asks it for a
 * consent update whose completion calls the handler's onConsentInfoUpdated. The handler hears only
 * through that completion and is always passed null.
 */
package ads;

import android.content.Context;

import app.util.ActionHandler;

import privacy.ConsentInformation;

// Gathers the ads consent, then hands over to ActionHandler.onConsentInfoUpdated.
public final class GoogleMobileAdsConsentManager {
    public final ConsentInformation consentInformation;

    public GoogleMobileAdsConsentManager(Context context) {
        consentInformation = new ConsentInformation(context);
    }

    public void gatherConsent(ActionHandler onConsentGathered) {
        consentInformation.requestConsentInfoUpdate(() -> onConsentGathered.onConsentInfoUpdated(null));
    }
}
