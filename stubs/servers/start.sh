#!/usr/bin/env bash
# Starts the stand-in servers (the content host over stubs/servers/content and the chat API) on
# free local ports of this machine and prints their URLs; Ctrl-C stops them. Needs a JDK and the
# Gson jar that the build downloads (run `mvn -B test` once before).
set -euo pipefail
cd "$(dirname "$0")/../.."
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
out=target/standin-servers
mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" $(find stubs/servers -name '*.java')
exec java -cp "$out:$gson" info.belnolor.qwen.standin.StandInServers
