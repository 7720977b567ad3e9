/*
 * Holds a terms-of-use uuid and HTML body, which the companion parser fills from a JSON string.
 */
package app.model

import org.json.JSONObject

data class TOUContract(
    var uuid: String? = null,
    var html: String? = null,
){
    companion object TOUContractParser {
        /**
         * Throws JSONException on malformed JSON or when uuid or html is missing.
         */
        fun fromJson(touJSON:String): TOUContract {
            val json = JSONObject(touJSON)
            val touContract = TOUContract()
            touContract.uuid = json.getString("uuid")
            touContract.html = json.getString("html")
            return touContract
        }
    }
}
