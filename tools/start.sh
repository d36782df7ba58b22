#!/usr/bin/env bash
# The start: builds, starts the server stand-in (stubs/server) and runs the app under Robolectric
# from its launcher (src/test/java/co/galtefen/start/StartApp.java); screens go to target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
