// Stand-in for Kotlin's Intrinsics (minified sa.f_2): the null checks, handed on to kotlin.jvm.internal.Intrinsics.
package sa;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    // Kotlin's message, naming the calling method rather than this one.
    public static void e(Object value, String paramName) {
        if (value == null) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
        }
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void t(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
