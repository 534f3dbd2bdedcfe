#!/bin/bash
# Usage: aapt.sh <basedir> <targetdir>
# Generates R.java (app + every AAR package that has resources) and resources.ap_,
# and writes Robolectric's test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2
AARS=$TARGET/aars
CLASSES=$TARGET/classes
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$TARGET/generated-sources/r
mkdir -p "$GEN" "$AARS" "$CLASSES" "$TARGET/test-classes/com/android/tools"

# Unpack each AAR; its classes.jar (and libs/*.jar) go to target/classes, on both class paths.
for aar in "$TARGET"/aar-files/*.aar; do
  d="$AARS/$(basename "$aar" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
  done
done
rm -rf "$CLASSES/META-INF"

# -S order matters (first wins): app res, then appcompat (overrides its deps), then the rest.
FIRST="com.android.support.appcompat-v7 com.android.support.recyclerview-v7 com.android.support.cardview-v7"
dirs=()
for a in $FIRST; do [ -d "$AARS/$a" ] && dirs+=("$AARS/$a"); done
for d in "$AARS"/*/; do
  d=${d%/}
  case " $FIRST " in *" $(basename "$d") "*) ;; *) dirs+=("$d") ;; esac
done

S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "${dirs[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); has_res=1; fi
  if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf "%s\n" "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd:)

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${S_ARGS[@]}" \
  -A "$BASE/src/main/assets" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.home.wa2a3edo
PROPS
