#!/usr/bin/env bash
# Start: builds, starts the stand-in backend on 127.0.0.1 and launches the app under Robolectric
# from its launcher activity, printing what the screen shows.
#   bash tools/start.sh            the app against the stand-in
#   bash tools/start.sh backend    the stand-in backend alone (port 8080, or PORT=...)
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mvn -B -q test-compile
GSON=$(find ~/.m2/repository/com/google/code/gson/gson/2.10.1 -name 'gson-2.10.1.jar')
if [ "${1:-}" = backend ]; then
  exec java -cp "target/test-classes:$GSON" standin.Backend "$PORT"
fi
java -cp "target/test-classes:$GSON" standin.Backend "$PORT" &
BACKEND=$!
trap 'kill $BACKEND 2>/dev/null' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dreportes.api.url="http://127.0.0.1:$PORT/" -DtrimStackTrace=false
