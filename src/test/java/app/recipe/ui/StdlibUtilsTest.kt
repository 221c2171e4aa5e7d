/*
 * Pins the behaviour of small string, collection, number, random and class helpers with concrete
 * inputs, including empty and boundary cases.
 */
package app.recipe.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import kotlin.random.Random

/** In the Android sandbox: kotlin.random probes android.os.Build, which must not load outside it. */
@RunWith(RobolectricTestRunner::class)
class StdlibUtilsTest {
    @Test
    fun capitalizeChangesOnlyALowercaseFirstCharacter() {
        assertEquals("Soup", "soup".capitalize(Locale.ROOT))
        assertEquals("\u01C5a", "\u01C6a".capitalize(Locale.ROOT))
        // The Turkish case checks that the locale passed in, not the default locale, decides the
        // capital letter.
        assertEquals("\u0130zmir", "izmir".capitalize(Locale("tr")))
        assertEquals("SOUP", "SOUP".capitalize(Locale.ROOT))
        assertEquals("", "".capitalize(Locale.ROOT))
    }

    @Test
    fun iterablesThatAreNotCollectionsUseTheDefaultAndAScan() {
        val iterable = Iterable { listOf(1, 2, 3).iterator() }
        // A real Collection reports its size. A bare Iterable cannot, so the default 10 comes
        // back, while containsElement still finds 3 by scanning.
        assertEquals(3, listOf(1, 2, 3).collectionSizeOrDefault(10))
        assertEquals(10, iterable.collectionSizeOrDefault(10))
        assertTrue(iterable.containsElement(3) && setOf(1).containsElement(1))
        assertFalse(iterable.containsElement(4))
    }

    @Test
    fun numbersKeepTheirDocumentedBounds() {
        // Kotlin's % keeps the dividend's sign, so -7 % 3 is -1, and positiveModulo must give 2.
        assertEquals(2, (-7).positiveModulo(3))
        // A negative input passes through, 2 gives 3, 12 gives 17 (equal to 12 / 0.75 + 1), and
        // 2^30 caps at Int.MAX_VALUE.
        assertEquals(listOf(-1, 3, 17, Int.MAX_VALUE), listOf(-1, 2, 12, 1 shl 30).map(::calculateHashMapCapacity))
        // Single-value ranges at both ends of Int must return that value, and an empty range is
        // rejected.
        assertEquals(Int.MAX_VALUE, Random.nextIntInRange(Int.MAX_VALUE..Int.MAX_VALUE))
        assertEquals(Int.MIN_VALUE, Random.nextIntInRange(Int.MIN_VALUE..Int.MIN_VALUE))
        assertThrows(IllegalArgumentException::class.java) { Random.nextIntInRange(IntRange.EMPTY) }
        assertEquals("java.lang.Integer", Int::class.javaObjectType.name)
        assertEquals(String::class.java, String::class.javaObjectType)
    }

    @Test
    fun textAndCharacterHelpers() {
        // From index 4, Red Lentil reads Lentil, six characters long. It matches LENTIL only when
        // ignoreCase is true.
        assertTrue("Red Lentil".regionMatchesIgnoreCase(4, "LENTIL", 0, 6, true) && equalsIgnoreCaseChar('a', 'A', true))
        assertFalse("Red Lentil".regionMatchesIgnoreCase(4, "LENTIL", 0, 6, false))
        assertEquals("a+b+c", "a-b-c".replaceText("-", "+"))
        assertEquals("b", "AbA".replaceText("a", "", ignoreCase = true))
        assertEquals('x', charArrayOf('x').singleChar())
        // singleChar needs exactly one element: none throws NoSuchElementException, and two throw
        // IllegalArgumentException.
        assertThrows(NoSuchElementException::class.java) { charArrayOf().singleChar() }
        assertThrows(IllegalArgumentException::class.java) { charArrayOf('a', 'b').singleChar() }
    }
}
