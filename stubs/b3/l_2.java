// Stand-in for Play Billing's QueryProductDetailsParams.Product (minified b3.l_2): product id and type.
package b3;

public final class l_2 {
    public final String a;
    public final String b;

    public l_2(String productId, String productType) {
        a = productId;
        b = productType;
    }
}
