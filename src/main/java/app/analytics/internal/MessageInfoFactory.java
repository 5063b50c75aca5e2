/*
 * Looks up message descriptions per class and reports which classes are supported.
 */
package app.analytics.internal;

public interface MessageInfoFactory {
    MessageInfo messageInfoFor(Class cls);

    boolean isSupported(Class cls);
}
