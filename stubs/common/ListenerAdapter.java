// Stand-in for AndroidX ViewPropertyAnimatorListenerAdapter (as an Animator listener) and the ads SDK's ping helper.
package common;

import android.animation.Animator;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerAdapter implements Animator.AnimatorListener {
    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    /**
     * The Animator is dropped: AndroidX's adapter callbacks receive the animated View, while these
     * receive no argument.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public static void sendPing(List<Map<String, Object>> pinger, Map<String, Object> params, String action, Pair... extras) {
        Map<String, Object> ping = new HashMap<>(params);
        ping.put("action", action);
        for (Pair extra : extras) {
            ping.put((String) extra.first, extra.second);
        }
        pinger.add(ping);
    }
}
