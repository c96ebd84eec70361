package unnamed;

/**
 * Null checks and null-safe equality for the context code.
 */
public final class ParameterChecks {
    /**
     * Throws when a parameter declared non-null is null, naming the parameter.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
