// Stand-in for Play Billing's BillingResult and its Builder (minified b3.g_2): response code and debug message.
package b3;

public final class g_2 {
    public int b;
    public String c = "";

    public static g_2 b() {
        return new g_2();
    }

    public g_2 a() {
        g_2 result = new g_2();
        result.b = b;
        result.c = c;
        return result;
    }

    @Override
    public String toString() {
        return "Response Code: " + b + ", Debug Message: " + c;
    }
}
