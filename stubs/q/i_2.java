// Stand-in for AndroidX CallbackToFutureAdapter.Completer (minified q.i_2): tag a, future b, resolver c, attempted d.
package q;

public final class i_2 {
    public Object a;
    public k_2 b;
    public Object c;
    public boolean d;
}
