// Stand-in for Play Billing's merged builder seed (minified app.core.y0_2), passed only as null.
package app.core;

public final class y0_2 {
}
