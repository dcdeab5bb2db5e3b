/*
 * Returns a copy of the array without the entry at index element, shifting later entries left.
 */
package com.welnenor.namespace;

class ArrayUtils {
    public static int[] removeElement(int[] original, int element){
        int[] n = new int[original.length - 1];
        System.arraycopy(original, 0, n, 0, element);
        System.arraycopy(original, element + 1, n, element, original.length - element - 1);
        return n;
    }
}
