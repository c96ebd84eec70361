/*
 * Declares a final subclass of BaseTaskList that adds no members.
 */
package unnamed;

public final class DefaultVpnConfig extends BaseTaskList {}
