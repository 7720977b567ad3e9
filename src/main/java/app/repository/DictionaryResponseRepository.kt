/*
 * Reads dictionary responses through AbstractDictionaryResponseDao and turns them into CodedOption
 * values for a chosen language. Each lookup that returns options passes its rows through
 * toResponseDtos, which pairs every response with its localized user value, fetched one response
 * at a time from LocalizedStringRepository. getResponse and getResponseList return the raw
 * DictionaryResponse rows instead.
 */
package app.repository

import app.dao.AbstractDictionaryResponseDao
import app.forms.localeFor
import app.model.DictionaryResponse
import app.model.FieldType
import app.util.convert.Mitosis
import com.qualedex.mitosis.database.AquilaDB
import form.field.CodedOption
import java.util.ArrayList
import java.util.Locale

class DictionaryResponseRepository(private val dictionaryResponseDao: AbstractDictionaryResponseDao) : BaseRepository(dictionaryResponseDao) {
    companion object Factory {
        /**
         * getInstance is the same as create, so each call constructs a new repository.
         */
        fun getInstance() = create()
        fun create(): DictionaryResponseRepository = DictionaryResponseRepository(AquilaDB.getInstance().dictionaryResponseDao())
    }

    /**
     * Retrieves the dictionary responses available for a given subject.
     *
     * @param subjectId The subject of interest.
     * @return The responses with their user values, or an empty list if no subject is given.
     */
    fun getDictionaryResponses(subjectId: String?, formId: Int, locale: Locale = localeFor(true)): List<CodedOption> {
        // A null subjectId skips the DAO and yields an empty list. Otherwise the query is narrowed
        // to DynamicListEntry fields of the given form, and the Locale is resolved to a language
        // code before conversion.
        return subjectId?.let {
            val responses = dictionaryResponseDao.getAvailableMedicationsForSubject(it, formId, FieldType.DynamicListEntry)
            toResponseDtos(responses, Mitosis.resolveLanguageCode(locale))
        } ?: emptyList()
    }

    /**
     * Keeps the DAO's order and gives one CodedOption per response, so an empty input gives an
     * empty list; each element costs one extra localized-string lookup.
     */
    private fun toResponseDtos(response: List<DictionaryResponse>, languageCode: String): List<CodedOption> {
        val dtos = ArrayList<CodedOption>()
        var userValue: String?
        response.forEach {
            // userValue is null when no localized string exists for this response id in the given
            // language, and the option is still added with that null value.
            userValue = getUserValue(it, languageCode)
            dtos.add(CodedOption(it.id, it.codedValue, it.fieldTemplateId, userValue))
        }
        return dtos
    }

    /**
     * Retrieves the user defined value for a given response if it exists.
     */
    private fun getUserValue(response: DictionaryResponse, languageCode: String): String? = LocalizedStringRepository.FACTORY.getInstance()
            .findByKey(FieldColumn.DictionaryUserValue, response.id, languageCode)
            ?.value

    /**
     * formId is used as the field template id, and locale must already be a language code because
     * it reaches getUserValue unresolved.
     */
    fun getResponsesForForm(formId: Int, locale: String): List<CodedOption> {
        return toResponseDtos(dictionaryResponseDao.findByFieldTemplateId(formId), locale)
    }

    fun getResponse(id: Int): DictionaryResponse? {
       return dictionaryResponseDao.findById(id)
    }

    fun getResponsesByIds(responseIDs: List<Int>, locale: String): List<CodedOption> {
        return toResponseDtos(dictionaryResponseDao.findByIds(responseIDs), locale)
    }

    /**
     * Runs the same query as getResponsesForForm but skips conversion and the localized lookups.
     */
    fun getResponseList(id: Int): List<DictionaryResponse> = dictionaryResponseDao.findByFieldTemplateId(id)
}
