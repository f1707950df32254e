// Stand-in for Tink's Parameters base class (minified i2.g_2).
package i2;

public abstract class g_2 {
}
