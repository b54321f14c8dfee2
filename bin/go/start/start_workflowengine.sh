#!/usr/bin/env bash
# Starts a workflowengine service: start_workflowengine.sh [--svc_name=<name>]
. "$(dirname "$0")/../env.sh"
start_svc workflowengine com.ibm.ccd.workflow.common.WorkflowEngine "$@"
