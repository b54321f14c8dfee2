#!/usr/bin/env bash
# Kills a service started by the bin/go/start scripts: abort_svc.sh --svc_name=<name>
. "$(dirname "$0")/../env.sh"
name=${1#--svc_name=}
pidfile=$RUN/$name.pid
if [ -z "$name" ] || [ ! -f "$pidfile" ]; then echo "no pid file for service '$name'" >&2; exit 1; fi
kill -9 "$(cat "$pidfile")" 2>/dev/null
rm -f "$pidfile"
echo "aborted $name"
