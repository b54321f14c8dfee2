#!/usr/bin/env bash
# Starts a scheduler service: start_scheduler.sh [--svc_name=<name>]
. "$(dirname "$0")/../env.sh"
start_svc scheduler com.ibm.ccd.scheduler.common.Scheduler "$@"
