/*
 * Models a script array as a sorted map from integer index to element, where a missing index is a
 * hole, alongside a separate map of named properties. Length is never stored: size() reads the
 * highest key plus one, so each mutator such as removeElement, reverse, pop and splice has to keep
 * or deliberately move the last key to get the length right. callMethod routes built-in array
 * method names to callArrayMethod, which evaluates the caller's unevaluated arguments through the
 * Interpreter and either changes this array in place or builds a new one. All other names go to
 * ObjectInvoker. Holes read back as Value.UNDEFINED through getElement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Script array value: elements stored by integer index, plus named properties.
 */
public final class IndexedArray implements Iterable, Value, ImmutableValue {
  /**
   * Elements by index; missing indexes are holes.
   */
  public final TreeMap indexedElements = new TreeMap<>();
  /**
   * Named (non-index) properties.
   */
  public final TreeMap namedProperties = new TreeMap<>();

  /** {@inheritDoc} */
  @Override
  public final Value callMethod(String property, Interpreter interpreter,
      ArrayList arguments) {
    // A null name is not an array method and goes to the generic invoker
    switch (property == null ? "" : property) {
    // Names listed here reach callArrayMethod with the raw argument list; every other name is
    // wrapped in a StringValue and handed to ObjectInvoker with this array as the receiver.
    case "concat":
    case "every":
    case "filter":
    case "forEach":
    case "indexOf":
    case "join":
    case "lastIndexOf":
    case "map":
    case "pop":
    case "push":
    case "reduce":
    case "reduceRight":
    case "reverse":
    case "shift":
    case "slice":
    case "some":
    case "sort":
    case "splice":
    case "toString":
    case "unshift":
      return callArrayMethod(interpreter, property, arguments);
    default:
      return ObjectInvoker.invoke(this, new StringValue(property),
          interpreter, arguments);
    }
  }

  /**
   * Runs one of the built-in array methods on this array.
   *
   * @param interpreter
   * Interpreter used to evaluate the arguments
   *
   * @param methodName
   * Method name
   *
   * @param arguments
   * Unevaluated arguments
   *
   * @return Result of the method
   *
   * @throws IllegalArgumentException
   * If the argument count is wrong, the method is unknown or an argument
   * has the wrong kind of {@link Value}
   */
  private Value callArrayMethod(Interpreter interpreter, String methodName,
      ArrayList arguments) {
    Value argument0;
    switch (methodName) {
    case "concat":
      // The deep copy is the result, so this array is not changed. Each argument array is laid
      // after the copy's current end with its holes kept as holes, and any other value is appended
      // as one element. Example: [1,2].concat([3, hole, 5], 6) fills indexes 0, 1, 2, 4 and 5 and
      // leaves 3 a hole.
      argument0 = deepCopy();
      if (!arguments.isEmpty()) {
        for (Value argument : (ArrayList<Value>) arguments) {
          Value value = interpreter.evaluate(argument);
          if (value instanceof ErrorValue) {
            throw new IllegalStateException(
                "Failed evaluation of arguments");
          }
          if (value instanceof IndexedArray) {
            final IndexedArray array = (IndexedArray) value;
            // The offset is read once per argument, before any of its elements are written, so
            // each element lands at its own index plus that fixed offset.
            int index = ((IndexedArray) argument0).size();
            for (Iterator it = array.indexIterator(); it
                .hasNext();) {
              final int i = (int) it.next();
              ((IndexedArray) argument0).setElement(index + i,
                  array.getElement(i));
            }
          } else {
            ((IndexedArray) argument0).setElement(
                ((IndexedArray) argument0).size(), value);
          }
        }
      }
      return argument0;
    case "every":
      TypeCoercion.checkExactArity("every", 1, arguments);
      argument0 = interpreter.evaluate((Value) arguments.get(0));
      if (!(argument0 instanceof MethodValue)) {
        throw new IllegalArgumentException(
            "Callback should be a method");
      }
      // An empty array is true without calling the callback; otherwise the answer compares the
      // length of the array that ArrayIterationUtil.iterate returns with this array's length.
      if (size() == 0 ||
          ArrayIterationUtil
              .iterate(this, interpreter,
                  (MethodValue) argument0, Boolean.FALSE, Boolean.TRUE)
              .size() == size()) {
        return Value.TRUE;
      }
      return Value.FALSE;
    case "some":
      TypeCoercion.checkExactArity("some", 1, arguments);
      argument0 = interpreter.evaluate((Value) arguments.get(0));
      // Unlike every, filter, forEach and map, this accepts any CallableValue, not only a
      // MethodValue.
      if (!(argument0 instanceof CallableValue)) {
        throw new IllegalArgumentException(
            "Callback should be a method");
      }
      if (size() == 0) {
        return Value.FALSE;
      }
      // Only stored indexes are visited, so holes never reach the callback; each call gets the
      // element, its index as a number and this array, and the first truthy result returns TRUE at
      // once.
      for (Iterator it = indexIterator(); it.hasNext();) {
        int i = (int) it.next();
        if (hasElement(i) &&
            ((CallableValue) argument0)
                .call(interpreter,
                    Arrays.asList(
                        new Value[] { getElement(i), new NumberValue((double) i),
                          this }))
                .toBoolean()) {
          return Value.TRUE;
        }
      }
      return Value.FALSE;
    case "filter":
      TypeCoercion.checkExactArity("filter", 1, arguments);
      argument0 = interpreter.evaluate((Value) arguments.get(0));
      if (!(argument0 instanceof MethodValue)) {
        throw new IllegalArgumentException(
            "Callback should be a method");
      }
      if (indexedElements.size() == 0) {
        return new IndexedArray();
      } else {
        // The copy is taken before the callback runs, so the returned elements come from the array
        // as it was at the start.
        Value thisDeepCopy = this.deepCopy();
        IndexedArray kept =
            ArrayIterationUtil
                .iterate(this, interpreter,
                    (MethodValue) argument0, null, Boolean.TRUE);
        IndexedArray result = new IndexedArray();
        // Each index present in the array that iterate returned picks the element at that index
        // from the copy, and the picks are packed from index 0. Example: with [a,b,c] and kept
        // indexes 0 and 2, the result is [a,c].
        for (Iterator it = kept.indexIterator(); it.hasNext();) {
          int i = (int) it.next();
          Value element = ((IndexedArray) thisDeepCopy).getElement(i);
          result.setElement(result.size(), element);
        }
        return result;
      }
    case "forEach":
      TypeCoercion.checkExactArity("forEach", 1, arguments);
      argument0 = interpreter.evaluate((Value) arguments.get(0));
      if (!(argument0 instanceof MethodValue)) {
        throw new IllegalArgumentException(
            "Callback should be a method");
      }
      // An empty array returns UNDEFINED before the callback is ever called.
      if (indexedElements.size() == 0) {
        return Value.UNDEFINED;
      }
      ArrayIterationUtil.iterate(this, interpreter,
          (MethodValue) argument0, null, null);
      return Value.UNDEFINED;
    case "indexOf":
      TypeCoercion.checkMaxArity("indexOf", 2, arguments);
      argument0 = arguments.isEmpty() ? Value.UNDEFINED
          : interpreter.evaluate((Value) arguments.get(0));
      // A missing start means 0. With size 5, a start of 7 returns -1 at once and a start of -2
      // becomes 3; a start still negative after adding size, such as -9, lets every index pass the
      // i >= startVal test.
      double startVal = 0;
      if (arguments.size() > 1) {
        startVal = TypeCoercion.toInteger(
            interpreter.evaluate((Value) arguments.get(1)).toNumber().doubleValue());
        if (startVal >= size()) {
          return new NumberValue(-1.0);
        }
        if (startVal < 0) {
          startVal += size();
        }
      }
      // Only stored indexes are iterated, so a match can only be a stored entry, never a hole.
      for (Iterator it = indexIterator(); it.hasNext();) {
        final int i = (int) it.next();
        if (i >= startVal &&
            TypeCoercion.strictEquals(getElement(i), argument0)) {
          return new NumberValue((double) i);
        }
      }
      return new NumberValue(-1.0);
    case "join":
      TypeCoercion.checkMaxArity("join", 1, arguments);
      // The empty case returns before the separator argument is evaluated, so that argument's side
      // effects do not happen for an empty array.
      if (size() == 0) {
        return Value.EMPTY_STRING;
      }
      String separator = ",";
      if (!arguments.isEmpty()) {
        argument0 = interpreter.evaluate((Value) arguments.get(0));
        separator =
            argument0 instanceof NullValue ||
                argument0 instanceof UndefinedValue ? "" : argument0
                    .toStringValue();
      }
      return new StringValue(join(separator));
    case "lastIndexOf":
      TypeCoercion.checkMaxArity("lastIndexOf", 2, arguments);
      argument0 = arguments.isEmpty() ? Value.UNDEFINED
          : interpreter.evaluate((Value) arguments.get(0));
      // The search starts at the last index by default; a NaN second argument keeps that default
      // and a negative one counts back from the end. Example: with size 4, -1 becomes 3 and -6
      // becomes -2, which returns -1 at the next check.
      double fromIndex = size() - 1;
      if (arguments.size() > 1) {
        Value secondArgumentValue = interpreter.evaluate((Value) arguments.get(1));
        fromIndex =
            Double.isNaN(secondArgumentValue.toNumber().doubleValue()) ? size() -
                1 : TypeCoercion.toInteger(secondArgumentValue.toNumber()
                .doubleValue());
        if (fromIndex < 0) {
          fromIndex += size();
        }
      }
      // This also covers an empty array, where the default is -1, so hasElement is never called on
      // an empty map.
      if (fromIndex < 0) {
        return new NumberValue(-1.0);
      }
      // Starting from the smaller of the last index and fromIndex means a start of 10 on size 4
      // begins at 3; hasElement skips holes.
      for (int i = (int) Math.min(size() - 1, fromIndex); i >= 0; i--) {
        if (hasElement(i) &&
            TypeCoercion.strictEquals(getElement(i), argument0)) {
          return new NumberValue((double) i);
        }
      }
      return new NumberValue(-1.0);
    case "map":
      TypeCoercion.checkExactArity("map", 1, arguments);
      argument0 = interpreter.evaluate((Value) arguments.get(0));
      if (!(argument0 instanceof MethodValue)) {
        throw new IllegalArgumentException(
            "Callback should be a method");
      }
      // An empty array yields a new empty array without calling the callback; otherwise the array
      // iterate builds is returned as it is.
      if (size() == 0) {
        return new IndexedArray();
      }
      return ArrayIterationUtil
          .iterate(this, interpreter, (MethodValue) argument0,
              null, null);
    case "pop":
      TypeCoercion.checkExactArity("pop", 0, arguments);
      int length = size();
      if (length == 0) {
        return Value.UNDEFINED;
      }
      // removeElement on the last index puts UNDEFINED into a hole just before it, so pop on [a,
      // hole, c] returns c and leaves size 2.
      length--;
      argument0 = getElement(length);
      removeElement(length);
      return argument0;
    case "push":
      if (!arguments.isEmpty()) {
        for (Value value : (ArrayList<Value>) arguments) {
          argument0 = interpreter.evaluate(value);
          // Each value is appended at the current size, so arguments land in order, and the
          // returned number is the new length; with no arguments the length is just returned.
          setElement(size(), argument0);
        }
      }
      return new NumberValue((double) size());
    case "shift":
      TypeCoercion.checkExactArity("shift", 0, arguments);
      if (size() == 0) {
        return Value.UNDEFINED;
      }
      // removeElement(0) shifts every later entry, holes included, down by one.
      argument0 = getElement(0);
      removeElement(0);
      return argument0;
    case "reduce":
      // Argument checks for both directions are left to ArrayIterationUtil.reduce; nothing is
      // checked here.
      return ArrayIterationUtil
          .reduce(this, interpreter, arguments, true);
    case "reduceRight":
      return ArrayIterationUtil
          .reduce(this, interpreter, arguments, false);
    case "reverse":
      TypeCoercion.checkExactArity("reverse", 0, arguments);
      if (size() != 0) {
        int sizeOfThis = size();
        // Slot i is paired with size-1-i; an odd middle element stays where it is. Clearing slot i
        // first lets a hole at the mirror index end up as a hole at i, and a hole at i moves to the
        // mirror index (the last slot keeps UNDEFINED instead, as removeElement does, so the size stays).
        for (int i = 0; i < sizeOfThis / 2; i++) {
          // Example: [a, hole, c, d] becomes [d, c, hole, a]; slots 0 and 3 swap, then the hole at
          // 1 takes c and slot 2 is cleared.
          if (hasElement(i)) {
            argument0 = getElement(i);
            setElement(i, null);
            // fromIndex, declared in the lastIndexOf case, is reused here as the mirror index.
            fromIndex = sizeOfThis - 1 - i;
            if (hasElement((int) fromIndex)) {
              setElement(i, getElement((int) fromIndex));
            }
            setElement((int) fromIndex, argument0);
          } else if (hasElement(sizeOfThis - 1 - i)) {
            setElement(i, getElement(sizeOfThis - 1 - i));
            setElement(sizeOfThis - 1 - i, i == 0 ? Value.UNDEFINED : null);
          }
        }
        return this;
      }
      // An empty array is returned unchanged as the same instance.
      return this;
    case "slice":
      TypeCoercion.checkMaxArity("slice", 2, arguments);
      // With no arguments the result is a deep copy; with arguments, elements are placed into the
      // new array without copying, and holes in the range become stored UNDEFINED entries.
      if (arguments.isEmpty()) {
        return deepCopy();
      }
      double upTo = size();
      double newArrayStart = TypeCoercion.toInteger(
          interpreter.evaluate((Value) arguments.get(0)).toNumber().doubleValue());
      // A negative start or end counts back from size and clamps at 0, and a positive one clamps
      // at size. Example: with size 5, slice(-2) takes indexes 3 and 4, and slice(1, -1) takes 1
      // through 3.
      double from = newArrayStart < 0 ? Math.max(newArrayStart + upTo, 0) : Math.min(newArrayStart, upTo);
      if (arguments.size() == 2) {
        double end = TypeCoercion
            .toInteger(interpreter.evaluate((Value) arguments.get(1)).toNumber());
        if (end < 0) {
          upTo = Math.max(upTo + end, 0);
        } else {
          upTo = Math.min(upTo, end);
        }
      }
      IndexedArray newArray = new IndexedArray();
      for (int k = (int) from; k < upTo; k++) {
        Value elem = getElement(k);
        newArray.setElement(newArray.size(),
            elem);
      }
      return newArray;
    case "sort":
      TypeCoercion.checkMaxArity("sort", 1, arguments);
      // Arrays of length 0 or 1 return before the comparator argument is evaluated or checked.
      if (size() < 2) {
        return this;
      }
      // toList turns holes into UNDEFINED, and the sorted list is written back from index 0 after
      // clearing, so a sorted array has no holes left.
      ArrayList sortList = toList();
      CallableValue comparator = null;
      if (!arguments.isEmpty()) {
        argument0 = interpreter.evaluate((Value) arguments.get(0));
        if (!(argument0 instanceof CallableValue)) {
          throw new IllegalArgumentException(
              "Comparator should be a method");
        }
        comparator = (CallableValue) argument0;
      }
      // SortComparator decides the order and receives the comparator, or null when none was given.
      Collections.sort(sortList, new SortComparator(comparator, interpreter));
      indexedElements.clear();
      int i = 0;
      for (Value value : (ArrayList<Value>) sortList) {
        setElement(i++, value);
      }
      return this;
    case "splice":
      // With no arguments nothing is removed and this array is unchanged.
      if (arguments.isEmpty()) {
        return new IndexedArray();
      }
      // startVal, declared in the indexOf case, is reused. A negative start counts back from size
      // with a floor of 0, and a start past the end becomes size. Example: with size 5, -2 gives 3
      // and 9 gives 5.
      startVal = (int) TypeCoercion.toInteger(
          interpreter.evaluate((Value) arguments.get(0)).toNumber().doubleValue());
      if (startVal < 0) {
        startVal = Math.max(0, size() + startVal);
      } else if (startVal > size()) {
        startVal = size();
      }
      i = (int) startVal;
      length = size();
      IndexedArray elementsRemoved = new IndexedArray();
      if (arguments.size() > 1) {
        int elementsToBeRemoved = Math.max(0,
                (int) TypeCoercion
                    .toInteger(interpreter.evaluate((Value) arguments.get(1))
                        .toNumber().doubleValue()));
        if (elementsToBeRemoved > 0) {
          // Each pass removes at the same index i because removeElement shifts the next element
          // down into it; the count is capped at the elements left. Example: with size 5,
          // splice(1, 2) removes the original indexes 1 and 2 and leaves size 3.
          for (int k = i; k < Math.min(length, i + elementsToBeRemoved); k++) {
            argument0 = getElement(i);
            elementsRemoved.setElement(elementsRemoved.size(),
                argument0);
            removeElement(i);
          }
        }
        if (arguments.size() > 2) {
          for (int k = 2; k < arguments.size(); k++) {
            argument0 = interpreter.evaluate((Value) arguments.get(k));
            if (argument0 instanceof ErrorValue) {
              throw new IllegalArgumentException(
                  "Failed to parse elements to add");
            }
            // Inserted values go one after another from the start index, and an index below size
            // first shifts the tail up one slot, holes moving with it. Example: splice(1, 0, x, y)
            // on [a,b,c] gives [a,x,y,b,c].
            int elementIndex = (int) startVal + k - 2;
            if (elementIndex < 0) {
              throw new IllegalArgumentException(StringFormat.format(
                  "Invalid value index: ", elementIndex));
            }
            if (elementIndex < size()) {
              // Shift the tail up by one to make room
              for (int j = (int) indexedElements.lastKey(); j >= elementIndex; j--) {
                Value elem = (Value) indexedElements.get(j);
                if (elem != null) {
                  setElement(j + 1, elem);
                  indexedElements.remove(j);
                }
              }
            }
            setElement(elementIndex, argument0);
          }
        }
      } else {
        // With only a start, every slot from start to the end goes into the result, holes as
        // UNDEFINED, and each slot is cleared here rather than shifted.
        for (int j = i; j < length; j++) {
          Value elem = getElement(i);
          elementsRemoved.setElement(elementsRemoved.size(), elem);
          setElement(i++, null);
        }
      }
      // The returned array holds the removed elements packed from index 0.
      return elementsRemoved;
    case "toString":
      TypeCoercion.checkExactArity("toString", 0, arguments);
      return new StringValue(join(","));
    case "unshift":
      if (!arguments.isEmpty()) {
        // The new values go into a scratch array from index 0, then this array's stored entries
        // are copied after them at oldIndex plus their count with holes kept, and the result is
        // written back over a cleared map. Example: [a,b].unshift(x) gives [x,a,b] and returns 3.
        IndexedArray array = new IndexedArray();
        for (Value value : (ArrayList<Value>) arguments) {
          argument0 = interpreter.evaluate(value);
          if (argument0 instanceof ErrorValue) {
            throw new IllegalStateException("Argument evaluation failed");
          }
          array.setElement(array.size(), argument0);
        }
        int valueSize = array.size();
        for (Iterator it = indexIterator(); it.hasNext();) {
          final int oldIndex = (int) it.next();
          array.setElement(oldIndex + valueSize, getElement(oldIndex));
        }
        indexedElements.clear();
        for (Iterator it = array.indexIterator(); it.hasNext();) {
          final int newIndex = (int) it.next();
          setElement(newIndex, array.getElement(newIndex));
        }
      }
      return new NumberValue((double) size());
    default:
      throw new IllegalArgumentException("Command not supported");
    }
  }

  /**
   * Set the element of an array, by a given, valid key. A null value removes
   * the element.
   */
  @RequiresNonNull("indexedElements")
  public final void setElement(final int key, final Value elementValue) {
    // Both limits are checked before a null removal as well, so removing at a negative or too
    // large key also throws.
    if (key > 32468) {
      throw new IllegalStateException("Array too large");
    } else if (key < 0) {
      throw new IndexOutOfBoundsException(StringFormat.format(
          "Out of bounds index: ", key));
    }
    if (elementValue == null) {
      indexedElements.remove(key);
    } else {
      indexedElements.put(key, elementValue);
    }
  }

  /**
   * Checks whether an element is stored under the index.
   *
   * @throws IndexOutOfBoundsException
   * If the index is negative or past the last index
   */
  public final boolean hasElement(final int key) {
    // On an empty map lastKey throws NoSuchElementException, so callers must know the array is
    // non-empty; an index beyond the last key throws rather than giving false.
    if (key < 0 || key > (int) indexedElements.lastKey()) {
      throw new IndexOutOfBoundsException(StringFormat.format(
          "Out of bounds index: ", key));
    }
    return indexedElements.containsKey(key);
  }

  /** Constructor */
  public IndexedArray() {}

  /**
   * Create an array holding the elements of the list in order.
   *
   * @param list
   * input List
   */
  public IndexedArray(final List list) {
    this();

    // A null list gives an empty array, and a null entry in the list leaves a hole at its index,
    // since setElement treats null as removal.
    if (list != null) {
      int key = 0;
      for (Iterator it = list.iterator(); it.hasNext();) {
        setElement(key, (Value) it.next());
        key++;
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public final void setProperty(final String property,
      final Value propertyValue) {
    // Only named properties are touched: a numeric name does not reach the indexed elements, and a
    // stored "length" is shadowed by getProperty, which computes it.
    if (propertyValue == null) {
      namedProperties.remove(property);
    } else {
      namedProperties.put(property, propertyValue);
    }
  }

  /**
   *
   * @return Highest index plus one, or 0 when empty
   */
  public final int size() {
    if (indexedElements.isEmpty()) {
      return 0;
    }
    // Because length comes from the highest key, there can be no trailing hole; [a, hole, c] has
    // size 3.
    return (int) indexedElements.lastKey() + 1;
  }

  /**
   *
   * @param index
   * @return The element, or {@link Value#UNDEFINED} for a hole
   *
   * @throws IndexOutOfBoundsException
   * If index is >= size
   */
  public final Value getElement(final int index) {
    // A negative index passes this check and then fails in hasElement with
    // IndexOutOfBoundsException.
    if (index >= size()) {
      throw new IndexOutOfBoundsException(
          "Attempting to get element outside of current array");
    }
    if (hasElement(index)) {
      Value returner = (Value) indexedElements.get(index);
      if (returner != null) {
        return returner;
      }
    }
    return Value.UNDEFINED;
  }

  /** {@inheritDoc} */
  @Override
  public final boolean equals(final Object obj) {
    // Reference equals
    if (obj == this) {
      return true;
    } else if (!(obj instanceof IndexedArray)) {
      return false;
    } else if (size() != ((IndexedArray) obj).size()) {
      return false;
    } else if (indexedElements.isEmpty()) {
      // Sizes are already equal here, so an empty this means the other is empty too; this branch
      // also keeps lastKey from being called on an empty map.
      return ((IndexedArray) obj).indexedElements.isEmpty();
    }
    // Comparing through getElement reads a hole as Value.UNDEFINED, so it matches a slot holding
    // Value.UNDEFINED; named properties are not compared.
    for (int i = 0; i <= (int) indexedElements
        .lastKey(); i++) {
      // Contains different value, hence it's unequal
      if (!getElement(i).equals(((IndexedArray) obj).getElement(i))) {
        return false;
      }
    }

    // Seems identical
    return true;
  }

  /**
   *
   * @param glue
   * Separator
   *
   * @return Elements joined by the separator
   */
  public final String join(String glue) {
    // Check for a null glue, and set accordingly
    if (glue == null) {
      glue = "";
    }

    // This will hold the resulting filled string
    StringBuilder resultString = new StringBuilder();

    // Anything in the array
    if (!indexedElements.isEmpty()) {
      // Check each IndexedArray position
      for (int i = 0; i < size(); i++) {
        // Undefined and null elements add only the separator
        Value element = getElement(i);
        // The separator goes before every slot and the leading one is removed afterwards. Example:
        // [1, hole, 3] with "," builds ",1,,3" and returns "1,,3".
        resultString.append(glue);
        if (!(element instanceof UndefinedValue) &&
            !(element instanceof NullValue)) {
          resultString.append(element.toStringValue());
        }
      }
      // Delete the prepended glue and return the resulting string
      resultString.delete(0, glue.length());
    }
    return resultString.toString();
  }

  /** Iterates over the indexes that hold an element. */
  public final Iterator indexIterator() {
    // Keys come in ascending order and holes are skipped; the iterator reads the live key set of
    // the map.
    return indexedElements.keySet().iterator();
  }

  /** {@inheritDoc} */
  @Override
  public final int hashCode() {
    // Hashes the elements as equals reads them, so a hole and a stored UNDEFINED hash alike.
    return toList().hashCode() * 31;
  }

  /** Copies the elements into a list, holes as {@link Value#UNDEFINED}. */
  public final ArrayList toList() {
    // One slot per index up to size, so list positions match array indexes and holes appear as
    // UNDEFINED.
    ArrayList list = new ArrayList(size());
    for (int i = 0; i < size(); i++) {
      list.add(getElement(i));
    }
    return list;
  }

  /** {@inheritDoc} */
  @Override
  public final Iterator iterator() {
    return new ArrayValueIterator(this);
  }

  /**
   * Remove the element at the index and shift the later elements down by one.
   * When the last element is removed, an undefined entry is put in the slot
   * before it if that slot is empty, so the size drops by exactly one. Indexes
   * outside the array are ignored.
   */
  public final void removeElement(final int key) {
    // On an empty array this fails at lastKey with NoSuchElementException, so callers check the
    // size first.
    int lastKey = (int) indexedElements.lastKey();
    if (key > lastKey || key < 0) {
      return;
    }
    indexedElements.remove(key);
    if (key == lastKey) {
      // Example: removing index 2 from [a, hole, c] leaves [a, UNDEFINED] of size 2 rather than
      // [a] of size 1.
      if (!indexedElements.containsKey(key - 1) && key - 1 >= 0) {
        indexedElements.put(key - 1, Value.UNDEFINED);
      }
      return;
    }
    // The bound is read again on each pass as the last entry moves down, and an empty slot is
    // skipped, which moves the hole down too. Example: removing 0 from [a, b, hole, d] gives [b,
    // hole, d].
    for (int i = key + 1; i <= (int) indexedElements.lastKey(); i++) {
      Value returner = (Value) indexedElements.get(i);
      if (returner != null) {
        indexedElements.put(i - 1, returner);
        indexedElements.remove(i);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public final String toString() {
    return join(",");
  }
  
  /** {@inheritDoc} */
  @Override
  public final Value deepCopy() {
    IndexedArray clonedValue = new IndexedArray();
    for (Map.Entry next : 
        ((Set<Map.Entry>) indexedElements.entrySet())) {
      // Entries go straight into the map, bypassing setElement. ImmutableValue elements are
      // shared, and since IndexedArray itself implements ImmutableValue, nested arrays are shared
      // by reference. Named properties are not copied.
      clonedValue.indexedElements.put(
          (int) next.getKey(),
          next.getValue() instanceof ImmutableValue ?
          (Value) next.getValue() : ((Value) next.getValue()).deepCopy());
    }
    return clonedValue;
  }

  /** {@inheritDoc} */
  @Override
  public final Value getProperty(final String property) {
    // "length" is always computed from size; index names are not looked up among the elements
    // here.
    if ("length".equals(property)) {
      return new NumberValue((double) size());
    } else if (hasProperty(property)) {
      Value returner = (Value) namedProperties.get(property);
      if (returner != null) {
        return returner;
      }
    }
    return Value.UNDEFINED;
  }

  /** {@inheritDoc} */
  @Override
  public final Boolean toBoolean() {
    // Even an empty array is truthy.
    return Boolean.TRUE;
  }

  /** {@inheritDoc} */
  @Override
  public final Double toNumber() {
    // The branch counts stored entries, not size: with exactly one entry, index 0 is read, which
    // is UNDEFINED if that entry sits at a higher index; several entries give NaN and none give 0.
    if (indexedElements.size() == 1) {
      return getElement(0).toNumber();
    } else if (indexedElements.size() > 0) {
      return Double.NaN;
    }
    return 0d;
  }

  /** {@inheritDoc} */
  @Override
  public final String toStringValue() {
    return join(",");
  }

  /** {@inheritDoc} */
  @Override
  public final Iterator propertyIterator() {
    // Both the index keys and the named keys are passed, so enumeration can reach both kinds.
    return new PropertyIterator(indexedElements.keySet().iterator(),
        namedProperties.keySet().iterator());
  }

  /** {@inheritDoc} */
  @Override
  public final boolean hasProperty(final String property) {
    // Indexes are not reported as properties; only "length" and named ones are.
    return "length".equals(property) || namedProperties.containsKey(property);
  }

}
