#!/usr/bin/env bash
# Starts an application server (the web application in Jetty): start_appsvr.sh [--svc_name=<name>]
. "$(dirname "$0")/../env.sh"
start_svc appsvr org.eclipse.jetty.xml.XmlConfiguration "$@" "$ETC/default/common.properties" "$ETC/default/jetty.xml"
