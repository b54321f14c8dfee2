#!/usr/bin/env bash
# Stops everything start_all.sh started: asks the services to stop over RMI, waits for them, then
# aborts what is left and the RMI registry.
. "$(dirname "$0")/go/env.sh"
run_java com.ibm.ccd.admin.common.RootAdmin -cmd=stop_local
alive() { for f in "$RUN"/*.pid; do [ "$f" != "$RUN/rmiregistry.pid" ] && kill -0 "$(cat "$f")" 2>/dev/null && return 0; done; return 1; }
for i in $(seq 30); do alive || break; sleep 1; done
for f in "$RUN"/*.pid; do
  [ -e "$f" ] || continue
  if kill -0 "$(cat "$f")" 2>/dev/null; then bin/go/abort/abort_svc.sh --svc_name="$(basename "$f" .pid)"; else rm -f "$f"; fi
done
