/*
 * A slider form of ScaleField2 whose range, step and scale styles are fixed private values exposed
 * through overrides, with four label strings serving as its options. The constructor forwards
 * every argument except the labels to ScaleField2 and stores the labels in its own body. Nothing
 * in this class assigns the range, step or styles again, so every instance reports 0.0 to 3.0 in
 * steps of 0.1.
 */
package form.field

import app.model.FieldType
import app.model.MarkerShape
import app.model.Orientation
import app.model.ResponseType
import app.model.ScaleType
import app.model.TableBorderStyle
import app.model.VerticalPosition
import com.qualedex.mitosis.utilities.MDDateTime

    class SliderField2 : ScaleField2 {

        /**
         * Returned by scaleMode; starts from DEFAULT_SCALE_TYPE in the companion object.
         */
        private var scaleType: TableBorderStyle = DEFAULT_SCALE_TYPE
        /**
         * Returned by scaleLayout; starts from DEFAULT_MARKER_TYPE.
         */
        private var markerType: ScaleType =
            DEFAULT_MARKER_TYPE
        /**
         * minValue backs minimumValue. From 0.0 to 3.0 in steps of 0.1 the range spans 30
         * steps. Because 0.1 has no exact double form, adding it 30 times need not land exactly on
         * 3.0.
         */
        private var minValue = 0.0
        private var maxValue = 3.0
        private var stepSize = 0.1
        /**
         * These have no initializer and get their values only in the constructor body, after
         * ScaleField2 has finished constructing. A read of options before then, such as from a
         * parent initializer, would see them unassigned.
         */
        private var labelOne: String
        private var labelTwo: String
        private var labelThree: String
        private var labelFour: String

        constructor(
            fieldLocation: Int,
            routeType: Int,
            interviewId: Int,
            activeFlag: Boolean,
            revisionFlag: Boolean,
            requirementFlag: Boolean?,
            fieldType: FieldType,
            dataFormat: String,
            helpText: String?,
            visitNumber: Int,
            fieldOID: String,
            header: String,
            label: String,
            orientation: Orientation,
            markerStyle: MarkerShape,
            labelPosition: VerticalPosition,
            optional: Boolean,
            storedText: String?,
            responseProblem: ResponseType,
            auditInfo: MDDateTime?,
            skipped: Boolean,
            defaultSelected: Boolean,
            fullRowFlag: Boolean,
            maximumLabel: String,
            medianLabel: String,
            minimumLabel: String,
            title: String,
            subtitle: String,
            footer: String,
            tabletInstructionsAndQuestion: String,
            phoneInstructions: String,
            phoneQuestion: String,
            labelOne: String,
            labelTwo: String,
            labelThree: String,
            labelFour: String,
            locked: Boolean,
            editable: Boolean,
            flagged: Boolean,
            fieldVersion: String,
            responseValue: String?
            ) : super(fieldLocation, routeType, interviewId, activeFlag, revisionFlag, requirementFlag,
        fieldType, dataFormat, helpText, visitNumber, fieldOID, header, label, orientation, markerStyle,
        labelPosition, optional, storedText, responseProblem, auditInfo, skipped, defaultSelected, fullRowFlag,
        maximumLabel, medianLabel, minimumLabel, title, subtitle, footer, tabletInstructionsAndQuestion,
        phoneInstructions, phoneQuestion, locked, editable, flagged, fieldVersion, responseValue) {
            this.labelOne = labelOne
            this.labelTwo = labelTwo
            this.labelThree = labelThree
            this.labelFour = labelFour
        }

        /**
         * Held once per class; the private fields copy these at construction.
         */
        companion object {
            private val DEFAULT_SCALE_TYPE = TableBorderStyle.WholeNumbers
            private val DEFAULT_MARKER_TYPE =
                ScaleType.WholeNumbers
        }

        /**
         * Builds a new list from the four labels, in constructor order, on each read. Its elements
         * are strings rather than the integers that the AbstractField choices use.
         */
        override val options: List<String>
            get() = arrayListOf(labelOne, labelTwo, labelThree, labelFour)

        override val scaleMode: TableBorderStyle
            get() = scaleType

        override val scaleLayout: ScaleType
            get() = markerType

        override val increment: Double
            get() = stepSize

        override val maximumValue: Double
            get() = maxValue

        override val minimumValue: Double
            get() = minValue

    }
