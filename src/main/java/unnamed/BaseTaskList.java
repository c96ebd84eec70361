package unnamed;

/**
 * Base type of DefaultVpnConfig; its callers use none of its members, so it declares none.
 */
public class BaseTaskList {
}
