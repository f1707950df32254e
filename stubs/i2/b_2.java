// Stand-in for Play Billing's merged builder seed (minified i2.b_2), passed only as null.
package i2;

public final class b_2 {
}
