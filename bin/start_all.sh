#!/usr/bin/env bash
# Starts the whole program on this host: compiles, writes the runtime classpath, sets the database up
# while it does not hold the schema yet, then starts the RMI registry, admin, appsvr, scheduler,
# workflowengine, eventprocessor and queuemanager.
. "$(dirname "$0")/go/env.sh"
set -e
mvn -q -DskipTests compile dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=var/classpath.txt
if run_java org.h2.tools.Shell -driver "$(prop db_class_name)" -url "$(prop db_url)" -user "$(prop db_userName)" \
    -password "$(prop db_password)" -sql "select count(*) from tsec_cmp_company" | grep -q '^Error:'; then
  bin/setup_db.sh
fi
bin/go/start/start_rmiregistry.sh
bin/go/start/start_admin.sh
for svc in appsvr scheduler workflowengine eventprocessor queuemanager; do
  bin/go/start/start_$svc.sh --svc_name=$svc
done
