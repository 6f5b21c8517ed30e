/*
 * Copies a collection's elements into an array, treating size only as a starting capacity: both
 * functions iterate until the iterator runs out, growing the buffer by about half when more
 * elements arrive than expected and trimming it when fewer do. toObjectArray returns the shared
 * EMPTY_ARRAY for empty input, while toArrayInto reuses the caller's array when it fits and writes
 * null just after the last element.
 */
package app.collections

@JvmField
val EMPTY_ARRAY = emptyArray<Any?>()

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val count = collection.size
    if (count != 0) {
        val it = collection.iterator()
        if (it.hasNext()) {
            // Sized from size(); the loop below corrects this if iteration yields more or fewer
            // elements.
            var elements = arrayOfNulls<Any>(count)
            var i = 0
            while (true) {
                elements[i] = it.next()
                if (++i >= elements.size) {
                    if (!it.hasNext()) {
                        return elements
                    }
                    // Grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1).ushr(1)
                    // At i = 10 the new size is 31 >>> 1 = 15; if i * 3 + 1 overflows, the result
                    // can drop to i or below, so the size is pinned at Int.MAX_VALUE - 2 unless i
                    // already reached it.
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }

                        newSize = Int.MAX_VALUE - 2
                    }

                    elements = elements.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // The iterator yielded fewer elements than size reported, so the array is
                    // trimmed to i.
                    return elements.copyOf(i)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

// Fills the given array when it is large enough (null-terminating it), else a new one of its component type.
fun toArrayInto(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    val target = array ?: throw NullPointerException()
    val count = collection.size
    if (count == 0) {
        if (target.size > 0) {
            target[0] = null
        }
        return target
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (target.size > 0) {
            target[0] = null
        }
        return target
    }
    // A new array keeps the caller's component type, so the result has the same runtime array
    // type.
    var elements: Array<Any?> = if (count <= target.size) {
        target
    } else {
        java.lang.reflect.Array.newInstance(target.javaClass.componentType, count) as Array<Any?>
    }
    var i = 0
    while (true) {
        elements[i] = it.next()
        if (++i >= elements.size) {
            if (!it.hasNext()) {
                return elements
            }
            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }

                newSize = Int.MAX_VALUE - 2
            }

            elements = elements.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The caller's array is returned with a null marking the end instead of being copied.
            if (elements === target) {
                target[i] = null
                return target
            }
            return elements.copyOf(i)
        }
    }
}
