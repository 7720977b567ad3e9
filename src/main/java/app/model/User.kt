/*
 * Room entity for a user row in the identities table, whose origin defaults to
 * ExternalUserType.ecoaUser.value.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "identities")
data class User(
    @PrimaryKey
    val id: Int = 0,
    val userName: String,
    val uuid: String? = null,
    val origin: String = ExternalUserType.ecoaUser.value,
    val iMedidataAccountNumber: String? = null
)
