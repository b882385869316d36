#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources (see pom.xml).
# 1. Unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}/ into
#    target/aars/{main,test}/<artifact>/ (classes.jar, libs/, res/, AndroidManifest.xml).
# 2. Links src/main/res + the AARs' res/ with aapt 1 against the API-29 framework-res.apk: R.java for
#    the app package, the --extra-packages and each AAR's package -> target/generated-sources/r;
#    target/aapt/resources.ap_ (binary manifest + resources.arsc + res/) for Robolectric.
# Args: <basedir> <build dir> <app package> [extra R packages, ':'-separated]
set -euo pipefail
BASEDIR=$1; OUT=$2; PKG=$3; EXTRA=${4:-}
JAR=${JAR:-jar}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK missing: run scripts/setup-android-tools.sh (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

for scope in main test; do
  rm -rf "$OUT/aars/$scope"; mkdir -p "$OUT/aars/$scope"
  for aar in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$OUT/aars/$scope/$(basename "$aar" .aar)"
    mkdir -p "$d" && (cd "$d" && "$JAR" xf "$aar")
  done
done
# aapt 1 does not know AAPT2's <id name="x"/> (lifecycle, savedstate): write it as <item type="id"/>
grep -rlZ --include='*.xml' '<id name=' "$OUT/aars/main"/*/res/values* 2>/dev/null \
  | xargs -0 -r sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# core >= 1.7 declares <attr name="android:lStar"/> (API 31), unknown to the API-29 framework-res: a local attr
# of the same R field name (ColorStateListItem_android_lStar) keeps core's classes working
grep -rlZ --include='*.xml' 'android:lStar' "$OUT/aars/main"/*/res/values* 2>/dev/null \
  | xargs -0 -r sed -i 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'

GEN=$OUT/generated-sources/r
APK=$OUT/aapt
rm -rf "$GEN" "$APK"; mkdir -p "$GEN" "$APK"
args=(-S "$BASEDIR/src/main/res")          # first -S wins: the app's own resources
pkgs=()
[ -n "$EXTRA" ] && pkgs+=("$EXTRA")
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
[ -d "$BASEDIR/src/main/assets" ] && args+=(-A "$BASEDIR/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" "${args[@]}" \
  --custom-package "$PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$APK/resources.ap_"
cp "$BASEDIR/src/main/AndroidManifest.xml" "$APK/AndroidManifest.xml"
echo "android-res.sh: $(find "$GEN" -name R.java | wc -l) R.java, $(( ${#args[@]} / 2 )) res dirs -> $APK/resources.ap_"
