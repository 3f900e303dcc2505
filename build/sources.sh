#!/usr/bin/env bash
# Copies the sources into target/generated-sources/app: src/main/java and stubs/android (the
# stand-ins of libraries no registry serves). The compilers read that copy.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
for root in src/main/java stubs/android; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    mkdir -p "$out/$(dirname "$f")"; cp "$root/$f" "$out/$f"
  done
done
