#!/usr/bin/env python3
# Makes src/main/assets/AquilaDB.sqlite3: the empty study database that AquilaDB's Babbage path
# copies before it migrates a legacy database into it. The Babbage steps (AquilaMigration) write
# the version 1 schema, which Room then brings to version 22 with AquilaDB.getMigrations(). So it
# takes the schema of AquilaDB_Impl's createAllTables at version 22 and undoes each migration,
# from 21->22 down to 1->2. Run from the project root after a schema change.
import os, re, sqlite3

impl = open("src/main/java/com/qualedex/mitosis/database/AquilaDB_Impl.java").read()
create = impl[impl.index("void createAllTables"):impl.index("void dropAllTables")]
out = "src/main/assets/AquilaDB.sqlite3"
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
for sql in re.findall(r'^\s*_db\.execSQL\("((?:[^"\\]|\\.)*)"\);', create, re.M):
    # Room writes its identity hash after the migrations.
    if "room_master_table" not in sql:
        db.execute(sql.replace('\\"', '"'))

def drop_columns(table, columns):
    for column in columns.split():
        db.execute("ALTER TABLE `%s` DROP COLUMN `%s`" % (table, column))

def rewrite(table, *edits):
    # The empty table is made again from its edited create statement, with its indices.
    sql, = db.execute("SELECT sql FROM sqlite_master WHERE name = ?", (table,)).fetchone()
    indices = [s for s, in db.execute("SELECT sql FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", (table,))]
    for old, new in edits:
        sql = sql.replace(old, new)
    db.execute("DROP TABLE `%s`" % table)
    for s in [sql] + indices:
        db.execute(s)

# Migration21To22, Migration20To21, Migration19To20, Migration18To19, Migration17To18, Migration16To17
# (the columns of AutoAdvanceTemplate go with the table below, as Migration3To4 makes it)
drop_columns("Field", "fieldLastResponse isEditCheckApplied")
drop_columns("EditCheck", "folderOID")
drop_columns("StudySettings", "privacyVersion")
db.execute("DROP INDEX `index_Form_submitterUserId`")
drop_columns("Form", "submitterUserId")
# Migration14To15, Migration13To14 (PhotoCaptureFieldResponse goes below, as Migration9To10 makes it)
drop_columns("StudyEnvironmentSite", "studyEnvironmentSiteUUID modality")
drop_columns("User", "iMedidataAccountNumber")
drop_columns("Study", "protocolId protocolName")
db.execute("DROP TABLE `DateTimeFieldTemplate`")
# Migration12To13: Enrollment had the foreign key and index on userId that Migration8To9 gives it
rewrite("Enrollment", ("FOREIGN KEY(`caregiverId`)",
    "FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`caregiverId`)"))
db.execute("CREATE INDEX `index_Enrollment_userId` ON `Enrollment` (`userId`)")
drop_columns("FieldTemplate", "multiselectDisplayOption")
# AddScheduleOrdinalColumns, AddUserOriginColumn (BranchingConditionEvaluated goes with Migration5To6)
drop_columns("FormScheduleTemplate", "scheduleOrdinal")
drop_columns("User", "origin")
# Migration9To10
drop_columns("FormTemplate", "isSmartLabelEnabled")
# Migration8To9: these dates were epoch milliseconds
db.execute("DROP TABLE `ImageScaleTemplate`")
rewrite("Enrollment", ("`touAcceptedAt` TEXT", "`touAcceptedAt` INTEGER"),
    ("`trainingCompletedAt` TEXT", "`trainingCompletedAt` INTEGER"))
rewrite("Field", ("`subjectEnteredAt` TEXT", "`subjectEnteredAt` INTEGER"))
rewrite("Form", ("`completedAt` TEXT", "`completedAt` INTEGER"), ("`startedAt` TEXT", "`startedAt` INTEGER"))
# FieldVersionMigration, BranchingRecordRepeatMigration, Migration5To6
drop_columns("FieldTemplate", "fieldVersion isFieldReviewDisabled")
drop_columns("Form", "visible")
drop_columns("Field", "xfbEvaluatedVisibility")
# Migration4To5 moves requiresLandscapeOrientation from ScaleFieldTemplate, where Migration1To2
# adds it, to FieldTemplate; Migration3To4; Migration1To2
drop_columns("FieldTemplate", "requiresLandscapeOrientation isFieldLevelSkipEnabled")
drop_columns("NumericFieldTemplate", "lowerBoundOfSoftStop upperBoundOfSoftStop lowerBoundOfHardStop upperBoundOfHardStop")
# The tables that Migration3To4, Migration5To6 and Migration9To10 make
for table in ("AutoAdvanceTemplate UserDiagnostics ActivityDiagnostics BranchingAction BranchingCondition "
        "BranchingCondition_Identifier Identifier BranchingConditionEvaluated NotificationFormCompletionTemplate "
        "NotificationAnyTimeFormTemplate NotificationScheduleFormTemplate NotificationFormAssignment LogInfo "
        "PhotoCaptureFieldTemplate PhotoCaptureFieldResponse").split():
    db.execute("DROP TABLE `%s`" % table)
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
