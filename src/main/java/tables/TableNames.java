package tables;

/** Turns a group's display name into the name of the group's own table. */
public final class TableNames {
    private TableNames() {
    }

    /**
     * Removes every occurrence of {@code separator} from {@code name}: ("My Doc 1", " ") gives
     * "MyDoc1". Applying it again changes nothing.
     */
    public static String toTableName(String name, String separator) {
        return name.replace(separator, "");
    }
}
