package unnamed;

/** Marks a value that never changes, so copies may share it. */
public interface ImmutableValue {}
