// Stand-in for Kotlin's Unit (minified na.g_2): the single value, handed on to kotlin.Unit.
package na;

public final class g_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
