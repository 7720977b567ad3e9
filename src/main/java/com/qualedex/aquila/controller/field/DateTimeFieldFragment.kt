/*
 * Shows a date and/or time picker for a DateField form question, displays the chosen value in a
 * text row, and saves it to the field in the background once it passes the field's range bounds.
 * applyField decides which picker columns appear and builds two formatters from the field's
 * pattern. A tap on the text row runs showPicker, and a picker change runs onDateSelected. Both
 * update selectedDate, redraw the text and run validateRange, then either call
 * setResponseDateValue or fall back to resetSelection. loadField receives a listener and, for a
 * date the user changed that the field flags as being in the future, asks for confirmation before
 * calling onLoaded.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.runCatchingSuspend
import app.navigation.createSimpleDateFormat
import app.navigation.createDefaultShape
import app.navigation.createSimpleDateFormat
import app.navigation.launchAsync
import app.navigation.normalizeDatePattern
import app.navigation.setOnDrawableRightClickListener
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.forms.localeFor
import app.model.ResponseType
import app.resources.DrawableIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.ui.binding.DateTimePickerBinding
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.form.FormActivity
import form.field.DateField
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTimeFieldFragment : FieldFragment<DateField>() {

    /**
     * Assigned in onViewCreated, so any read before that throws. It is replaced by onDateSelected,
     * by showPicker when the row is empty, and by applyField when the field already holds a
     * response.
     */
    private lateinit var selectedDate: Calendar
    /**
     * Set true by showPicker and onDateSelected and reset by applyField. loadField checks for a
     * future date only while this is true, so a restored response never triggers the dialog.
     */
    private var userChanged = false
    /**
     * Set by validateRange when a bound is the "today" keyword. When both flags are set, a failed
     * range check shows the fixed today message instead of the formatted pair of bounds.
     */
    private var startIsToday = false
    private var endIsToday = false
    private var isRequired: Boolean = false
    private var showDatePart: Boolean = false
    /**
     * Both formatters are built in applyField from the same normalized pattern and stay null until
     * then. Every use goes through a safe call, so formatting before applyField yields null.
     */
    private var displayFormat: SimpleDateFormat? = null
    /**
     * Uses Locale.ENGLISH so that bound texts such as month names parse the same way whatever the
     * device locale is.
     */
    private var parseFormat: SimpleDateFormat? = null
    private var showTimePart: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroy, and getBinding throws outside that window.
     */
    private var binding: DateTimePickerBinding? = null
    private var includeBinding: StatRowBinding? = null

    /**
     * Returns whether selectedDate lies inside the field's bounds, taking the start from
     * getDateFormatText and the end from getDateFormatValue. It also writes the matching message
     * into titleText, and the callers show that message only on failure.
     */
    private fun validateRange(): Boolean {
        val fmt1 = displayFormat
        // Formatting and then parsing through displayFormat cuts selectedDate down to the
        // pattern's precision. For example, 14:30 on day 5 with a day/month/year pattern becomes
        // midnight on day 5, so a bound on that same day compares equal. The local name shadows
        // the field from here on.
        val selectedDateValue = fmt1?.format(selectedDate.time)

        val fmt2 = displayFormat
        val selectedDate = fmt2?.parse(selectedDateValue)
        var rangeStartdate: Date? = null
        var startDateValueUnit: String? = null
        val dateFormatText = field.getDateFormatText()
        if (!TextUtils.isEmpty(dateFormatText) && dateFormatText != null) {
            // The keyword becomes today's date formatted and parsed back with parseFormat, which
            // truncates it the same way as the selection.
            if (isTodayKeyword(dateFormatText)) {
                val formatter = parseFormat
                startDateValueUnit = formatter?.format(Date())
                startIsToday = true
                rangeStartdate = formatter?.parse(startDateValueUnit)
            } else {
                // On a parse failure rangeStartdate stays null, so no lower bound applies, but
                // startDateValueUnit keeps the raw text.
                try {
                    startDateValueUnit = field.getDateFormatText()
                    val formatter = parseFormat
                    rangeStartdate = formatter?.parse(dateFormatText)
                } catch (e: ParseException) {
                    // an unparsable bound is ignored
                }
            }
        }

        var rangeEnddate: Date? = null
        var endDateValueUnit: String? = null
        val dateFormatValue = field.getDateFormatValue()
        if (!TextUtils.isEmpty(dateFormatValue) && dateFormatValue != null) {
            if (isTodayKeyword(dateFormatValue)) {
                val formatter = parseFormat
                endDateValueUnit = formatter?.format(Date())
                endIsToday = true
                rangeEnddate = formatter?.parse(endDateValueUnit)
            } else {
                try {
                    endDateValueUnit = field.getDateFormatValue()
                    val formatter = parseFormat
                    rangeEnddate = formatter?.parse(dateFormatValue)
                } catch (e: ParseException) {
                    // an unparsable bound is ignored
                }
            }
        }

        //to check if both startdate and enddate is present
        if (rangeStartdate != null && rangeEnddate != null) {
            // For example, with bounds day 10 and day 20, selecting day 25 makes the end
            // comparison negative, so the combined message is shown and false is returned before
            // the single-bound checks run.
            if (rangeStartdate.compareTo(selectedDate!!) > 0 || rangeEnddate.compareTo(selectedDate) < 0) {
                getBinding().titleText.text = if (startIsToday && endIsToday) {
                    getString(StringResourceIds.rangeTodayMessage)
                } else {
                    // The message is filled with the start text first and the end text second.
                    String.format(getString(StringResourceIds.rangeMessageFormat), startDateValueUnit, endDateValueUnit)
                }
                return false
            }
        }

        // This is reached when the selection is inside both bounds or only one bound parsed. Each
        // check below writes its message even when it passes, so titleText ends up holding the
        // last one that applied.
        var saveUserResponse = true
        if (rangeStartdate != null) {
            saveUserResponse = rangeStartdate.compareTo(selectedDate!!) <= 0
            // For date-only fields the minimum shown is moved one day earlier, so a bound of day
            // 10 is displayed as day 9.
            if (!showTimePart) {
                startDateValueUnit = shiftDate(startDateValueUnit, (-1).toLong())
            }
            getBinding().titleText?.text = String.format(getString(StringResourceIds.minimumDateMessageFormat), startDateValueUnit)
            if (!saveUserResponse) {
                // Returning here keeps the minimum message from being overwritten by the maximum
                // one.
                return saveUserResponse
            }
        }
        if (rangeEnddate != null) {
            // This overwrites the result of the start check, which can only have been true at this
            // point.
            saveUserResponse = rangeEnddate.compareTo(selectedDate!!) >= 0
            if (!showTimePart) {
                endDateValueUnit = shiftDate(endDateValueUnit, 1)
            }
            getBinding().titleText?.text = String.format(getString(StringResourceIds.maximumDateMessageFormat), endDateValueUnit)
        }
        // True when neither bound parsed.
        return saveUserResponse
    }

    /**
     * With invalidate set, it hides the picker, removes the clear icon and its touch handler, and
     * empties the text. In every case it calls markMissing in the background. After a failed range
     * check it is called with false, so the typed text stays visible.
     */
    private fun resetSelection(invalidate: Boolean) {
        if (invalidate) {
            getBinding().dateTimePicker.visibility = View.INVISIBLE
            getBinding().subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            getBinding().subtitleText.setOnTouchListener(null)
            getBinding().subtitleText.text = ""
        }
        // A null exception means the background block finished, and only then is the response
        // listener notified. Otherwise the failure is logged and no notification is sent.
        scope.launchAsync() {
            field?.markMissing()
        }.runCatchingSuspend { _, exception ->
            if (exception == null) {
                notifyResponseListener()
            } else {
                EventBusFacade.instance.log(LoggingEvent("DateTimeFieldFragment", "Could not save response on user selection", exception))
            }
        }
    }

    private fun getBinding(): DateTimePickerBinding = binding!!
    private fun getIncludeBinding(): StatRowBinding = includeBinding!!

    /**
     * The match ignores case, so "Today" and "TODAY" also count.
     */
    private fun isTodayKeyword(mintDateUnit: String): Boolean = "today".equals(mintDateUnit, true)

    /**
     * Parses with parseFormat, adds whole days through Calendar and formats the result back.
     * Calendar carries over month and year, so adding one day to the last day of a month gives day
     * 1 of the next month.
     */
    private fun shiftDate(rangedate: String?, addDay: Long): String? {
        val fmt2 = parseFormat
        val prefDate = fmt2?.parse(rangedate)
        val calendar = Calendar.getInstance()
        calendar.time = prefDate
        calendar.add(Calendar.DATE, addDay.toInt())
        val fmt1 = parseFormat
        val dateAfter = fmt1?.format(calendar.time)
        return dateAfter.toString()
    }

    /**
     * Compares only year and day-of-year with the current moment, so the time of day is ignored.
     */
    private fun isSameDay(date: Calendar): Boolean {
        val now = Calendar.getInstance()
        return now[Calendar.YEAR] == date[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns early while the picker is already visible, so repeated taps do not reset the
     * selection. A non-blank row means a value exists, and the picker's current date is adopted.
     * Otherwise the current time is selected and pushed to the picker as its default.
     */
    private fun showPicker() {
        val hasSavedValue = getBinding().subtitleText.text?.isNotBlank()
        if (getBinding().dateTimePicker.visibility == View.VISIBLE) {
            return
        }

        getBinding().dateTimePicker.visibility = View.VISIBLE
        val zero = Calendar.getInstance()
        zero[Calendar.SECOND] = 0

        val selectedDateTime = getBinding().dateTimePicker.date
        zero.time = selectedDateTime

        if (hasSavedValue == true) {
            // Seconds are cleared so the stored value has minute precision, matching the
            // one-minute step set in onViewCreated.
            selectedDate.time = zero.time
            selectedDate[Calendar.SECOND] = 0
        } else {
            selectedDate = Calendar.getInstance()
            selectedDate[Calendar.SECOND] = 0
            getBinding().dateTimePicker.setDefaultDate(selectedDate.time)
        }
        updateDisplayText(true)
        userChanged = true
        if(validateRange()) {
            getBinding().titleText.visibility = View.GONE
            scope.launchAsync() {
                field?.setResponseDateValue(selectedDate)
            }.runCatchingSuspend { _, exception ->
                if (exception == null) {
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.log(LoggingEvent("DateTimeFieldFragment", "Could not save response on user selection", exception))
                }
            }
        }else{
            resetSelection(false)
            getBinding().titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Called for every picker change. It builds the Calendar in the localeFor() locale and saves
     * immediately when validateRange passes.
     */
    private fun onDateSelected(date: Date) {
        selectedDate = Calendar.getInstance(localeFor())
        selectedDate.time = date
        updateDisplayText(true)
        userChanged = true
        if(validateRange()) {
            getBinding().titleText.visibility = View.GONE
            scope.launchAsync() {
                field?.setResponseDateValue(selectedDate)
            }.runCatchingSuspend { _, exception ->
                if (exception == null) {
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.log(LoggingEvent("DateTimeFieldFragment", "Could not save response on user selection", exception))
                }
            }
        }else{
            resetSelection(false)
            getBinding().titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Index 2 of the relative compound drawables is the end-side icon. If that icon has no bounds,
     * no click handler is installed. The handler's hit area uses the icon width, and a tap clears
     * the value fully.
     */
    private fun addClearButton() {
        getBinding().subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.clearIcon, 0)
        val drawable = getBinding().subtitleText.compoundDrawablesRelative[2]
        drawable?.bounds?.let {
            val drawableWidth = it.width()

            getBinding().subtitleText.setOnDrawableRightClickListener(drawableWidth) {
                resetSelection(true)
            }
        }
    }

    /**
     * True writes selectedDate through displayFormat, and false clears the text so the hint shows.
     */
    private fun updateDisplayText(isEditingValue: Boolean) {
        if (isEditingValue) {
            val date = selectedDate.time
            getBinding().subtitleText?.text = displayFormat?.format(date)

            val navigator = (activity as? FormActivity)
            navigator?.let {
                // The clear icon is added only while the hosting FormActivity reports that it can
                // advance.
                if (navigator.canAdvance()) {
                    addClearButton()
                }
            }
        } else {
            getBinding().subtitleText?.text = null
        }
    }

    /**
     * Applies the general picker setup first, and then the date/time branch overrides it. When the
     * field has neither part, the general setup stays, and the hour and minute columns are not
     * changed here.
     */
    fun applyField(field: DateField) {
        isRequired = field.hasHourPart()
        showDatePart = field.hasDatePart()
        showTimePart = field.hasTimePart()
        val fmtDate = field.dataFormat.normalizeDatePattern()
        // A pattern containing "MMM" shows month names instead of numbers, and any "a" in the
        // pattern turns on the AM/PM column.
        val hasAbbreviatedDate = fmtDate.contains("MMM")
        val hasAmPm = fmtDate.contains("a")

        getBinding().subtitleText.hint = getString(StringResourceIds.dateTimeHint)
        getBinding().dateTimePicker.setDisplayDays(false)

        getBinding().dateTimePicker.selectDate(Calendar.getInstance())

        getBinding().dateTimePicker.setDisplayDaysOfMonth(true)
        getBinding().dateTimePicker.setDisplayMonths(true)
        getBinding().dateTimePicker.setDisplayYears(true)
        getBinding().dateTimePicker.setIsAmPm(false)

        getBinding().dateTimePicker.setDisplayMonthNumbers(!hasAbbreviatedDate)
        getBinding().dateTimePicker.setIsAmPm(hasAmPm)

        // formatter for display, and an English-locale formatter for parsing the range bounds
        displayFormat = context?.createSimpleDateFormat(fmtDate)
        parseFormat = context?.createSimpleDateFormat(fmtDate, Locale.ENGLISH)

        if (showDatePart && showTimePart) {
            getBinding().subtitleText.hint = getString(StringResourceIds.dateTimeHint)
            getBinding().dateTimePicker.setDisplayDays(false)
            getBinding().dateTimePicker.setDisplayDaysOfMonth(true)
            getBinding().dateTimePicker.setDisplayMonths(true)
            getBinding().dateTimePicker.setDisplayYears(true)
        } else if (showDatePart && !showTimePart) {
            getBinding().subtitleText?.hint = getString(StringResourceIds.dateHint)
            getBinding().dateTimePicker?.setDisplayDays(false)
            getBinding().dateTimePicker?.setDisplayDaysOfMonth(true)
            getBinding().dateTimePicker?.setDisplayMonths(true)
            getBinding().dateTimePicker?.setDisplayYears(true)
            getBinding().dateTimePicker?.setDisplayHours(false)
            getBinding().dateTimePicker?.setDisplayMinutes(false)
            getBinding().dateTimePicker?.setIsAmPm(false)
        } else if (!showDatePart && showTimePart) {
            getBinding().subtitleText?.hint = getString(StringResourceIds.timeHint)
            getBinding().dateTimePicker?.setDisplayHours(true)
            getBinding().dateTimePicker?.setDisplayMinutes(true)
            getBinding().dateTimePicker?.setIsAmPm(hasAmPm)
            getBinding().dateTimePicker?.setDisplayDays(false)
            getBinding().dateTimePicker?.setDisplayDaysOfMonth(false)
            getBinding().dateTimePicker?.setDisplayMonths(false)
            getBinding().dateTimePicker?.setDisplayYears(false)
        }
        // An existing response is both preselected and set as the picker's default. Without one,
        // the default is the current time.
        if (field.getResponseDate() != null) {
            val responseCalendar = field.getResponseDate()
            getBinding().dateTimePicker?.selectDate(responseCalendar)
            getBinding().dateTimePicker?.setDefaultDate(field.getResponseDate()?.time)
        } else {
            getBinding().dateTimePicker?.setDefaultDate(Calendar.getInstance().time)
        }

        // Cleared so that loadField treats a restored response as not changed by the user.
        userChanged = false
        val responseDate = field.getResponseDate()
        if (responseDate != null) {
            selectedDate = responseDate
        }
        updateDisplayText(responseDate != null)
    }

    override fun bindField(field: DateField) {
        applyField(field)
    }

    /**
     * Calls listener.onLoaded right away unless the user changed the date, the field has a date
     * part, its responseProblem is ConcernDateResponseInFuture and the date is not today. In that
     * case a dialog decides instead.
     */
    override fun loadField(field: DateField, listener: LoadListener) {
        if (userChanged) {
            val hasDate = field.hasDatePart()
            if (hasDate && field.responseProblem == ResponseType.ConcernDateResponseInFuture) {
                if (isSameDay(selectedDate)) {
                    // a date on today needs no confirmation
                    listener.onLoaded()
                } else {
                    val dialog = RichMessageDialog(requireActivity())
                    dialog.setTitleText(getString(StringResourceIds.futureDateTitle))
                    dialog.setMessageText(getString(StringResourceIds.futureDateMessage))
                    dialog.setPositiveTextValue(getString(StringResourceIds.editDateButton))
                    // Editing re-enables input and reopens the picker without calling onLoaded, so
                    // the listener waits for the next loadField call.
                    dialog.setOnPositive {
                        (activity as? FormActivity)?.enableInput()
                        getBinding().dateTimePicker?.visibility = View.VISIBLE
                    }
                    // Continuing keeps the date and completes the load.
                    dialog.setOnNegative {
                        (activity as? FormActivity)?.enableInput()
                        listener.onLoaded()
                    }
                    dialog.setNegativeTextValue(getString(StringResourceIds.continueButton))
                    dialog.create()
                    dialog.show()
                    // The picker stays hidden while the dialog is open.
                    getBinding().dateTimePicker?.visibility = View.INVISIBLE
                }
            } else {
                getBinding().dateTimePicker?.visibility = View.INVISIBLE
                listener.onLoaded()
            }
        } else {
            listener.onLoaded()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bind = DateTimePickerBinding.inflate(inflater, container, false)
        binding = bind
        // StatRowBinding is bound to the same root view, so both bindings refer to one inflated
        // layout.
        includeBinding = StatRowBinding.bind(getBinding().root)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class labels are taken from the included row, and super.onViewCreated runs only
        // after they are set.
        primaryLabel = getIncludeBinding().titleText
        secondaryLabel = getIncludeBinding().valueText

        context?.let {
            getIncludeBinding().container.background = createDefaultShape(it)
            getBinding().subtitleText.background = createDefaultShape(it)
        }

        getBinding().dateTimePicker.visibility = View.INVISIBLE
        getBinding().dateTimePicker.setLocale(localeFor())

        // Every change reported by the picker saves through onDateSelected.
        getBinding().dateTimePicker.addOnDateChangedListener { s, date ->
            onDateSelected(date)
        }
        // Initialized here so that later reads of the lateinit value in showPicker or
        // validateRange do not throw.
        selectedDate = Calendar.getInstance(localeFor())
        getBinding().dateTimePicker.setStepMinutes(1)

        getBinding().subtitleText.setOnClickListener { showPicker() }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The picker is hidden each time the fragment becomes visible, so it opens only after a tap on
     * the row.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getBinding().dateTimePicker.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Takes no arguments, and the field is supplied later through bindField.
         */
        fun create(): DateTimeFieldFragment {
            return DateTimeFieldFragment()
        }
    }

}
