/*
 * DEFAULT is the only constant, so a priority is either DEFAULT or null.
 */
package unnamed;

/**
 * How urgently a transport request is sent; a request starts at DEFAULT.
 */
public enum Priority {
    DEFAULT
}
