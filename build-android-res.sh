#!/usr/bin/env bash
# Runs in generate-sources (called by exec-maven-plugin). Needs: aapt + android-framework-res (Debian), JDK `jar`.
#  1. unpacks every AAR dependency (list written by dependency:build-classpath, Maven classpath order)
#  2. extracts classes.jar + libs/*.jar: main AARs -> target/classes, test-only AARs -> target/test-classes
#  3. aapt v1: R.java for our package + every AAR package with a non-empty R.txt (--extra-packages),
#     plus target/resources.ap_ which Robolectric loads (test_config.properties: android_resource_apk)
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
GEN=$T/generated-sources/aapt
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install -y android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes"

IFS=: read -r -a main_aars <<< "$(cat "$T/aar-main.txt")"
IFS=: read -r -a all_aars  <<< "$(cat "$T/aar-test.txt")"

res_args=(); pkgs=()
unpack() {  # $1 = aar file, $2 = classes output dir, $3 = 1 if resources should be compiled
  local aar=$1 out=$2 d
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  [ "$3" = 1 ] || return 0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
}
for a in "${main_aars[@]}"; do [ -n "$a" ] && unpack "$a" "$T/classes" 1; done
for a in "${all_aars[@]}"; do
  [ -n "$a" ] || continue
  case ":$(cat "$T/aar-main.txt"):" in *":$a:"*) ;; *) unpack "$a" "$T/test-classes" 0 ;; esac
done

extra=$(printf '%s\n' "${pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd:)
echo "aapt --extra-packages $extra"
# -S order = priority (left wins): app res first, then AARs in Maven classpath order (dependents first).
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"
echo "generated $(find "$GEN" -name R.java | wc -l) R.java files, $T/resources.ap_"
