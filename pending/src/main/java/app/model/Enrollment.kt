package app.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.qualedex.mitosis.utilities.MDDateTime

/**
 * touAcceptedAt is indexed for queries on it; id is supplied by the caller, not generated.
 */
@Entity(
    tableName = "enrollments",
    indices = [Index("touAcceptedAt")]
)
data class Enrollment(
    @PrimaryKey
    val id: Int,
    val uuid: String?,
    val languageCode: String?,
    val countryCode: String?,
    val touAcceptedAt: MDDateTime?,
    val trainingCompletedAt: MDDateTime?,
    val userId: Int?,
    val subjectId: Int?,
    val caregiverId: Int?
)
