#!/usr/bin/env bash
# The start: runs the backend stand-in (stubs/backend) on 127.0.0.1:$PORT as a process, then launches the app under
# Robolectric (testing.AppStart: the manifest's Application and launcher activity) with the host setting
# app.host pointed at it; prints the first screen's texts and writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mkdir -p target/backend
javac -nowarn -d target/backend stubs/backend/backend/*.java
java -cp target/backend backend.BackendServer --port "$PORT" &
BACKEND=$!
trap 'kill $BACKEND' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dapp.host="http://127.0.0.1:$PORT/" \
  -Dsurefire.useFile=false -DtrimStackTrace=false | grep -v '^\[' || true
