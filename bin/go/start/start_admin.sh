#!/usr/bin/env bash
# Starts the admin agent of this host (its svc_name becomes admin_<HOST>).
. "$(dirname "$0")/../env.sh"
start_svc admin com.ibm.ccd.admin.common.Admin
