#!/usr/bin/env python3
# Makes src/main/assets/AquilaDB.sqlite3: the empty study database that AquilaDB's Babbage path
# copies before it migrates a legacy database into it. It holds the schema of AquilaDB_Impl's
# createAllTables at version 22. Run from the project root after a schema change.
import os, re, sqlite3

impl = open("src/main/java/com/qualedex/mitosis/database/AquilaDB_Impl.java").read()
create = impl[impl.index("void createAllTables"):impl.index("void dropAllTables")]
out = "src/main/assets/AquilaDB.sqlite3"
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
for sql in re.findall(r'^\s*_db\.execSQL\("((?:[^"\\]|\\.)*)"\);', create, re.M):
    db.execute(sql.replace('\\"', '"'))
db.execute("PRAGMA user_version = 22")
db.commit()
db.close()
