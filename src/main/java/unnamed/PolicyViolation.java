/*
 * Unchecked, so code can throw it without declaring it; it carries only a message.
 */
package unnamed;

/**
 * A strict-mode policy violation, thrown when its penalty is death.
 */
public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}
