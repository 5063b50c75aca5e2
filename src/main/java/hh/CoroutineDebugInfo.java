package hh;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The R8 name of kotlin.coroutines.jvm.internal.DebugMetadata: the source class (c), file (f),
 * suspension lines (l) and method (m) of a compiled coroutine body.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CoroutineDebugInfo {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
