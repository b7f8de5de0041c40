package collection;

public final class ArrayHelpers {

    /**
     * Binary search over the first size entries of a sorted array. Returns the index of value, or
     * the bitwise complement of the insertion point when it is absent.
     */
    public static int binarySearch(final int[] array, final int size, final int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
