#!/usr/bin/env bash
# Copies the project's sources into <build dir>/build-src, less the first-commit files that are
# not in the build yet. Those are listed in README.md, one a line, as "- `src/main/java/...` — why".
# Usage: prepare-sources.sh <project basedir> <build dir>
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
DEST=$OUT/build-src
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASE/src/main/java/." "$DEST/"
n=0
while read -r f; do
  rm -f "$DEST/${f#src/main/java/}"; n=$((n + 1))
done < <(sed -n 's/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' "$BASE/README.md")
echo "[prepare-sources] $(find "$DEST" -type f | wc -l) source files, $n left out (README.md)"
