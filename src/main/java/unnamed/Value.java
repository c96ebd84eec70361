/*
 * The constants are made once, when Value is initialised. UndefinedValue and StringValue keep the
 * deepCopy default, so their copies are the same object and reference checks against UNDEFINED
 * hold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A script value. The defaults are those of a value without properties (numbers, texts, methods):
 * truthy, NaN as a number, shared by copies, and calling a method looks it up as a property.
 */
public interface Value {
    Value UNDEFINED = new UndefinedValue();
    Value TRUE = new BooleanValue(true);
    Value FALSE = new BooleanValue(false);
    Value EMPTY_STRING = new StringValue("");

    /** Runs the named method with unevaluated arguments. */
    default Value callMethod(String property, Interpreter interpreter, ArrayList arguments) {
        // The name is wrapped as a StringValue key, and this value is passed as the receiver.
        return ObjectInvoker.invoke(this, new StringValue(property), interpreter, arguments);
    }

    /** Sets a named property; a value without properties ignores it. */
    default void setProperty(String property, Value propertyValue) {}

    default Value getProperty(String property) {
        return UNDEFINED;
    }

    default boolean hasProperty(String property) {
        return false;
    }

    /** Iterates over the property names. */
    default Iterator propertyIterator() {
        return Collections.emptyIterator();
    }

    default Value deepCopy() {
        // Sharing is right only for values that cannot change; a value with its own state must
        // override this so that copies do not share it.
        return this;
    }

    default Boolean toBoolean() {
        return Boolean.TRUE;
    }

    default Double toNumber() {
        return Double.NaN;
    }

    String toStringValue();
}
