#!/bin/bash
# Starts the program as Android would, here under Robolectric (its host): the server stand-in with its seed on
# 127.0.0.1:18761 (where the build points the app's server settings), then the Application from the manifest and the
# launcher ActivitySplash, which routes; prints the screen reached (its visible texts) and saves a picture of it in
# target/start-screen.png. Usage: ./start.sh [user_login_id]   (a seed user's id: start logged in as that user)
set -e
cd "$(dirname "$0")"
mkdir -p target
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.user="${1:-}" \
  -Dstart.seed="$PWD/stubs/server/seed.json" -Dstart.screen="$PWD/target/start-screen.png" 2>&1 | grep -v '^\[Robolectric\] WARN' || true
