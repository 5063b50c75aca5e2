package app.common;

/** Marker interface (implemented by MembershipUtils). */
public interface Formattable {
}
