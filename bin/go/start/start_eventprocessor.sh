#!/usr/bin/env bash
# Starts a eventprocessor service: start_eventprocessor.sh [--svc_name=<name>]
. "$(dirname "$0")/../env.sh"
start_svc eventprocessor common.event.EventProcessor "$@"
