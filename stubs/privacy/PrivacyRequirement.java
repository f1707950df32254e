// Stand-in for the consent SDK's PrivacyOptionsRequirementStatus (renamed privacy.PrivacyRequirement).
package privacy;

public enum PrivacyRequirement {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
