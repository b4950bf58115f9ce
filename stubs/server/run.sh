#!/bin/sh
# Stand-in server for tests and the start script (not part of the app): builds the server with
# javac into target/ and runs it on 127.0.0.1. Usage: stubs/server/run.sh PORT [SEED]
# (SEED defaults to stubs/server/seed.json). Main and v2 API under /api/, social API under /mobile/.
set -e
DIR=$(cd "$(dirname "$0")" && pwd)
OUT="$DIR/target/classes"
if [ ! -f "$OUT/Server.class" ] || [ -n "$(find "$DIR/src" -newer "$OUT/Server.class" -name '*.java')" ]; then
    mkdir -p "$OUT"
    javac -nowarn -d "$OUT" "$DIR"/src/*.java
fi
# A test may run the server through a launcher of its own: STAND_IN_LAUNCHER (class), STAND_IN_LAUNCHER_CP (its class path).
exec java -cp "$OUT${STAND_IN_LAUNCHER_CP:+:$STAND_IN_LAUNCHER_CP}" "${STAND_IN_LAUNCHER:-Server}" "${1:?usage: run.sh PORT [SEED]}" "${2:-$DIR/seed.json}"
