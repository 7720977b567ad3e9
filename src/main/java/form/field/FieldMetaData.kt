/*
 * Records where a field sits: its form, field reference, repeat keys, folder path and branching
 * condition. Instances are compared, hashed and printed by all six of those values.
 */
package form.field

@Suppress("unused")
class FieldMetaData(
    // form OID this field appears on
    val formOID: String,

    // OID reference to this data field
    val fieldOID: String?,

    val recordRepeat: String,

    val dataPageRepeat: String,

    // folder path where this field is located
    var folderPath: String,

    val branchingConditionId: Int
    ) {

        /**
         * Two instances are equal only when all six properties match; two null field references
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldMetaData) return false

            if (formOID != other.formOID) return false
            if (fieldOID != other.fieldOID) return false
            if (recordRepeat != other.recordRepeat) return false
            if (dataPageRepeat != other.dataPageRepeat) return false
            if (folderPath != other.folderPath) return false
            return branchingConditionId == other.branchingConditionId
        }

        /**
         * Built from the same six properties as equals, with a null field reference adding 0.
         * Because folderPath can change, changing it on an instance held in a hash set or used as
         * a map key changes its hash and can leave it unreachable there.
         */
        override fun hashCode(): Int {
            var result = formOID.hashCode()
            result = 31 * result + (fieldOID?.hashCode() ?: 0)
            result = 31 * result + recordRepeat.hashCode()
            result = 31 * result + dataPageRepeat.hashCode()
            result = 31 * result + folderPath.hashCode()
            result = 31 * result + branchingConditionId
            return result
        }

        override fun toString(): String {
            return "FieldMetaData(formOID=$formOID, fieldOID=$fieldOID, recordRepeat=$recordRepeat, " +
                "dataPageRepeat=$dataPageRepeat, folderPath=$folderPath, branchingConditionId=$branchingConditionId)"
        }

    }
