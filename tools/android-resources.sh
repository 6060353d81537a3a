#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar-files into what kotlinc, javac and
# Robolectric need, with Debian's aapt (v1, framework API 29):
#   target/classes/**                         every AAR's classes.jar + libs/*.jar, unpacked
#   target/generated-sources/aapt/**/R.java   R of the app package and of each AAR package
#   target/resources.ap_                      compiled resources + assets (binary resources)
#   target/test-classes/com/android/tools/test_config.properties  tells Robolectric about them
# Usage: android-resources.sh <project basedir> <build dir> <app package> <classes dir> [<other R packages, :-separated>]
#   The other R packages get the app's resources too (the code imports R under several packages).
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}; APP_PKG=${3:?app package}; CLASSES=${4:?classes dir}; APP_EXTRA=${5:-}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${MAX_API:-29}            # highest -vNN qualifier kept (Debian's framework-res is API 29)
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AARF=$OUT/aar-files; AARS=$OUT/aars; FRES=$OUT/aar-res; IDS=$OUT/aapt-ids
GEN=$OUT/generated-sources/aapt; APK=$OUT/resources.ap_
TESTCFG=$OUT/test-classes/com/android/tools/test_config.properties

# 0. Debian's aapt + framework-res; installed here when missing and we are root (CI is)
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-resources] installing aapt + android-framework-res with apt-get"
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >/dev/null
  fi
  command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
fi

# 1. the AARs, in dependency-tree order (a library before the ones it uses; in aapt v1 the
#    first -S wins), taken from `dependency:tree`; files no longer in the tree are ignored
order=()
if [ -f "$OUT/aar-tree.txt" ]; then
  while IFS=: read -r g a t v _; do
    [ -f "$AARF/$g.$a-$v.aar" ] && [[ " ${order[*]-} " != *" $g.$a-$v "* ]] && order+=("$g.$a-$v")
  done < <(grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:aar:[A-Za-z0-9_.-]+' "$OUT/aar-tree.txt")
else
  for f in "$AARF"/*.aar; do order+=("$(basename "$f" .aar)"); done
fi
rm -rf "$AARS" "$FRES" "$IDS" "$GEN"; mkdir -p "$AARS" "$FRES" "$IDS/values" "$GEN" "$CLASSES"
for n in "${order[@]}"; do mkdir -p "$AARS/$n"; unzip -qo "$AARF/$n.aar" -d "$AARS/$n"; done

# 2. classes.jar (+ libs/*.jar) of every AAR, unpacked into the classes dir, which is on the
#    class path of kotlinc, javac and surefire. (A system-scoped jar made during the build does
#    not work: Maven resolves it before the first mojo runs.) Each META-INF/*.kotlin_module gets
#    a unique name (Kotlin needs all of them for top-level functions). What was put there last
#    time is removed first.
LIST=$OUT/aar-classes.lst; STAGE=$OUT/aar-classes
if [ -f "$LIST" ]; then (cd "$CLASSES" && tr '\n' '\0' < "$LIST" | xargs -0 rm -f); fi
rm -rf "$STAGE"; mkdir -p "$STAGE"
for n in "${order[@]}"; do
  for j in "$AARS/$n/classes.jar" "$AARS/$n"/libs/*.jar; do
    [ -f "$j" ] || continue
    tmp=$OUT/aar-classes.tmp; rm -rf "$tmp"; mkdir -p "$tmp"; unzip -qo "$j" -d "$tmp"
    for m in "$tmp"/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$tmp/META-INF/${n}__$(basename "$m")"; done
    rm -f "$tmp"/META-INF/MANIFEST.MF
    cp -r "$tmp"/. "$STAGE"/; rm -rf "$tmp"
  done
done
(cd "$STAGE" && find . -type f) > "$LIST"
cp -r "$STAGE"/. "$CLASSES"/

# 3. library res, filtered for aapt v1
resargs=(-S "$APP_RES"); pkgs=()
for n in "${order[@]}"; do
  d=$AARS/$n
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$FRES/$n"
  for q in "$d"/res/*; do
    qn=$(basename "$q")
    # aapt v1 knows framework attrs up to API 29 only: drop folders qualified -v30 and up
    if [[ $qn =~ -v([0-9]+)(-|$) ]] && (( BASH_REMATCH[1] > MAX_API )); then continue; fi
    cp -r "$q" "$FRES/$n/"
  done
  # aapt2-isms that aapt v1 rejects: <id name=".."/>, and a format on an android: attr
  find "$FRES/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  resargs+=(-S "$FRES/$n")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done

# 4. aapt v1 wants an id to exist before "@id/x" is read (aapt2 does not): declare every @+id
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$APP_RES" "$FRES" 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/aapt_forward_ids.xml"
resargs+=(-S "$IDS")

# 5. aapt: R.java for the app package and every library package, and the resource apk
assetargs=(); [ -d "$ASSETS" ] && assetargs=(-A "$ASSETS")
[ -n "$APP_EXTRA" ] && IFS=: read -r -a appx <<< "$APP_EXTRA" && pkgs+=("${appx[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -f "$APK"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${resargs[@]}" "${assetargs[@]}" \
  --extra-packages "$extra" -J "$GEN" -F "$APK"

# 6. Robolectric's build-system API (read from the test class path): binary resources
mkdir -p "$(dirname "$TESTCFG")"
cat > "$TESTCFG" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFG
echo "[android-resources] ${#order[@]} AARs, $(echo "$extra" | tr ':' '\n' | wc -l) library R packages, $APK"
