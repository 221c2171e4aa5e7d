/*
 * Independent helpers for strings, characters, collections, classes, integers and random numbers.
 * They share no state and can each be called on their own.
 */
package app.recipe.ui

import java.util.Locale
import java.lang.Boolean as JavaBoolean
import java.lang.Character as JavaCharacter
import java.lang.Byte as JavaByte
import java.lang.Short as JavaShort
import java.lang.Integer as JavaInteger
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import java.lang.Void as JavaVoid
import kotlin.random.Random
import kotlin.reflect.KClass

/**
 * The string changes only when it is non-empty and its first char is lowercase. It uses the
 * title-case char when that differs from the uppercase one (for example, 'ǆ' becomes 'ǅ'), and
 * otherwise uses the locale-aware uppercase form of the first char, which can be longer than one
 * char. The rest of the string is appended unchanged.
 */
inline fun String.capitalize(locale: Locale): String {
    if (isNotEmpty()) {
        val first = this[0]
        if (first.isLowerCase()) {
            return buildString {
                val titleChar = first.titlecaseChar()
                if (titleChar != first.uppercaseChar()) {
                    append(titleChar)
                } else {
                    append(this@capitalize.substring(0, 1).uppercase(locale))
                }
                append(this@capitalize, 1, this@capitalize.length)
            }
        }
    }
    return this
}
/**
 * Collections report their real size without iterating; any other Iterable gets the default.
 */
inline fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<T>) this.size else default

/**
 * Collections answer through their own contains. Other iterables are scanned with == and the scan
 * stops at the first match.
 */
fun <T> Iterable<T>.containsElement(element: T): Boolean {
    if (this is Collection<T>) {
        return contains(element)
    }
    val index = if (this is List<T>) {
        indexOf(element)
    } else {
        var current = 0
        var found = -1
        for (item in this) {
            // The counter turns negative only after wrapping past Int.MAX_VALUE, and that is
            // reported as an exception.
            if (current < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            if (element == item) {
                found = current
                break
            }
            current++
        }
        found
    }
    return index >= 0
}

/**
 * Primitive classes map to their boxed Java class. For example, Int::class.java is the primitive
 * int, so this returns java.lang.Integer. Non-primitive classes are returned as they are.
 */
public inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val javaClass = java
        return if (!javaClass.isPrimitive) {
            javaClass as Class<T>
        }
        else when (javaClass.name) {
            "boolean" -> JavaBoolean::class.java
            "char" -> JavaCharacter::class.java
            "byte" -> JavaByte::class.java
            "short" -> JavaShort::class.java
            "int" -> JavaInteger::class.java
            "float" -> JavaFloat::class.java
            "long" -> JavaLong::class.java
            "double" -> JavaDouble::class.java
            "void" -> JavaVoid::class.java
            else -> javaClass
        } as Class<T>
    }
/**
 * For example, -7 % 3 is -1, and adding 3 gives 2.
 */
public inline fun Int.positiveModulo(divisor: Int): Int {
    val r = this % divisor
    return if (r >= 0) r else r + divisor
}

/**
 * nextInt's upper bound is exclusive, so last + 1 is needed, and it would overflow when last is
 * Int.MAX_VALUE. In that case the range is shifted down by one and 1 is added back. The full Int
 * range falls through to nextInt(). For example, 5..10 becomes nextInt(5, 11).
 */
public inline fun Random.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }

    return when {
        range.last < Int.MAX_VALUE -> nextInt(range.first, range.last + 1)
        range.first > Int.MIN_VALUE -> nextInt(range.first - 1, range.last) + 1
        else -> nextInt()
    }
}
public fun equalsIgnoreCaseChar(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    return char1.equals(char2, ignoreCase)
}

/**
 * java.lang.String.regionMatches returns false, not throwing, when an offset or length falls
 * outside either string.
 */
public fun String.regionMatchesIgnoreCase(thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
    if (!ignoreCase) (this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length) else (this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
/**
 * Splitting on oldValue and joining with newValue replaces every occurrence; for example, "a-b-c"
 * with "-" to "+" gives "a+b+c".
 */
fun String.replaceText(oldValue: String, newValue: String, ignoreCase: Boolean = false): String =
    this.splitToSequence(oldValue, ignoreCase = ignoreCase).joinToString(separator = newValue)
/**
 * Returns the element only when there is exactly one; an empty array and a larger one throw
 * different exceptions.
 */
fun CharArray.singleChar(): Char = when (size) {
    0 -> throw NoSuchElementException("Array is empty.")
    1 -> this[0]
    else -> throw IllegalArgumentException("Array has more than one element.")
}
fun calculateHashMapCapacity(expectedSize: Int): Int = when {
    // We are not coercing the value to a valid one and not throwing an exception.
    expectedSize < 0 -> expectedSize
    // Small sizes get one extra slot; for example, 2 gives 3.
    expectedSize < 3 -> expectedSize + 1
    // Divides by the 0.75 load factor and adds one, so 12 gives 16 + 1 = 17. Values from 2^30
    // upward give Int.MAX_VALUE.
    expectedSize < 1073741824 -> ((expectedSize / 0.75f) + 1.0f).toInt()
    else -> Int.MAX_VALUE
}
