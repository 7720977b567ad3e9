/*
 * Holds tenant, profile and group settings as five in-memory strings behind plain getters and
 * setters. Each starts empty, keeps the last value set, and is lost when the process ends.
 */
package app.device

object ProfileSettings {
    private  var tenantId: String = ""
    private var profileId: String = ""
    private var groupUuid: String = ""
    private var groupType: String = ""
    private var groupStatus: String = ""

    fun getTenantId(): String = tenantId
    fun getProfileId() : String = profileId
    fun getGroupUuid() : String = groupUuid
    fun getGroupType() : String = groupType
    fun getGroupStatus() : String = groupStatus

    fun setTenantId(tid: String) {
        tenantId = tid
    }
    fun setGroupType(ptype :String) {
        groupType = ptype
    }
    fun setGroupUuid(uuid: String) {
        groupUuid =  uuid
    }

    fun setGroupStatus (groupstatus: String) {
        groupStatus = groupstatus
    }

    fun setProfileId (profileid: String) {
          profileId = profileid
    }
}
