#!/usr/bin/env bash
# Starts an application server (the web application in Jetty): start_appsvr.sh [--svc_name=<name>]
# Axis keeps the deployed web services in var/server-config.wsdd, first copied from WEB-INF.
. "$(dirname "$0")/../env.sh"
mkdir -p "$TOP/var"
[ -e "$TOP/var/server-config.wsdd" ] || cp "$TOP/public_html/WEB-INF/server-config.wsdd" "$TOP/var/"
JAVA_OPTS="$JAVA_OPTS -Daxis.ServerConfigFile=../../var/server-config.wsdd"
start_svc appsvr org.eclipse.jetty.xml.XmlConfiguration "$@" "$ETC/default/common.properties" "$ETC/default/jetty.xml"
