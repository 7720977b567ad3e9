/*
 * Turns a format string into an ordered list of date parts and the separators between them at
 * construction. These are used to build a US-locale SimpleDateFormat pattern for both formatting
 * and parsing. Parsing first checks that the input splits into the same separators and suitably
 * sized segments. It then parses strictly and fills date fields the format lacks from the current
 * date. status records the outcome of the most recent parse or format call, so callers read it
 * straight after calling.
 */
package app.forms

import com.qualedex.mitosis.utilities.toCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Given a format string like "dd MMM yyyy HH:nn",
 * parse dates and convert dates to strings.
 *
 * Month may be 0-padded but does not have to be.
 *
 */
@Suppress("FINAL_UPPER_BOUND", "INTERFACE_WITH_SUPERCLASS")
class RaveDateFormatter(raveFormat: String)
{
    private val rawFormat = raveFormat
    private val formatParts = ArrayList<FormatPart>()
    private val separators = ArrayList<FormatSeparator>()
    private var valid = true
    /**
     * Reset to OK at the start of each parse or format, then set to FormatDiffers or
     * ConversionFailed when that call fails.
     */
    var status = FormatStatus.OK
        private set

    init
    {
        parseFormat()
    }

    private fun hasDay(): Boolean
    {
        return formatParts.contains(FormatPart.Day)
    }

    private fun hasMonth(): Boolean
    {
        return formatParts.contains(FormatPart.MonthName) || formatParts.contains(FormatPart.MonthNumber)
    }

    private fun hasYear(): Boolean
    {
        return formatParts.contains(FormatPart.Year2) || formatParts.contains(FormatPart.Year4)
    }

    private fun parseDate(value: String): Calendar
    {

        // Both start as the current time; parsedDate is replaced on success, and daDefaultCase
        // supplies missing fields and the result on failure.
        var parsedDate = Date().toCalendar()

        val daDefaultCase = Date().toCalendar()
        status = FormatStatus.OK

        // A shape mismatch returns the current time with FormatDiffers, without trying
        // SimpleDateFormat at all.
        if (!matchesFormat(value))
        {
            status = FormatStatus.FormatDiffers
            return parsedDate
        }

        try
        {
            try
            {
                val dateFormat = SimpleDateFormat(buildPattern(), Locale.US)
                // Strict parsing rejects out-of-range values such as month 13 or day 32. These
                // land in the catch below and yield the current time with ConversionFailed.
                dateFormat.isLenient = false
                val pd = dateFormat.parse(value)
                parsedDate = pd.toCalendar()

                val missingYear = !hasYear()
                val missingMonth = !hasMonth()
                val missingDay = !hasDay()

                // Fields absent from the format are filled from today. With format MMM yyyy the
                // day becomes 1; with yyyy alone the month and day come from today; with HH:nn the
                // year, month and day all do.
                if (missingYear || missingMonth || missingDay)
                {
                    if (missingYear)
                        parsedDate.set(Calendar.YEAR, daDefaultCase.get(Calendar.YEAR))
                    if (missingMonth)
                        parsedDate.set(Calendar.MONTH, daDefaultCase.get(Calendar.MONTH))
                    if (missingDay && missingMonth)
                    {
                        parsedDate.set(Calendar.DAY_OF_MONTH, daDefaultCase.get(Calendar.DAY_OF_MONTH))
                    } else if (missingDay)
                        parsedDate.set(Calendar.DAY_OF_MONTH, 1)

                    // Reading a field makes Calendar recompute from the fields just set; the value
                    // itself is discarded.
                    parsedDate.get(Calendar.YEAR)
                }
            } catch (x: Exception)
            {
                status = FormatStatus.ConversionFailed
                return daDefaultCase
            }

        } catch (x: Throwable)
        {
        }

        return parsedDate
    }

    /**
     * Emits each part's SimpleDateFormat letters, followed by the separator at the same index. For
     * a fully parsed format, separators holds one fewer entry than formatParts, so nothing follows
     * the last part. For example, Day, MonthName, Year4 with two spaces gives dd MMM yyyy.
     */
    private fun buildPattern(): String
    {
        val pattern = StringBuffer()
        val last = formatParts.lastIndex
        for (index in 0..last)
        {
            val part = formatParts[index]
            when (part)
            {
                FormatPart.Year4 -> pattern.append("yyyy")
                FormatPart.Year2 -> pattern.append("yy")
                FormatPart.MonthNumber -> pattern.append("MM")
                FormatPart.MonthName -> pattern.append("MMM")
                FormatPart.Day -> pattern.append("dd")
                FormatPart.Hour24 -> pattern.append("HH")
                FormatPart.Hour12 -> pattern.append("hh")
                // Minute comes from the format letter n, so an input format HH:nn yields the
                // pattern HH:mm.
                FormatPart.Minute -> pattern.append("mm")
                FormatPart.Second -> pattern.append("ss")
                FormatPart.Meridiem -> pattern.append("aa")
            }
            if (index < separators.size)
            {
                val separator = separators[index]
                when (separator)
                {
                    FormatSeparator.Space -> pattern.append(" ")
                    FormatSeparator.Slash -> pattern.append("/")
                    FormatSeparator.Colon -> pattern.append(":")
                }
            }
        }

        return pattern.toString()
    }

    /**
     * Any exception while building the pattern or formatting gives an empty string with
     * ConversionFailed.
     */
    private fun formatDate(date: Calendar): String
    {
        status = FormatStatus.OK
        var result = ""

        try
        {
            val sdf = SimpleDateFormat(buildPattern(), Locale.US)
            result = sdf.format(date.time)
        } catch (x: Throwable)
        {
            status = FormatStatus.ConversionFailed
            result = ""
            return result
        }

        if (result.isEmpty())
            status = FormatStatus.ConversionFailed

        return result
    }

    /**
     * Scans the raw format one position past its end, using null as a sentinel so the last letter
     * run is flushed. letter holds the current run's character and letterCount its length. A
     * separator or the sentinel converts the run through partFor and records the separator, while
     * a different letter or an unknown character stops the scan. For dd MMM yyyy this produces
     * Day, MonthName, Year4 with Space, Space.
     */
    private fun parseFormat()
    {
        formatParts.clear()
        separators.clear()
        valid = true

        var searchIndex = 0
        var letterCount = 0
        var letter: Char? = null
        val last = rawFormat.length
        while (searchIndex <= last)
        {
            val thisCharacter = if (searchIndex == last) null else rawFormat[searchIndex]

            // Expect letters, then a space or a non-letter.
            if (letter == null)
            {
                // A run must begin with a known letter, so an empty format, a leading separator,
                // two adjacent separators or a trailing separator all stop here with valid false.
                if (thisCharacter == null || thisCharacter !in listOf('y', 'm', 'M', 'd', 'H', 'h', 'n', 's', 'r'))
                {
                    valid = false
                    return
                }
                // At this point, we expect it to match letter.
                letter = thisCharacter
                letterCount = 1
            }
            else if (thisCharacter == null || thisCharacter == ' ' || thisCharacter == '/' || thisCharacter == ':')
            {
                if (thisCharacter == ':')
                {
                    // A colon may only follow an hour, minute or second run, so dd:MM is rejected.
                    if (letter !in listOf('H', 'h', 'n', 's'))
                    {
                        valid = false
                    }
                }

                if (valid)
                {
                    val part = partFor(letter, letterCount)
                    if (part == null)
                        valid = false

                    else
                        formatParts.add(part)
                }

                if (valid)
                {
                    // The sentinel matches no branch, so no separator is added after the final
                    // part.
                    when (thisCharacter)
                    {
                        ' ' -> separators.add(FormatSeparator.Space)
                        '/' -> separators.add(FormatSeparator.Slash)
                        ':' -> separators.add(FormatSeparator.Colon)
                    }
                }
                letterCount = 0
                letter = null
            }
            else if (thisCharacter == '-')
            {
                // A hyphen inside a d, m or M run is skipped without counting it or recording a
                // separator; after any other letter it invalidates the format.
                if (letter !in listOf('d', 'm', 'M'))
                    valid = false
            }
            else if (thisCharacter == letter)
                letterCount++
            else
                valid = false

            // Stops at the first invalid character, keeping the parts and separators gathered
            // before it.
            if (!valid || searchIndex == last)
                return

            searchIndex++
        }
    }

    /**
     * Only exact run lengths are accepted. y takes 2, or 3 to 4 for a four-digit year; M takes 2
     * for a number or 3 for a name; every other letter takes exactly 2. Anything else returns
     * null, which invalidates the format.
     */
    private fun partFor(ch: Char, count: Int): FormatPart?
    {
        when (ch)
        {
            'y' ->
            {
                return if (count == 2) FormatPart.Year2
                else if (count == 3 || count == 4) FormatPart.Year4
                else null
            }
            'm' ->
            {
                return if (count == 2) FormatPart.MonthNumber
                else null
            }
            'M' ->
            {
                return if (count == 2) FormatPart.MonthNumber
                else if (count == 3) FormatPart.MonthName
                else null
            }
            'd' ->
            {
                return if (count == 2) FormatPart.Day
                else null
            }
            'H' ->
            {
                return if (count == 2) FormatPart.Hour24
                else null
            }
            'h' ->
            {
                return if (count == 2) FormatPart.Hour12
                else null
            }
            'n' ->
            {
                return if (count == 2) FormatPart.Minute
                else null
            }
            's' ->
            {
                return if (count == 2) FormatPart.Second
                else null
            }
            'r' ->
            {
                return if (count == 2) FormatPart.Meridiem
                else null
            }
        }
        return null
    }

    /**
     * Splits the value at spaces, slashes and colons, keeping every other character, hyphens
     * included, inside segments. It then requires the format's exact separator sequence and one
     * segment per part. The length checks allow unpadded values, so 5 Jan 2020 passes dd MMM yyyy,
     * while 5 Jan 20 fails the four-digit year check.
     */
    private fun matchesFormat(value: String): Boolean
    {
        var segment = ""
        val segments = ArrayList<String>()
        val foundSeparators = ArrayList<FormatSeparator>()

        val last = value.length
        var index = 0
        while(index <= last)
        {
            val thisCharacter = if (index == last) null else value[index]

            if (thisCharacter == null || thisCharacter == ' ' || thisCharacter == '/' || thisCharacter == ':')
            {
                // Each separator closes a segment even when it is empty, so two adjacent
                // separators add an empty segment.
                segments.add(segment)
                segment = ""
            }

            when (thisCharacter)
            {
                null -> break
                ' ' -> foundSeparators.add(FormatSeparator.Space)
                '/' -> foundSeparators.add(FormatSeparator.Slash)
                ':' -> foundSeparators.add(FormatSeparator.Colon)
                else ->segment +=thisCharacter
            }
            index++
        }


        // List equality compares separators in order, so 01/02 2020 does not match a format
        // written dd/MM/yyyy.
        if (foundSeparators != separators)
            return false

        if (segments.size != formatParts.size)
            return false

        for (index in 0..(formatParts.size-1))
        {
            val segment = segments[index]
            val part = formatParts[index]
            when (part)
            {
                FormatPart.Year4 -> if (segment.length != 4)
                    return false
                FormatPart.Year2 -> if (segment.length != 2)
                    return false
                FormatPart.MonthNumber -> if (segment.length > 2)
                    return false
                // Month names are not length-checked here; SimpleDateFormat validates them when
                // parsing.
                FormatPart.MonthName -> {}
                FormatPart.Day -> if (segment.length > 2)
                    return false
                FormatPart.Hour24 -> if (segment.length > 2)
                    return false
                FormatPart.Hour12 -> if (segment.length > 2)
                    return false
                FormatPart.Minute -> if (segment.length > 2)
                    return false
                FormatPart.Second -> if (segment.length > 2)
                    return false
                // Meridiem ends the check at once with true, so segments after it are not
                // length-checked.
                FormatPart.Meridiem -> return true
            }
        }
        return true
    }

    fun formatCalendar(calendar: Calendar?): String
    {
        // A null calendar gives an empty string and leaves status unchanged.
        return if (calendar == null) {
            ""
        } else {
            formatDate(calendar)
        }
    }



    fun parse2(string: String): Calendar
    {
        // On any failure this still returns a Calendar holding the current time, so status must be
        // read to tell success from fallback.
        return parseDate(string)
    }
}
