package e.i.b;

/**
 * Stand-in for Kotlin's runtime checks under their shrunk name; each hands on to
 * kotlin-stdlib's kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {

    /** Fails with an IllegalStateException naming the expression when value is null. */
    public static void b(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void d() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    /** Throws for a parameter that was null. */
    public static void e(String parameterName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, parameterName);
    }

    public static void f(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
