package enums;

/**
 * Plan and membership codes are stored as ordinal + 1, with 0 meaning "no value": the membership
 * type 1..5 is free, monthly, yearly, lifetime, renew; a selected plan 2..4 is monthly, yearly,
 * lifetime; a subscription plan 2..3 is monthly, yearly.
 */
public final class PlanCodeMapper {
    private PlanCodeMapper() {
    }

    /** The ordinal that a code stands for (code - 1). Code 0 stands for no value and throws. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("No plan for code 0");
        }
        return code - 1;
    }
}
