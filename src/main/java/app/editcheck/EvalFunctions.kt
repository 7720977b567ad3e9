/*
 * Evaluates edit-check expressions as postfix functions over a shared stack of EditCheckValue
 * operands. evaluate looks a function name up in the functions map and runs the matching eval
 * function on the caller's stack. Each eval function pops its operands, pushes at most one result
 * and returns the FatalSequenceException problems it found instead of throwing them, and evaluate
 * appends those to the caller's list. Operands must be pushed before the function name is
 * evaluated, with the right-hand operand on top. Operands whose stepType is
 * ConditionValueSource.UserEntry get lenient handling in several functions: a missing or mistyped
 * value yields false or nothing instead of a reported error.
 */
package app.editcheck

import app.exception.FatalSequenceException
import app.model.ConditionValueSource
import java.util.ArrayList
import java.util.Stack

/**
 * Names are matched exactly, including case, so "isEqualTo" misses and falls through to the
 * unsupported-function branch of evaluate. All thirteen entries share one signature: they take the
 * stack and return the list of problems found.
 */
private val functions: Map<String, (Stack<EditCheckValue>) -> ArrayList<FatalSequenceException>> =
    mapOf(
        "Add" to ::evalAdd,
        "And" to ::evalAnd,
        "IsEmpty" to ::evalIsEmpty,
        "IsEqualTo" to ::evalIsEqualTo,
        "IsGreaterThan" to ::evalIsGreaterThan,
        "IsGreaterThanOrEqualTo" to ::evalIsGreaterThanOrEqualTo,
        "IsLessThan" to ::evalIsLessThan,
        "IsLessThanOrEqualTo" to ::evalIsLessThanOrEqualTo,
        "IsNotEmpty" to ::evalIsNotEmpty,
        "IsNotEqualTo" to ::evalIsNotEqualTo,
        "IsPresent" to ::evalIsPresent,
        "Not" to ::evalNot,
        "Or" to ::evalOr
    )

// Removes the top element and reports nothing.
fun evalIsPresent(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    // The element is discarded whatever its type, so the stack depth drops by one and no Boolean
    // is left for a following And, Or or Not.
    evalStack.pop()
    return arrayListOf()
}

// isEmpty and isNotEmpty test strings
fun evalIsEmpty(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    // The size check runs before pop, so on an empty stack nothing is popped or pushed and only
    // the error is returned.
    if (evalStack.size < 1) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsEmpty\" " +
                    "must have 1 elements to examine."
        )
        return results
    } else {
        // The element is popped before the cast, so a non-String operand is consumed and nothing
        // replaces it. For example, "" pushes true and "a" pushes false.
        val value = evalStack.pop().value as? String
        if (value == null) {
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"IsEmpty\" " +
                        "must have 1 element castable to String to operate on."
            )
        } else {
            evalStack.push(EditCheckValue(value.isEmpty()))
        }
    }
    return results
}

/**
 * Mirrors evalIsEmpty with the opposite result: "" pushes false and "abc" pushes true. A
 * non-String operand is consumed with an error and no result.
 */
fun evalIsNotEmpty(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 1) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsNotEmpty\" " +
                    "must have 1 element to examine."
        )
        return results
    } else {
        val value = evalStack.pop().value as? String
        if (value == null) {
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"IsNotEmpty\" " +
                        "must have 1 element castable to String to operate on."
            )
        } else {
            evalStack.push(EditCheckValue(value.isNotEmpty()))
        }
    }
    return results
}

/**
 * Pops one Boolean and pushes its negation. Unlike And and Or, it has no user entry case, so a
 * non-Boolean operand is reported whatever its stepType.
 */
fun evalNot(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 1) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"Not\" " +
                    "must have 1 element to negate."
        )
        return results
    } else {
        val value = evalStack.pop().value as? Boolean
        if (value == null) {
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"Not\" " +
                        "must have can only operate on a Boolean result."
            )
        } else {
            evalStack.push(EditCheckValue(!value))
        }
    }
    return results
}

/**
 * Sums the two top operands as Doubles, with the deeper element as the left operand. For example,
 * [2.0, 3.5] with 3.5 on top becomes [5.5].
 */
fun evalAdd(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "Check Function \"Add\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        // as? Double succeeds only for values held as Double, so an Int or Long value fails the
        // cast and is handled like a missing one.
        val op1 = operand1.value as? Double
        val op2 = operand2.value as? Double
        // If either cast fails, both operands are already gone. A missing user entry operand
        // pushes a false user entry result in place of the sum, so a later comparison gives false;
        // a reported error pushes nothing, so the stack ends two elements shorter.
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 + op2))
        } else {
            // A missing value from a user entry step is not reported as an error.
            if ((op1 == null && operand1.stepType == ConditionValueSource.UserEntry) ||
                (op2 == null && operand2.stepType == ConditionValueSource.UserEntry)
            ) {
                evalStack.push(EditCheckValue(false, ConditionValueSource.UserEntry))
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"Add\" " +
                            "must have 2 numeric elements castable to Double to operate on."
                )
            }
        }
    }
    return results
}

/**
 * Pops the top element into operand1 and the next one into operand2, the reverse naming of Add and
 * the comparisons. Because && is symmetric, the order does not change the result.
 */
fun evalAnd(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"And\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand1 = evalStack.pop()
        val operand2 = evalStack.pop()
        val op1 = operand1.value as? Boolean
        val op2 = operand2.value as? Boolean
        // When a cast fails on a missing user entry operand, false is pushed. A reported failure
        // pushes nothing, so a later And, Or or Not sees one operand fewer.
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 && op2))
        } else {
            // A missing value from a user entry step is not reported as an error.
            if ((op1 == null && operand1.stepType == ConditionValueSource.UserEntry) ||
                (op2 == null && operand2.stepType == ConditionValueSource.UserEntry)
            ) {
                // False is pushed even when the other operand is a valid true, so a missing user
                // entry value always makes And false. For example, true And missing gives false.
                evalStack.push(EditCheckValue(false))
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"And\" " +
                            "must have 2 elements castable to Boolean to operate on."
                )
            }
        }
    }
    return results
}

/**
 * Handles operands the same way as evalAnd, but uses || and a different fallback when a user entry
 * value is missing.
 */
fun evalOr(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"Or\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand1 = evalStack.pop()
        val operand2 = evalStack.pop()
        val op1 = operand1.value as? Boolean
        val op2 = operand2.value as? Boolean
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 || op2))
        } else {
            // A missing value from a user entry step is not reported as an error.
            if ((op1 == null && operand1.stepType == ConditionValueSource.UserEntry) ||
                (op2 == null && operand2.stepType == ConditionValueSource.UserEntry)
            ) {
                // A missing operand counts as false, because null == true is false. A valid true
                // with a missing user entry gives true, while a valid false or two missing values
                // give false.
                evalStack.push(EditCheckValue(op1 == true || op2 == true))
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"Or\" " +
                            "must have 2 elements castable to Boolean to operate on."
                )
            }
        }
    }
    return results
}

/**
 * Compares the two top operands only when their valueType matches. operand2 is the top element and
 * operand1 is the one below it.
 */
fun evalIsEqualTo(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsEqualTo\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsEqualTo\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            // False is pushed on a type mismatch whether or not an error was added, so the stack
            // always drops by exactly one here.
            evalStack.push(EditCheckValue(false))
        } else {
            // Uses Kotlin ==, which calls equals, so two equal Doubles or two equal Strings give
            // true.
            evalStack.push(EditCheckValue(operand1.value == operand2.value))
        }
    }
    return results
}

/**
 * A type mismatch also pushes false here. With matching types, the result is the negation of what
 * evalIsEqualTo would push.
 */
fun evalIsNotEqualTo(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsNotEqualTo\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsNotEqualTo\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            evalStack.push(EditCheckValue(false))
        } else {
            evalStack.push(EditCheckValue(operand1.value != operand2.value))
        }
    }
    return results
}

/**
 * operand2 is the top element and serves as the right-hand side. For example, with [5.0, 3.0] and
 * 3.0 on top, true is pushed because 5.0 > 3.0.
 */
fun evalIsGreaterThan(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsGreaterThan\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsGreaterThan\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            evalStack.push(EditCheckValue(false))
            // The early return skips the numeric cast, so a mismatch never reaches the Double
            // check below.
            return results
        }
        // Matching valueType is not enough: both typed values must be Double. Two Strings pass the
        // type check, fail here and are reported.
        val op1 = operand1.toTypedValue() as? Double
        val op2 = operand2.toTypedValue() as? Double
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 > op2))
        } else {
            // Both operands are already popped and nothing is pushed, so this error leaves the
            // stack two elements shorter, and a following And or Or may find too few operands.
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"IsGreaterThan\" " +
                        "must have 2 numeric elements castable to Double to compare."
            )
        }
    }
    return results
}


/**
 * Follows the same flow as evalIsGreaterThan but uses >=, so equal values such as 4.0 and 4.0 push
 * true.
 */
fun evalIsGreaterThanOrEqualTo(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsGreaterThanOrEqualTo\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsGreaterThanOrEqualTo\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            evalStack.push(EditCheckValue(false))
            return results
        }
        val op1 = operand1.toTypedValue() as? Double
        val op2 = operand2.toTypedValue() as? Double
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 >= op2))
        } else {
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"IsGreaterThanOrEqualTo\" " +
                        "must have 2 numeric elements castable to Double to compare."
            )
        }
    }
    return results
}


/**
 * Follows the same flow as evalIsGreaterThan but uses <. For example, [2.0, 7.0] with 7.0 on top
 * pushes true.
 */
fun evalIsLessThan(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsLessThan\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsLessThan\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            evalStack.push(EditCheckValue(false))
            return results
        }
        val op1 = operand1.toTypedValue() as? Double
        val op2 = operand2.toTypedValue() as? Double
        // When a cast fails and one operand comes from a user entry, nothing is reported and
        // nothing is pushed, so the stack ends two elements shorter with no result.
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 < op2))
        } else {
            // A missing value from a user entry step is not reported as an error.
            if ((op1 == null && operand1.stepType == ConditionValueSource.UserEntry) ||
                (op2 == null && operand2.stepType == ConditionValueSource.UserEntry)
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsLessThan\" " +
                            "must have 2 numeric elements castable to Double to compare."
                )
            }
        }
    }
    return results
}


/**
 * Follows the same flow as evalIsGreaterThan but uses <=. Here a failed Double cast is reported
 * even for user entry operands.
 */
fun evalIsLessThanOrEqualTo(evalStack: Stack<EditCheckValue>): ArrayList<FatalSequenceException> {
    val results = arrayListOf<FatalSequenceException>()
    if (evalStack.size < 2) {
        results += FatalSequenceException(
            "(Study Build Error) Check Function \"IsLessThanOrEqualTo\" " +
                    "must have 2 elements to compare."
        )
        return results
    } else {
        val operand2 = evalStack.pop()
        val operand1 = evalStack.pop()
        if (operand1.valueType != operand2.valueType) {
            if (operand1.stepType == ConditionValueSource.UserEntry ||
                operand2.stepType == ConditionValueSource.UserEntry
            ) {
                // No op
            } else {
                results += FatalSequenceException(
                    "(Study Build Error) Check Function \"IsLessThanOrEqualTo\" " +
                            "must have 2 elements of the same type to compare."
                )
            }
            evalStack.push(EditCheckValue(false))
            return results
        }
        val op1 = operand1.toTypedValue() as? Double
        val op2 = operand2.toTypedValue() as? Double
        if (op1 != null && op2 != null) {
            evalStack.push(EditCheckValue(op1 <= op2))
        } else {
            results += FatalSequenceException(
                "(Study Build Error) Check Function \"IsLessThanOrEqualTo\" " +
                        "must have 2 numeric elements castable to Double to compare."
            )
        }
    }
    return results
}


/**
 * Runs one named function against the shared stack and adds its problems to exceptionList. The
 * list is only appended to, so problems accumulate across calls.
 */
fun evaluate(
    functionName: String,
    evaluationStack: Stack<EditCheckValue>,
    exceptionList: ArrayList<FatalSequenceException>
) {
    val function: ((Stack<EditCheckValue>) -> ArrayList<FatalSequenceException>)?
    function = functions[functionName]
    // The function's list is appended even when empty, so a clean evaluation adds nothing to
    // exceptionList.
    if (function != null) {
        exceptionList += function(evaluationStack)
    } else {
        // For an unknown name no operands are popped, but a false is still pushed, so a following
        // And, Or or Not finds an extra operand on top.
        exceptionList += FatalSequenceException(
            "Check function named: $functionName is not supported."
        )
        // push a default Boolean result
        evaluationStack.push(EditCheckValue(false))
    }
}
