#!/bin/bash
# Creates the database named by db_url in etc/default/common.properties from etc/default/schema.sql, through the
# driver db_class_name.
. "$(dirname "$0")/go/env.sh"
run_java org.h2.tools.RunScript -driver "$(prop db_class_name)" -url "$(prop db_url)" -user "$(prop db_userName)" \
  -password "$(prop db_password)" -script "$ETC/default/schema.sql"
