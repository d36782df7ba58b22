#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1) and wire Robolectric to the result.
# Called by exec-maven-plugin in generate-sources:  aapt.sh <basedir> <builddir>
# Needs: apt-get install -y aapt android-framework-res   (x86_64 and arm64 alike)
set -euo pipefail
BASE="$1"; OUT="$2"
AAPT="${AAPT:-aapt}"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_ID="${APP_ID:-co.galtefen.rdbs}"     # applicationId; R stays in the manifest package (co.galtefen)
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: need aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
GEN="$OUT/generated-sources/aapt"; APK="$OUT/aapt/resources.ap_"
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt" "$OUT/aapt/assets"

# 1) AARs copied by maven-dependency-plugin to $OUT/aar/{main,test}-files/<artifactId>.aar:
#    unzip each to $OUT/aar/{main,test}/<artifactId>/ and put its classes.jar + libs/*.jar contents
#    into target/classes (main) or target/test-classes (test): that is how they reach javac, kotlinc, surefire.
extract() { # jar dest
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
  else (cd "$2" && jar xf "$1"); fi
}
for kind in main test; do
  rm -rf "$OUT/aar/$kind"; mkdir -p "$OUT/aar/$kind" "$OUT/aar/$kind-files"
  dest="$OUT/classes"; [ $kind = test ] && dest="$OUT/test-classes"; mkdir -p "$dest"
  for f in "$OUT/aar/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$OUT/aar/$kind/$(basename "$f" .aar)"; mkdir -p "$d"; extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$dest"; fi; done
  done
done

# 2) aapt over app res + every library AAR's res; R.java for the app and for each AAR's package
RES=(-S "$BASE/src/main/res"); PKGS=()
for d in "$OUT"/aar/main/*/; do
  d="${d%/}"
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && PKGS+=("$p")
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/aapt/assets/"; fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$OUT/aapt/assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" co.galtefen.rdbs | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  --rename-manifest-package "$APP_ID" \
  -I "$FRAMEWORK" "${RES[@]}" -A "$OUT/aapt/assets" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$APK"

# Robolectric binary-resources wiring (read from the test class path)
CFG="$OUT/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/aapt/assets
android_custom_package=co.galtefen
PROPS
echo "aapt.sh: R for app + ${#PKGS[@]} library packages; resources in $APK"
