package app.workutil;

/**
 * The R8 name of WorkManager's IdGenerator, which the alarm scheduler only uses as the lock that
 * serialises handing out alarm ids.
 */
public final class AlarmIdGenerator {
    private AlarmIdGenerator() {
    }
}
