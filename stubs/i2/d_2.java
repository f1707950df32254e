// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (minified i2.d_2).
package i2;

import b3.l_2;

public final class d_2 {
    public String r;
    public String s;

    public d_2(b_2 seed) {
    }

    public l_2 d() {
        if (r == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (s == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new l_2(r, s);
    }
}
