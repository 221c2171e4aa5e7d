package app.recipes.core.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /** Digits from month to second: as an Int it keeps time order within a year. */
    val timeAndDateFormatWithSecond = SimpleDateFormat("MMddHHmmss", Locale.US)
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
}
