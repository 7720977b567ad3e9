/*
 * Robolectric tests of the condition rules: ConditionParser turns branching expressions into
 * BTreeNode trees, which are checked by equality, and evaluateField checks one field answer
 * against a value and an Operator. leaf and node build the expected trees, so a whole parse is
 * checked with one assertEquals.
 */
package app.conditions

import app.conditions.result.EvaluationException
import app.model.BranchingCondition.Operator
import app.model.FieldType
import form.field.ItemSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ConditionRulesTest {

    private fun leaf(id: String) = BTreeNode(null, id to ResponseItem.Operand, null)
    private fun node(left: BTreeNode, op: String, right: BTreeNode) = BTreeNode(left, op to ResponseItem.Operator, right)

    // A condition's operands are condition ids; && and || bind left to right at one level, and
    // brackets group; an unclosed bracket or a missing operand is refused.
    @Test
    fun parsesConditionsIntoTrees() {
        // 1 || 2 && 3 groups as (1 || 2) && 3, because the operators share one level and join left
        // to right.
        assertEquals(node(node(leaf("1"), "||", leaf("2")), "&&", leaf("3")),
            ConditionParser("1 || 2 && 3", ConditionParser.OperandType.Integer).parse())
        val grouped = ConditionParser("1 || (2 && 3)", ConditionParser.OperandType.Integer)
        assertEquals(node(leaf("1"), "||", node(leaf("2"), "&&", leaf("3"))), grouped.parse())
        // getOperands lists the operand ids in the order they appear.
        assertEquals(listOf("1", "2", "3"), grouped.getOperands())
        assertTrue(grouped.hasOrOperator())
        // AlphaNumeric operands such as A1 are accepted, and an expression using only && reports
        // no or.
        assertFalse(ConditionParser("(A1 && B2)", ConditionParser.OperandType.AlphaNumeric).hasOrOperator())

        // If a parse returns normally, the test throws AssertionError, which the catch does not
        // take; only an EvaluationException lets the loop go on.
        for (broken in listOf("(1 && 2", "1 && ", "&& 2")) {
            try {
                ConditionParser(broken, ConditionParser.OperandType.Integer).parse()
                throw AssertionError("parsed $broken")
            } catch (expected: EvaluationException) {
            }
        }
    }

    /**
     * Only type, response and format vary between cases; the other ItemSource arguments stay
     * fixed.
     */
    private fun field(type: FieldType, response: String?, format: String = "") =
        ItemSource.FieldSource("F", 1, "TREAT[1]", response, type, format, null)

    // A field's answer meets a condition by its type: numbers compare as numbers, text as text,
    // dates in the field's own format; an unanswered field meets none, an unknown pairing throws.
    @Test
    fun evaluatesFieldConditionsByType() {
        assertTrue(evaluateField(field(FieldType.Numeric, "12"), "5", Operator.GREATER_THAN))
        assertFalse(evaluateField(field(FieldType.Numeric, "4"), "5", Operator.GREATER_THAN_OR_EQUAL))
        // NRSScale answers also compare as numbers, and equal values satisfy LESS_THAN_OR_EQUAL.
        assertTrue(evaluateField(field(FieldType.NRSScale, "5"), "5", Operator.LESS_THAN_OR_EQUAL))
        assertFalse(evaluateField(field(FieldType.Numeric, "4.5"), "5", Operator.LESS_THAN))
        assertTrue(evaluateField(field(FieldType.Text, "Noise"), "Noise", Operator.EQUALS))
        // COMPLETE ignores the compared value and only needs an answer.
        assertTrue(evaluateField(field(FieldType.Text, "Noise"), "", Operator.COMPLETE))
        // Both dates are read with the field's dd MMM yyyy pattern, so the later day is greater.
        assertTrue(evaluateField(field(FieldType.DateTime, "02 Dec 2026", "dd MMM yyyy"), "01 Dec 2026", Operator.GREATER_THAN))
        // A null response fails even EQUALS instead of throwing.
        assertFalse(evaluateField(field(FieldType.Numeric, null), "5", Operator.EQUALS))
        try {
            // Text under an ordering operator is refused with EvaluationException.
            evaluateField(field(FieldType.Text, "Noise"), "A", Operator.GREATER_THAN)
            throw AssertionError("compared text by order")
        } catch (expected: EvaluationException) {
        }
    }
}
