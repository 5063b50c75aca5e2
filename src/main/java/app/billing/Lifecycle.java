package app.billing;

/** Marker for billing-result receivers (implemented by MembershipUtils). */
public interface Lifecycle {
}
