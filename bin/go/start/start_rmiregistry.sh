#!/usr/bin/env bash
# Starts the JDK's RMI registry on rmi_port, with the remote interfaces on its classpath.
. "$(dirname "$0")/../env.sh"
mkdir -p "$TOP/logs" "$RUN"
port=$(prop rmi_port)
CLASSPATH="$(classpath)" nohup rmiregistry -J-Djava.security.policy="$ETC/default/rmiregistry.policy" \
  $(for opt in $JAVA_OPTS -Dsvc_name=rmiregistry; do echo "-J$opt"; done) "$port" \
  > "$TOP/logs/rmiregistry.out" 2>&1 < /dev/null &
echo $! > "$RUN/rmiregistry.pid"
for i in $(seq 50); do (echo > "/dev/tcp/localhost/$port") 2>/dev/null && break; sleep 0.2; done
echo "started rmiregistry on port $port (pid $!)"
