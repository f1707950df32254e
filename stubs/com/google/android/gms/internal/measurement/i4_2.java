// Stand-in for Play services Tasks helpers and Kotlin's CoroutineContext.plus (minified i4_2): l, k, y and r.
package com.google.android.gms.internal.measurement;

import app.coroutine.CombinedContext;

import g7.k_2;
import g7.v_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A null array throws NullPointerException here, whereas Play services' whenAllComplete gives a
 * finished task with an empty list.
 */
public final class i4_2 {
    // Tasks.forResult
    public static v_2 l(Object result) {
        v_2 task = new v_2();
        task.setResult(result);
        return task;
    }

    // Tasks.forException
    public static v_2 k(Exception e) {
        v_2 task = new v_2();
        task.setException(e);
        return task;
    }

    // Tasks.whenAllComplete: succeeds with the list of tasks once every one has finished.
    public static v_2 y(k_2... tasks) {
        v_2 all = new v_2();
        List<k_2> list = Arrays.asList(tasks);
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.setResult(list);
        }
        for (k_2 t : tasks) {
            ((v_2) t).whenComplete(() -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(list);
                }
            });
        }
        return all;
    }

    // CoroutineContext.plus: right's elements replace equal keys, the interceptor stays last.
    public static CoroutineContext r(CoroutineContext left, CoroutineContext right) {
        if (right == EmptyCoroutineContext.INSTANCE) {
            return left;
        }
        return right.fold(left, (acc, element) -> {
            CoroutineContext removed = acc.minusKey(element.getKey());
            if (removed == EmptyCoroutineContext.INSTANCE) {
                return element;
            }
            ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.Key);
            if (interceptor == null) {
                return new CombinedContext(element, removed);
            }
            CoroutineContext rest = removed.minusKey(ContinuationInterceptor.Key);
            if (rest == EmptyCoroutineContext.INSTANCE) {
                return new CombinedContext(interceptor, element);
            }
            return new CombinedContext(interceptor, new CombinedContext(element, rest));
        });
    }
}
