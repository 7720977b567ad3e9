/*
 * Tokenizes a condition string and builds a BTreeNode tree by recursive descent. Operands match
 * the chosen OperandType pattern, while parentheses, || and && become separate tokens; any other
 * characters, such as spaces, are dropped. || and && share one precedence and group left to right,
 * so "1 || 2 && 3" parses as (1 || 2) && 3. parse reads from the shared position, so a second call
 * on the same instance starts where the first stopped.
 */
package app.conditions

import app.conditions.result.EvaluationException

class ConditionParser(
    private val rawCondition: String,
    operandPattern: OperandType
) {
    enum class OperandType(val pattern: String) {
        Integer("\\d+"),
        AlphaNumeric("\\w+")
    }

    private val tokens: List<Pair<String, ResponseItem>>
    private var position = 0
    /**
     * Group order fixes the token kind in tokenize: group 1 is an operand, 2 and 3 are
     * parentheses, 4 and 5 the operators.
     */
    private val tokenPattern: Regex = "(${operandPattern.pattern})|(\\()|(\\))|(\\|\\|)|(&&)".toRegex()

    init {
        tokens = tokenize(rawCondition)
    }

    fun parse(): BTreeNode {
        return parseExpression()
    }

    /**
     * Advances only when the next token has the expected kind; a wrong kind or running out of
     * tokens throws.
     */
    private fun consume(expected: ResponseItem) {
        val t = peekToken()
        if (t == null || t.second != expected) {
            throw EvaluationException("eat: Error parsing condition $rawCondition", mapOf("rawCondition" to rawCondition))
        }
        position++
    }

    /**
     * Each operator wraps the tree built so far as the left child, which gives the left-to-right
     * grouping.
     */
    private fun parseExpression(): BTreeNode {
        var node = parseFactor()
        while (peekToken() != null && peekToken()!!.second == ResponseItem.Operator) {
            val op = peekToken()
            consume(op!!.second)
            val nextNode = parseFactor()
            node = BTreeNode(node, op, nextNode)
        }
        return node
    }

    /**
     * A parenthesised group returns its inner tree directly, so parentheses leave no node of their
     * own.
     */
    private fun parseFactor(): BTreeNode {
        val t = peekToken() ?: throw EvaluationException("Error parsing condition $rawCondition", mapOf("rawCondition" to rawCondition))

        return when (t.second) {
            ResponseItem.Operand -> {
                consume(t!!.second)
                BTreeNode(null, t, null)
            }
            ResponseItem.LeftParenthesis -> {
                consume(t!!.second)
                val node = parseExpression()
                consume(ResponseItem.RightParenthesis)
                node
            }
            else -> {
                throw EvaluationException("factor: Error parsing condition $rawCondition", mapOf("rawCondition" to rawCondition))
            }
        }
    }


    private fun peekToken(): Pair<String, ResponseItem>? {
        return if (position < tokens.size) tokens[position] else null
    }


    fun getOperands(): List<String> {
        return tokens.filter { it.second == ResponseItem.Operand }
            .map { it.first }
    }

    fun hasOrOperator(): Boolean {
        if (tokens.isEmpty()) {
            return false
        }
        // Checks token text, so an || nested inside parentheses also counts.
        val result = tokens.find { it.first.contains("||") }
        return result != null
    }

    private fun tokenize(s: String): List<Pair<String, ResponseItem>> {
        val tokens = ArrayList<Pair<String, ResponseItem>>()
        val matcher = tokenPattern.findAll(s)

        matcher.forEach {
            val value = it.value
            if(it.groups[1] != null) {
                tokens.add(Pair(value, ResponseItem.Operand))
            } else if(it.groups[2] != null) {
                tokens.add(Pair(value, ResponseItem.LeftParenthesis))
            } else if(it.groups[3] != null) {
                tokens.add(Pair(value, ResponseItem.RightParenthesis))
            } else if(it.groups[4] != null || it.groups[5] != null) {
                tokens.add(Pair(value, ResponseItem.Operator))
            }
        }
        return tokens
    }

}
