#!/usr/bin/env bash
# Start: builds, starts the stand-in server as its own process, launches the app in Robolectric
# from its launcher activity (stubs/host/StartApp), saves target/start/screen.png and prints the
# screen's class. Optional argument: view id names to tap, comma separated (e.g. tv_goToMain).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:target/classes:$(cat target/cp.txt)" -Dstub.keystore=target/stub-tls/stub.p12 \
    com.evdelia.stub.StubServer > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -q -B surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.tap="${1:-}" \
    -DtrimStackTrace=false | grep -E 'SCREEN|ERROR|Exception' || true
