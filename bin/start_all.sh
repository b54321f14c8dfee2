#!/usr/bin/env bash
# Starts the whole program on this host: compiles, writes the runtime classpath, creates the database
# on first use, then starts the RMI registry, admin, appsvr, scheduler, workflowengine, eventprocessor
# and queuemanager.
set -e
cd "$(dirname "$0")/.."
mvn -q -DskipTests compile dependency:build-classpath -DincludeScope=runtime -Dmdep.outputFile=var/classpath.txt
[ -e var/db/catalog.mv.db ] || bin/setup_db.sh
bin/go/start/start_rmiregistry.sh
bin/go/start/start_admin.sh
for svc in appsvr scheduler workflowengine eventprocessor queuemanager; do
  bin/go/start/start_$svc.sh --svc_name=$svc
done
