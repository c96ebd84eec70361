/*
 * A one-method engine interface; the array helpers call evaluate on each raw argument.
 */
package unnamed;

/** The script engine that evaluates expressions; handed in by the engine that calls. */
public interface Interpreter {
    Value evaluate(Value expression);
}
