#!/usr/bin/env bash
# Starts a queuemanager service: start_queuemanager.sh [--svc_name=<name>]
. "$(dirname "$0")/../env.sh"
start_svc queuemanager com.ibm.ccd.connectivity.common.QueueService "$@"
