/*
 * Pairs an integer id with its FieldType; the data class compares instances by both values.
 */
package app.dao

import app.model.FieldType

data class FieldIdWithType(
    val id: Int,
    val fieldType: FieldType
)
