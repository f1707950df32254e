// Stand-in for Play Core's TaskCompletionSource (minified q8.f_2): owns the task it completes.
package q8;

import androidx.emoji2.text.t_2;

public final class f_2 {
    public final t_2 a = new t_2(5);
}
