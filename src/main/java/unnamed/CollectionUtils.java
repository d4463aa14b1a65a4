/*
 * Static helpers for lists, collections and arrays: filtering by a predicate object or by runtime
 * class, order checks for lists and primitive arrays, positional, identity and membership
 * comparisons, index lookups, sublist search, duplicate detection, and binary searches over an
 * index-to-double function. Each method works only on its arguments and keeps no state, so calls
 * need no particular order. The binary searches return the same encoding as Arrays.binarySearch, a
 * non-negative hit or -(insertionPoint + 1), and searchRange turns that into a boundary index.
 * Preconditions written as assert statements run only when assertions are enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.function.IntToDoubleFunction;
import java.util.function.Predicate;

public final class CollectionUtils {
    /**
     * Copies, in iteration order, each element whose item.accepts call returns true; a null item
     * keeps every element. The result is presized to the input size.
     */
    public static List filterAccepted(Collection list, Segment item) {List result = new ArrayList(list.size());
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            if (item == null || item.accepts(element)) {
                result.add(element);
            }
        }

        return result;
    }

    public static List filterByClass(Collection mapping, Class type) {ArrayList result = new ArrayList<>();
        collectInstances(mapping, result, type);
        return result;
    }

    /**
     * Adds to entry each element whose runtime class is t or a subtype of t. A null element throws
     * NullPointerException at getClass.
     */
    public static void collectInstances(Collection list, Collection entry, Class t) {assert Checks.check(list != null);
        assert Checks.check(entry != null);
        assert Checks.check(t != null);

        for(Object element : list) {
            if (t.isAssignableFrom(element.getClass())) {
                entry.add(element);
            }
        }

    }

    /**
     * Returns true at the first element of target that items contains; an empty target gives
     * false.
     */
    public static boolean containsAny(Collection target, Collection items) {Iterator iterator = target.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            element = iterator.next();
        } while(!items.contains(element));

        return true;
    }

    /**
     * Checks for non-decreasing natural order by casting each element to Comparable. The previous
     * != null test also means an element that follows a null is not compared.
     */
    public static boolean isSorted(List list) {Comparable previous = null;
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Comparable current = (Comparable)iterator.next();
            if (previous != null && current.compareTo(previous) < 0) {
                return false;
            }

            previous = current;
        }

        return true;
    }

    /**
     * Equal neighbours pass because only compare > 0 fails, unlike isStrictlySortedBy below, which
     * also fails on 0.
     */
    public static boolean isSortedBy(List list, Comparator c) {Object previous = null;
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object current = iterator.next();
            if (previous != null && c.compare(previous, current) > 0) {
                return false;
            }

            previous = current;
        }

        return true;
    }

    public static boolean isStrictlySortedBy(List list, Comparator comparator) {Object previous = null;
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object current = iterator.next();
            if (previous != null && comparator.compare(previous, current) >= 0) {
                return false;
            }

            previous = current;
        }

        return true;
    }

    /**
     * Positional equality with Objects.equals, so nulls match nulls. The size check comes first,
     * so inside the loop both iterators run out together and the final return is reached only on a
     * mismatch.
     */
    public static boolean sameElements(List one, List other) {if (other == one) {
            return true;
        } else if (one.size() != other.size()) {
            return false;
        } else {
            ListIterator iterator = one.listIterator();
            ListIterator otherIterator = other.listIterator();

            Object element;
            Object otherElement;
            do {
                if (!iterator.hasNext() || !otherIterator.hasNext()) {
                    return !iterator.hasNext() && !otherIterator.hasNext();
                }

                element = iterator.next();
                otherElement = otherIterator.next();
            } while(Objects.equals(element, otherElement));

            return false;
        }
    }

    /**
     * Same walk as sameElements, but elements must be the same object, compared with ==.
     */
    public static boolean sameIdentityElements(List one, List other) {if (other == one) {
            return true;
        } else if (one.size() != other.size()) {
            return false;
        } else {
            ListIterator iterator = one.listIterator();
            ListIterator otherIterator = other.listIterator();

            Object element;
            Object otherElement;
            do {
                if (!iterator.hasNext() || !otherIterator.hasNext()) {
                    return !iterator.hasNext() && !otherIterator.hasNext();
                }

                element = iterator.next();
                otherElement = otherIterator.next();
            } while(element == otherElement);

            return false;
        }
    }

    /**
     * With equal sizes, true when every element of one is contained in other. Counts of repeated
     * elements are not compared, so [a, a, b] and [a, b, b] match.
     */
    public static boolean sameContents(Collection one, Collection other) {if (one == other) {
            return true;
        } else if (one.size() != other.size()) {
            return false;
        } else {
            Iterator iterator = one.iterator();

            Object element;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                element = iterator.next();
            } while(other.contains(element));

            return false;
        }
    }

    /**
     * Walks subList from index from onward and returns the position in list of the first element
     * list contains; list.size() means none was found.
     */
    public static int indexOfFirstMatch(int from, List subList, List list) {for(int index = from; index < subList.size(); ++index) {
            int found = list.indexOf(subList.get(index));
            if (found != -1) {
                return found;
            }
        }

        return list.size();
    }

    /**
     * Starts at list.size() and lowers it to the smallest list.indexOf over filter's elements. An
     * element absent from list contributes -1, and an empty filter leaves list.size().
     */
    public static int minIndexOf(List list, Collection filter) {int min = list.size();

        Object element;
        for(Iterator iterator = filter.iterator(); iterator.hasNext(); min = Math.min(min, list.indexOf(element))) {
            element = iterator.next();
        }

        return min;
    }

    /**
     * Starts at 0, so an empty collection or all-absent elements give 0.
     */
    public static int maxIndexOf(List list, Collection collection) {int max = 0;

        Object element;
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); max = Math.max(max, list.indexOf(element))) {
            element = iterator.next();
        }

        return max;
    }

    /**
     * Prefers the element just after the highest index of any member of other; if that index is
     * the last, falls back to the element just before the lowest index, or null. Example: list [a,
     * b, c, d], other {b, c}: max is 2, so d is returned.
     */
    public static Object findNeighbor(List list, Collection other) {int max = maxIndexOf(list, other);
        if (max + 1 < list.size()) {
            return list.get(max + 1);
        } else {
            int min = minIndexOf(list, other);
            return min - 1 >= 0 ? list.get(min - 1) : null;
        }
    }

    /**
     * An empty sublist or one longer than list gives false. Example: list [a, b, a, b, c], sublist
     * [a, b, c]: a found at 0, b matches at 1, c fails at 2, so the iterator restarts and a is
     * searched from start 1, found at 2; then b at 3 and c at 4 match, giving true.
     */
    public static boolean containsSublist(List list, List sublist) {int position;
        Iterator iterator;
        if (!sublist.isEmpty() && sublist.size() <= list.size()) {
            if (sublist == list) {
                return true;
            } else {
                position = -1;
                int start = 0;
                iterator = sublist.iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    // position == -1 means no partial match is in progress, so the first sublist
                    // element is looked up from start, the index after the last candidate.
                    if (position == -1) {
                        int found = list.subList(start, list.size()).indexOf(element);
                        if (found == -1) {
                            return false;
                        }

                        position = start + found;
                        start = position + 1;

                        // Stops early when too few list elements remain after the candidate for
                        // the whole sublist to fit.
                        if (position + sublist.size() > list.size()) {
                            return false;
                        }
                    } else if (!element.equals(list.get(position))) {
                        // On a mismatch the sublist iterator restarts while start keeps its value,
                        // so the next candidate is searched after the failed one.
                        position = -1;
                        iterator = sublist.iterator();
                        continue;
                    }

                    ++position;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public static int minOf(int[] a) {assert Checks.check(a.length > 0);
        // The MAX_VALUE seed is returned unchanged for an empty array when assertions are off.
        int min = Integer.MAX_VALUE;
        int[] values = a;
        int length = a.length;

        for(int index = 0; index < length; ++index) {
            int value = values[index];
            if (value < min) {
                min = value;
            }
        }

        return min;
    }

    public static int maxOf(int[] a) {assert Checks.check(a.length > 0);
        // The MIN_VALUE seed is returned unchanged for an empty array when assertions are off.
        int max = Integer.MIN_VALUE;
        int[] values = a;
        int length = a.length;

        for(int index = 0; index < length; ++index) {
            int value = values[index];
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    /**
     * Like sameContents, but membership is by identity through containsIdentity rather than
     * equals.
     */
    public static boolean sameSetContents(Collection one, Collection other) {if (one == other) {
            return true;
        } else if (one.size() != other.size()) {
            return false;
        } else {
            Iterator iterator = one.iterator();

            Object element;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                element = iterator.next();
            } while(containsIdentity(other, element));

            return false;
        }
    }

    public static boolean containsIdentity(Collection collection, Object object) {Iterator iterator = collection.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            element = iterator.next();
        } while(element != object);

        return true;
    }

    /**
     * Removes only the first element identical to object, through the iterator, so the
     * collection's iterator must support remove; nothing happens when none matches.
     */
    public static void removeIdentity(Collection collection, Object object) {Iterator iterator = collection.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            element = iterator.next();
        } while(element != object);

        iterator.remove();
    }

    public static boolean isSortedInts(int[] array) {for(int index = 1; index < array.length; ++index) {
            if (array[index - 1] > array[index]) {
                return false;
            }
        }

        return true;
    }

    public static boolean isSortedLongs(long[] arr) {for(int index = 1; index < arr.length; ++index) {
            if (arr[index - 1] > arr[index]) {
                return false;
            }
        }

        return true;
    }

    public static boolean isSortedDoubles(double[] arr) {for(int index = 1; index < arr.length; ++index) {
            if (arr[index - 1] > arr[index]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Wraps the array as a list view and checks non-decreasing natural String order.
     */
    public static boolean isSortedStrings(String[] values) {return isSorted(Arrays.asList(values));
    }

    public static boolean hasNullElement(Object[] valueSet) {assert Checks.check(valueSet != null);

        for(Object element : valueSet) {
            if (element == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only values passing condition are tracked; a null condition tracks all. Equality uses the
     * values' equals and hashCode, and the first repeat ends the scan.
     */
    public static boolean hasDuplicate(Object[] arr, Predicate condition) {HashSet seen = new HashSet(arr.length);
        Object[] values = arr;
        int length = arr.length;

        for(int index = 0; index < length; ++index) {
            Object value = values[index];
            if (condition == null || condition.test(value)) {
                if (seen.contains(value)) {
                    return true;
                }

                seen.add(value);
            }
        }

        return false;
    }

    public static boolean hasDuplicates(Collection entries) {HashSet seen = new HashSet(entries.size());
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            if (seen.contains(element)) {
                return true;
            }

            seen.add(element);
        }

        return false;
    }

    /**
     * Each element is cast to Double and unboxed: a null element throws NullPointerException and
     * another Number type throws ClassCastException. The loop's update stores value after the body
     * assigns it.
     */
    public static double[] toDoubleArray(Collection coll) {double[] result = new double[coll.size()];
        int position = 0;

        double value;
        for(Iterator iterator = coll.iterator(); iterator.hasNext(); result[position++] = value) {
            Double boxed = (Double)iterator.next();
            value = boxed;
        }

        return result;
    }

    /**
     * Returns the first index of searchValue when lowerBound is true, or one past its last index
     * otherwise; an absent value gives its insertion point. Example: values [1, 2, 2, 2, 5] at
     * 0..4, search 2: the binary search hits index 2, the lower bound scans down to index 0 (value
     * 1) and returns 1, the upper bound scans up to index 4 (value 5) and returns 4. Searching 3
     * gives -5, turned into 4.
     */
    public static int searchRange(IntToDoubleFunction valueAt, int lowIndex, int highIndex, double searchValue, boolean lowerBound) {assert Checks.check(lowIndex >= 0);
        assert Checks.check(highIndex >= lowIndex);

        int found = binarySearchAscending(valueAt, lowIndex, highIndex, searchValue);
        if (found < 0) {
            return -found - 1;
        } else {
            assert Checks.check(valueAt.applyAsDouble(found) == searchValue);

            int index;
            if (lowerBound) {
                for(index = found - 1; index >= lowIndex; --index) {
                    if (valueAt.applyAsDouble(index) != searchValue) {
                        return index + 1;
                    }
                }

                return lowIndex;
            } else {
                for(index = found + 1; index <= highIndex; ++index) {
                    if (valueAt.applyAsDouble(index) != searchValue) {
                        return index;
                    }
                }

                return highIndex + 1;
            }
        }
    }

    /**
     * Dispatches on direction and returns the raw search result, negative when the value is
     * absent.
     */
    public static int searchRangeDirected(IntToDoubleFunction valueAt, int lowIndex, int highIndex, double searchValue, boolean descending) {return descending ? binarySearchDescending(valueAt, lowIndex, highIndex, searchValue) : binarySearchAscending(valueAt, lowIndex, highIndex, searchValue);
    }

    public static int binarySearchAscending(IntToDoubleFunction valueAt, int lowIndex, int highIndex, double searchValue) {assert Checks.check(valueAt != null);
        assert Checks.check(lowIndex >= 0);
        assert Checks.check(highIndex >= lowIndex);

        assert isAscendingRange(valueAt, lowIndex, highIndex);

        int low = lowIndex;
        int high = highIndex;

        while(low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift keeps
            // the midpoint correct even when the int sum overflows.
            int middle = low + high >>> 1;
            // Double.compare orders NaN above every other value and -0.0 below 0.0, unlike ==.
            int comparison = Double.compare(valueAt.applyAsDouble(middle), searchValue);
            if (comparison < 0) {
                low = middle + 1;
            } else {
                if (comparison <= 0) {
                    return middle;
                }

                high = middle - 1;
            }
        }

        // Same encoding as Arrays.binarySearch: -(insertionPoint + 1), always negative, so callers
        // tell a miss from a hit at index 0.
        return -(low + 1);
    }

    /**
     * Always returns true; the real check is the assert inside the loop. It is called only within
     * an assert, so the full scan is skipped when assertions are off.
     */
    private static boolean isAscendingRange(IntToDoubleFunction valueAt, int lowIndex, int highIndex) {assert Checks.check(lowIndex >= 0);
        assert Checks.check(highIndex >= lowIndex);
        double previous = valueAt.applyAsDouble(lowIndex);

        for(int index = lowIndex + 1; index <= highIndex; ++index) {
            double current = valueAt.applyAsDouble(index);
            assert Checks.check(current >= previous);
            previous = current;
        }

        return true;
    }

    public static int binarySearchDescending(IntToDoubleFunction valueAt, int lowIndex, int highIndex, double searchValue) {assert Checks.check(valueAt != null);
        assert Checks.check(lowIndex >= 0);
        assert Checks.check(highIndex >= lowIndex);

        assert isDescendingRange(valueAt, lowIndex, highIndex);

        int low = lowIndex;
        int high = highIndex;

        while(low <= high) {
            int middle = low + high >>> 1;
            // The arguments are swapped relative to the ascending search, so a search value below
            // the middle value, which means it lies further right in a descending range, moves low
            // up.
            int comparison = Double.compare(searchValue, valueAt.applyAsDouble(middle));
            if (comparison < 0) {
                low = middle + 1;
            } else {
                if (comparison <= 0) {
                    return middle;
                }

                high = middle - 1;
            }
        }

        return -(low + 1);
    }

    private static boolean isDescendingRange(IntToDoubleFunction valueAt, int lowIndex, int highIndex) {assert Checks.check(lowIndex >= 0);
        assert Checks.check(highIndex >= lowIndex);
        double previous = valueAt.applyAsDouble(lowIndex);

        for(int index = lowIndex + 1; index <= highIndex; ++index) {
            double current = valueAt.applyAsDouble(index);
            assert Checks.check(current <= previous);
            previous = current;
        }

        return true;
    }

    /**
     * Returns the exact index on a hit, or else the closer of the two neighbours around the
     * insertion point, clamped at either end. Example: values [1, 4, 10], search 6: insertion
     * point 2, 6 - 4 = 2 is less than 10 - 6 = 4, so index 1. A tie picks the higher index; an
     * empty array gives -1.
     */
    public static int nearestIndex(double[] values, double searchPoint) {assert Checks.check(isSortedDoubles(values));
        int found = Arrays.binarySearch(values, searchPoint);
        if (found >= 0) {
            return found;
        } else {
            int insertionPoint = -(found + 1);
            if (insertionPoint == values.length) {
                return values.length - 1;
            } else if (insertionPoint == 0) {
                return 0;
            } else {
                return searchPoint - values[insertionPoint - 1] < values[insertionPoint] - searchPoint ? insertionPoint - 1 : insertionPoint;
            }
        }
    }
}
