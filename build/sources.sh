#!/usr/bin/env bash
# Copies the sources that build into target/generated-sources/app: src/main/java and stubs/android
# (the stand-ins of libraries no registry serves), less
# the files listed in build/pending.txt (those that do not compile yet; one path a line, from the
# project's root). The compilers read that copy.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
grep -v '^\s*\(#\|$\)' build/pending.txt 2>/dev/null | sort -u > target/pending.list || true
for root in src/main/java stubs/android; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's|^\./||' | while read -r f; do
    grep -qxF "$root/$f" target/pending.list && continue
    mkdir -p "$out/$(dirname "$f")"; cp "$root/$f" "$out/$f"
  done
done
