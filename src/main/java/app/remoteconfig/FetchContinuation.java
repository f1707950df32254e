/*
 * Bundles several callbacks in one class, and the kind field picks the branch. One is a
 * billing-result handler that mirrors purchases into the my_prefs preferences. Two b() bodies
 * delete stored events or record dropped-event counts, and three then() branches act as fetch
 * continuations. Kind 5 decides whether a fetch may run, then starts it or fails it with a
 * throttling error, and either way chains a kind 6 continuation with the same handler and start
 * time. Kind 6 writes the outcome into the handler's metadata preferences, and the remaining
 * then() branch handles one real-time connection attempt and its retry decision.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

import b3.g_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.i4_2;

import g5.j_2;

import g7.c_2;
import g7.v_2;

import h5.k_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;

import q9.d_2;
import q9.e_2;

import r9.h_2;
import r9.m_2;

public final class FetchContinuation implements i5.b_2, c_2 {
  /**
   * Selects the branch in b() and then(); 3, 5 and 6 are matched explicitly and any other value
   * falls to the default branch.
   */
  public final int kind;
  /**
   * Receiver cast differently per branch: a subscription flag holder, an event or metrics owner, a
   * fetch handler or a real-time client.
   */
  public final Object owner;
  /**
   * Second argument cast per branch: a Context, ids to delete, counts by log source, custom fetch
   * values, the fetch start time or the pending connection task.
   */
  public final Object payload;

  public FetchContinuation(int kind, Object owner, Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  // Stores the first purchased product, or clears the premium state when there are no purchases.
  public final void storePurchaseState(g_2 billingResult, List purchaseList) {
    Ref.BooleanRef hasSubscription = (Ref.BooleanRef) this.owner;
    Context context = (Context) this.payload;
    Intrinsics.checkNotNullParameter(hasSubscription, "$hasSubscription");
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
    // An empty list clears PREMIUM to "", sets CHECK to false and sets hasSubscription to false. A non-empty
    // list sets CHECK to true before the product ids are read.
    if (purchaseList.size() > 0) {
      SharedPreferences sharedPrefs = context.getSharedPreferences("my_prefs", 0);
      SharedPreferences.Editor edit = sharedPrefs.edit();
      edit.putBoolean("CHECK", true);
      edit.apply();
      // Only the first purchase is read; any further purchases in the list are ignored.
      Purchase purchase = (Purchase) purchaseList.get(0);
      purchase.getClass();
      ArrayList<String> productIds = new ArrayList<>();
      JSONObject jsonObject = purchase.c;
      // The productIds array takes precedence, and the single productId key is read only when the
      // array key is absent.
      if (jsonObject.has("productIds")) {
        JSONArray idArray = jsonObject.optJSONArray("productIds");
        if (idArray != null) {
          for (int i = 0; i < idArray.length(); i++) {
            productIds.add(idArray.optString(i));
          }
        }
      } else if (jsonObject.has("productId")) {
        productIds.add(jsonObject.optString("productId"));
      }
      // If neither key is present the list stays empty and get(0) throws IndexOutOfBoundsException
      // before PREMIUM is written.
      Object first = productIds.get(0);
      Intrinsics.checkNotNullExpressionValue(first, "get(...)");
      String productId = (String) first;
      SharedPreferences sharedPrefs2 = context.getSharedPreferences("my_prefs", 0);
      SharedPreferences.Editor edit2 = sharedPrefs2.edit();
      edit2.putString("PREMIUM", productId);
      edit2.apply();
      hasSubscription.element = true;
      return;
    }
    SharedPreferences sharedPrefs3 = context.getSharedPreferences("my_prefs", 0);
    SharedPreferences.Editor edit3 = sharedPrefs3.edit();
    edit3.putString("PREMIUM", "");
    edit3.apply();
    SharedPreferences sharedPrefs4 = context.getSharedPreferences("my_prefs", 0);
    SharedPreferences.Editor edit4 = sharedPrefs4.edit();
    edit4.putBoolean("CHECK", false);
    edit4.apply();
    hasSubscription.element = false;
  }

  @Override
  public final Object b() {
    switch (this.kind) {
      case 3:
        j_2 storeOwner = (j_2) this.owner;
        Iterable iterable = (Iterable) this.payload;
        k_2 eventStore = (k_2) storeOwner.c;
        eventStore.getClass();
        if (iterable.iterator().hasNext()) {
          // The IN clause text comes from k_2.D over the same iterable; the emptiness check above
          // means no statement is compiled when there are no ids.
          String sql = String.format("DELETE FROM events WHERE _id in %s", k_2.D(iterable));
          eventStore.a().compileStatement(sql).execute();
        }
        return null;
      default:
        j_2 metricsOwner = (j_2) this.owner;
        Map map = (Map) this.payload;
        metricsOwner.getClass();
        // Each entry maps a log source to a count; the Integer is widened to long and recorded
        // with the INVALID_PAYLOD reason, one metricsStore.p call per entry.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          long count = ((Integer) entry.getValue()).intValue();
          e5.c_2 reason = e5.c_2.INVALID_PAYLOD;
          String logSource = (String) entry.getKey();
          k_2 metricsStore = (k_2) metricsOwner.i;
          metricsStore.getClass();
          metricsStore.p(new g5.i_2(logSource, count, reason));
        }
        return null;
    }
  }

  @Override
  public final Object then(g7.k_2 task) {
    switch (this.kind) {
      case 5: {
        h_2 handler = (h_2) this.owner;
        Map map = (Map) this.payload;
        handler.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        boolean cached;
        Date date;
        // When the incoming task has failed, the cache check is skipped and control goes straight
        // to the throttling check.
        if (!task.k()) {
          date = null;
        } else {
          r9.k_2 metadata = handler.g;
          metadata.getClass();
          long lastFetchMillis = metadata.a.getLong("last_fetch_time_in_millis", -1L);
          Date lastFetch = new Date(lastFetchMillis);
          // A stored time equal to r9.k_2.e is treated as never fetched, so cached stays false.
          if (lastFetch.equals(r9.k_2.e)) {
            cached = false;
          } else {
            long time = lastFetch.getTime();
            // With zero seconds added, cached is true only when now is earlier than the recorded
            // time itself; e.g. last fetch 1000 ms and now 1500 ms gives expiry 1000, so cached is
            // false.
            long expiry = time + TimeUnit.SECONDS.toMillis(0L);
            cached = now.before(new Date(expiry));
          }
          if (cached) {
            // A cached result returns at once with r9.g_2 status 2 and skips the kind 6
            // continuation.
            return i4_2.l(new r9.g_2(2, null, null));
          }
          date = null;
        }
        Date retryAfter = handler.g.a().b;
        // date is null on every path that reaches here, so throttling depends only on retryAfter:
        // a future retryAfter is used, otherwise null lets the fetch proceed.
        Date throttledUntil = now.before(retryAfter) ? retryAfter : date;
        Executor executor = handler.c;
        v_2 fetchTask;
        if (throttledUntil == null) {
          l9.c_2 source = (l9.c_2) handler.a;
          v_2 firstTask = source.c();
          v_2 secondTask = source.e();
          // Both tasks from source must complete before r9.f_2 runs with them, the handler, now
          // and the custom map.
          fetchTask = i4_2.y(firstTask, secondTask).g(executor, new r9.f_2(handler, firstTask, secondTask, now, map));
          return fetchTask.g(executor, new FetchContinuation(6, handler, now));
        }
        Object[] args = new Object[1];
        // e.g. a retryAfter 90000 ms after now gives 90 seconds, formatted as 01:30 in the
        // message.
        long waitMillis = throttledUntil.getTime() - now.getTime();
        args[0] = DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(waitMillis));
        String message = String.format("Fetch is throttled. Please wait before calling fetch again: %s", args);
        throttledUntil.getTime();
        // The throttled path still chains kind 6, so the d_2 failure is recorded as status 2.
        fetchTask = i4_2.k(new d_2(message));
        return fetchTask.g(executor, new FetchContinuation(6, handler, now));
      }
      case 6: {
        h_2 handler = (h_2) this.owner;
        Date fetchTime = (Date) this.payload;
        handler.getClass();
        // Success stores status -1 with the fetch start time; a d_2 failure stores 2 and any other
        // failure 1, while a failed task with no exception changes nothing.
        if (task.k()) {
          r9.k_2 metadata = handler.g;
          synchronized (metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
          }
        } else {
          Exception error = task.h();
          if (error != null) {
            if (error instanceof d_2) {
              r9.k_2 metadata = handler.g;
              synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", 2).apply();
              }
            } else {
              r9.k_2 metadata = handler.g;
              synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", 1).apply();
              }
            }
          }
        }
        // The incoming task is returned unchanged, so later callers see the original result or
        // error.
        return task;
      }
      default: {
        m_2 client = (m_2) this.owner;
        g7.k_2 connectionTask = (g7.k_2) this.payload;
        client.getClass();
        boolean retryable = true;
        Integer httpStatus = null;
        HttpURLConnection httpURLConnection = null;
        try {
          // A failed connection task is rethrown as IOException so it takes the same logging and
          // retry path as a failing response read.
          if (!connectionTask.k()) {
            Exception error = connectionTask.h();
            throw new IOException(error);
          }
          synchronized (client) {
            // client.b is true only while the connection is in use; the finally block resets it on
            // every exit.
            client.b = true;
          }
          httpURLConnection = (HttpURLConnection) connectionTask.i();
          int responseCode = httpURLConnection.getResponseCode();
          httpStatus = Integer.valueOf(responseCode);
          // Only a 200 response sets client.c to 8 and hands the connection to client.i; other
          // codes fall through to the status checks in finally.
          if (responseCode == 200) {
            synchronized (client) {
              client.c = 8;
            }
            client.o.d(0, r9.k_2.f);
            client.i(httpURLConnection).c();
          }
        } catch (IOException e) {
          Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
          // m_2.b receives the connection even when it was never obtained and is still null.
          m_2.b(httpURLConnection);
          synchronized (client) {
            client.b = false;
          }
          // Retry is dropped only when a status code exists and m_2.c rejects it. An IOException
          // thrown before any response leaves httpStatus null, so it always retries.
          if (httpStatus != null && !m_2.c(httpStatus)) {
            retryable = false;
          }
          if (retryable) {
            client.n.getClass();
            long failedAtMillis = System.currentTimeMillis();
            // A retryable outcome records the current time through client.j before the branch
            // below runs.
            client.j(new Date(failedAtMillis));
          }
          // A non-retryable non-200 status builds an error message, replaced by the error stream
          // text for 403, then calls client.f(); every other outcome, including a 200, calls
          // client.g().
          if (!retryable && httpStatus != null && httpStatus.intValue() != 200) {
            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpStatus);
            if (httpStatus.intValue() == 403) {
              message = m_2.e(httpURLConnection.getErrorStream());
            }
            int statusCode = httpStatus.intValue();
            new e_2(statusCode, message, 0);
            client.f();
          } else {
            client.g();
          }
        }
        // The returned task always completes with null, so outcomes reach callers only through
        // client.
        return i4_2.l(null);
      }
    }
  }
}
