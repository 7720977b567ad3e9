package app.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.qualedex.mitosis.utilities.MDDateTime

/**
 * touAcceptedAt is indexed for queries on it; an id of 0 lets the insert generate one.
 */
@Entity(
    tableName = "enrollments",
    indices = [Index("touAcceptedAt")]
)
data class Enrollment(
    @PrimaryKey
    val id: Int = 0,
    val uuid: String?,
    val languageCode: String?,
    val countryCode: String?,
    val touAcceptedAt: MDDateTime?,
    val trainingCompletedAt: MDDateTime?,
    val userId: Int? = null,
    val subjectId: Int? = null,
    val caregiverId: Int? = null
)
