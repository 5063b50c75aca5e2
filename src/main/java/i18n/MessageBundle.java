/*
 * Looks up message texts by key in a fixed map that is filled once when the class loads; its only
 * entry is the size-check message.
 */
package i18n;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of messages by key.
 */
public final class MessageBundle {
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("the.new.size.must.be.positive.and.lt.eq.of.the.current.size",
                "The new size must be positive and less than or equal to the current size.");
    }

    private MessageBundle() {
    }

    /** The text of the message. */
    public static String getMessage(String key) {
        // An unknown key gives null, not an error.
        return MESSAGES.get(key);
    }
}
