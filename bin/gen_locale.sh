#!/bin/bash
# Regenerates common/locale/ResourceList.java, public_html/locales/en_US/layout.xml, the message bundles,
# the site map and the message files of the scripts (public_html/js/includefiles)
# with GenTmpMessage4Make and GenLocale from src/main/java/common/locale/modules/*.xml
# (page.xml first and layout.xml last, so that no existing id moves).
# Needs the compiled classes (target/classes, or the directory given as $1) and var/classpath.txt.
. "$(dirname "$0")/go/env.sh"
CLASSES=${1:-$TOP/target/classes}
GEN=$TOP/var/gen_locale
M=$TOP/src/main/java/common/locale/modules
rm -rf "$GEN" && mkdir -p "$GEN/build/tmp" "$GEN/src/java/common/locale" "$GEN/src/java/common/security/object_types" "$GEN/public_html/help"
echo "$M" > "$GEN/build/tmp/utf_file_list"
echo "none" > "$GEN/build/tmp/deny_file_list"
CP="$CLASSES:$(cat "$TOP/var/classpath.txt")"
OPTS="-DTOP=$GEN -DTRIGO_ETC_DIR=$ETC -Dproduction_code=true"
java -cp "$CP" $OPTS common.generate.GenTmpMessage4Make \
  $M/page.xml $M/info.xml $M/lexicon.xml $M/javascript.xml $M/enum_str.xml $M/error.xml \
  $M/image.xml $M/map.xml $M/events.xml $M/webactions.xml $M/layout.xml || exit 1
java -cp "$CP" $OPTS common.generate.GenLocale || exit 1
cp "$GEN/src/java/common/locale/ResourceList.java" "$TOP/src/main/java/common/locale/"
cp -r "$GEN/public_html/locales/." "$TOP/public_html/locales/"
cp "$GEN"/public_html/site_map_*.jsp "$TOP/public_html/"
cp -r "$GEN/public_html/js/." "$TOP/public_html/js/"
