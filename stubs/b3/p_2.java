// Stand-in for Play Billing's result constants (minified b3.p_2).
package b3;

public final class p_2 {
    public static final g_2 a = make(0, "");
    public static final g_2 d = make(5, "Invalid arguments.");
    public static final g_2 f = make(-2, "Client does not support extra params.");
    public static final g_2 i = make(-1, "Service connection is disconnected.");
    public static final g_2 j = make(-3, "Timeout communicating with service.");
    public static final g_2 k = make(-2, "Client does not support subscriptions.");
    public static final g_2 l = make(-2, "Client does not support multi-item purchases.");
    public static final g_2 m = make(-2, "Client does not support offer_id_token.");
    public static final g_2 n = make(-2, "Client does not support ProductDetails.");

    private static g_2 make(int code, String message) {
        g_2 builder = g_2.b();
        builder.b = code;
        builder.c = message;
        return builder.a();
    }
}
