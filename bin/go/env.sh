# Sourced by the bin scripts: TOP, the etc directory, the classpath and the service launcher.
TOP=$(cd "$(dirname "${BASH_SOURCE[0]}")/../.." && pwd)
ETC=${TRIGO_ETC_DIR:-$TOP/etc}
RUN=$TOP/var/run
JAVA_OPTS="-DTOP=$TOP -DTRIGO_ETC_DIR=$ETC -Dfile.encoding=ISO8859_1"
cd "$TOP"

# Value of a key in etc/default/common.properties.
prop() { sed -n "s/^$1=//p" "$ETC/default/common.properties"; }

# Classpath: $APP_CLASSPATH, else target/classes plus the runtime dependencies listed by
# `mvn dependency:build-classpath` in var/classpath.txt.
classpath() { echo "${APP_CLASSPATH:-$TOP/target/classes:$(cat "$TOP/var/classpath.txt")}"; }

# Runs a main class in the foreground with TOP and the etc directory set.
run_java() { java -cp "$(classpath)" $JAVA_OPTS "$@"; }

# start_svc <default svc_name> <main class> [--svc_name=<name>] [args...]: starts a service in the
# background, output in logs/<svc_name>/<svc_name>.out, pid in var/run/<svc_name>.pid.
start_svc() {
  local name=$1 main=$2
  shift 2
  case "$1" in --svc_name=*) name=${1#--svc_name=}; shift ;; esac
  mkdir -p "$TOP/logs/$name" "$RUN"
  nohup java -cp "$(classpath)" $JAVA_OPTS -Dsvc_name="$name" "$main" "$@" \
    > "$TOP/logs/$name/$name.out" 2>&1 < /dev/null &
  echo $! > "$RUN/$name.pid"
  echo "started $name (pid $!)"
}
