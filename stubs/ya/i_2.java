// Stand-in for Kotlin's Ref.BooleanRef (minified ya.i_2): a mutable boolean captured by a lambda.
package ya;

public final class i_2 {
    public boolean r;
}
