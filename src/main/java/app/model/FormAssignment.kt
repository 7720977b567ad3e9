package app.model

/**
 * Every property is non-null and has no default, so each assignment is built with folder path,
 * ordinal, OID and name all present.
 */
data class FormAssignment(val id: Int,
                          val formTemplateId: Int,
                          val subjectId: Int,
                          val folderPath:String,
                          val folderOrdinal:Int,
                          /**
                           * The actual datapage repeat for the datapage containing the form assignment.
                           */
                          val dataPageRepeat: Int,
                          val folderOID:String,
                          val folderName:String,
                          /**
                           * The actual record repeat assigned to in this assignment / for this datapage in the
                           * folder path
                           */
                          val instanceRepeat:Int



)
