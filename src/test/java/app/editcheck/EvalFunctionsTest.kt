/*
 * Tests the edit-check stack functions by calling evaluate one function name at a time. Values are
 * pushed ahead of the functions that use them. Each case gives the values left on the stack and
 * the number of build mistakes reported.
 */
package app.editcheck

import app.exception.FatalSequenceException
import app.model.ConditionValueSource
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Stack

class EvalFunctionsTest {

    // Runs the steps of a check the way the evaluator does: values are pushed, functions work on
    // the stack; gives the values left on it and the number of problems found.
    private fun run(vararg steps: Any): Pair<List<Any>, Int> {
        val stack = Stack<EditCheckValue>()
        val problems = ArrayList<FatalSequenceException>()
        for (step in steps) {
            // Values are pushed, and strings are function names handed to evaluate. Steps of any
            // other type are ignored.
            when (step) {
                is EditCheckValue -> stack.push(step)
                is String -> evaluate(step, stack, problems)
            }
        }
        // The stack's values come out from bottom to top.
        return stack.map { it.value } to problems.size
    }

    /**
     * Where a value comes from matters: a bad compare value is a build mistake, but a bad user
     * entry is not.
     */
    private fun entry(value: String) = EditCheckValue(value, ConditionValueSource.UserEntry)
    private fun compare(value: String) = EditCheckValue(value, ConditionValueSource.CompareValue)

    // Answers compare with the check's values as numbers (12 is more than 5), equal text is
    // equal, and the results combine with And, Or and Not.
    @Test
    fun comparesAndCombines() {
        assertEquals(listOf(true) to 0, run(entry("4"), compare("5"), "IsLessThan"))
        assertEquals(listOf(false) to 0, run(entry("12"), compare("5"), "IsLessThanOrEqualTo"))
        assertEquals(listOf(true) to 0, run(entry("12"), compare("5"), "IsGreaterThan"))
        assertEquals(listOf(true) to 0, run(entry("Noise"), compare("Noise"), "IsEqualTo"))
        assertEquals(listOf(true) to 0, run(entry("Noise"), compare("Pain"), "IsNotEqualTo"))
        // 4 < 5 gives true, IsEmpty on a non-empty entry gives false, and true And false is false.
        assertEquals(listOf(false) to 0,
            run(entry("4"), compare("5"), "IsLessThan", entry("Noise"), "IsEmpty", "And"))
        // true Or false is true, and two Nots leave it true.
        assertEquals(listOf(true) to 0,
            run(entry("4"), compare("5"), "IsLessThan", entry("Noise"), "IsEmpty", "Or", "Not", "Not"))
    }

    // A study-build mistake is reported and the check gives false: values of different kinds,
    // too few values, a function the app does not know. An answer of another kind is no mistake.
    @Test
    fun reportsBuildErrors() {
        // Both values come from the check itself, so text against a number is a mistake: one
        // problem is reported and the result is false.
        assertEquals(listOf(false) to 1, run(compare("abc"), compare("5"), "IsLessThan"))
        assertEquals(listOf(false) to 0, run(entry("abc"), compare("5"), "IsLessThan"))
        // One value is too few for a comparison. It stays on the stack as "5" and one problem is
        // reported.
        assertEquals(listOf<Any>("5") to 1, run(compare("5"), "IsGreaterThan"))
        // An unknown function run on an empty stack pushes false and reports one problem.
        assertEquals(listOf(false) to 1, run("IsBetween"))
    }

    // An unanswered entry is no mistake and leaves one result in place: And gives false, Or
    // gives the other side, and a sum with it compares as false.
    @Test
    fun anUnansweredEntryKeepsOneResult() {
        assertEquals(listOf(false) to 0, run(entry("4"), compare("5"), "IsLessThan", entry(""), "And"))
        assertEquals(listOf(true) to 0, run(entry("4"), compare("5"), "IsLessThan", entry(""), "Or"))
        // An empty entry added to 5 makes the sum compare as false with 6, and no problem is
        // reported.
        assertEquals(listOf(false) to 0, run(entry(""), compare("5"), "Add", compare("6"), "IsLessThan"))
    }
}
