#!/bin/bash
# Regenerates common/db/QueryXML.java and QueryExec.java with GenQuery and GenQueryExec from the
# query files in src/main/java/common/db/query and the schema description in src/db/schema/xml.
# Needs the compiled classes (target/classes, or the directory given as $1) and var/classpath.txt.
. "$(dirname "$0")/go/env.sh"
CLASSES=${1:-$TOP/target/classes}
GEN=$TOP/var/gen_queries
rm -rf "$GEN" && mkdir -p "$GEN/build/tmp" "$GEN/src" "$GEN/classes"
ln -s "$TOP/src/main/java" "$GEN/src/java"
{ echo '<?xml version="1.0"?>'; echo '<queries>'
  for f in "$TOP"/src/main/java/common/db/query/*.xml; do sed -e '/^<?xml/d' -e '/^<\/\?queries>$/d' "$f"; done
  echo '</queries>'; } > "$GEN/build/tmp/query.xml"
echo '<procs/>' > "$GEN/build/tmp/proc.xml"
ls "$TOP"/src/db/schema/xml/*.xml > "$GEN/build/tmp/schema_files_list.txt"
CP="$CLASSES:$(cat "$TOP/var/classpath.txt")"
OPTS="-DTOP=$GEN -DTRIGO_ETC_DIR=$ETC"
java -cp "$CP" $OPTS common.generate.GenQuery || exit 1
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$GEN/classes" -cp "$CP" "$TOP/src/main/java/common/db/QueryXML.java" || exit 1
(cd "$TOP/src/db/schema/xml" && java -cp "$GEN/classes:$CP" $OPTS common.generate.GenQueryExec) || exit 1
