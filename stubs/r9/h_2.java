// Stand-in for Remote Config's ConfigFetchHandler (minified r9.h_2): installations source a, executor c, metadata g.
package r9;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final int[] i = {2, 4, 8, 16, 32, 64, 128, 256};
    public final Object a;
    public final Executor c;
    public final k_2 g;

    public h_2(Object installations, Executor executor, k_2 metadata) {
        this.a = installations;
        this.c = executor;
        this.g = metadata;
    }
}
