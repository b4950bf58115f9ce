#!/bin/bash
# Starts the program as Android would, here under Robolectric (its host): the server stand-in with its seed on
# 127.0.0.1:18765 (where the app's server settings point), then the Application from the manifest and the launcher
# ActivitySplash, which routes; prints the screen reached (its visible texts) and saves a picture of it in
# target/start-screen.png. Usage: ./start.sh [user_login_id]   (a seed user's id: start logged in as that user)
set -e
cd "$(dirname "$0")"
mkdir -p target
stubs/server/run.sh 18765 stubs/server/seed.json > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 1 60); do (exec 3<>/dev/tcp/127.0.0.1/18765) 2>/dev/null && break; sleep 0.5; done
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.user="${1:-}" \
  -Dstart.seed="$PWD/stubs/server/seed.json" -Dstart.screen="$PWD/target/start-screen.png" 2>&1 | grep -v '^\[Robolectric\] WARN' || true
